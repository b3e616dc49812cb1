// Stand-in for AndroidX lifecycle: MutableLiveData (short name yj).
package unnamed;

import android.os.Looper;

public class LiveValue extends ObservableHolder implements yj {
    @Override
    public void postValue(Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            super.postValue(value);
        }
    }

    @Override
    public void observe(LifecycleOwner owner, yk observer) {
        super.observe(owner, observer);
    }
}
