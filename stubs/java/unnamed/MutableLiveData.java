// Stand-in for AndroidX lifecycle: MutableLiveData.
package unnamed;

import android.os.Looper;

public class MutableLiveData extends LiveData {
    /** Sets the value at once on the main thread; from any other thread posts it there. */
    @Override
    public void postValue(Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            super.postValue(value);
        }
    }
}
