// Stand-in for AndroidX lifecycle: LiveData (DispatchTask kind 4 is its postValue runnable).
package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData {
    public static final Object EMPTY_VALUE = new Object();
    public final Object lock = new Object();
    public Object pendingValue = EMPTY_VALUE;
    private Object value = EMPTY_VALUE;
    private int version;
    private final Map<Observer, Binding> observers = new LinkedHashMap<>();

    private final class Binding {
        final LifecycleOwner owner;
        final Observer observer;
        int seen = -1;

        Binding(LifecycleOwner owner, Observer observer) {
            this.owner = owner;
            this.observer = observer;
        }

        void deliver() {
            if (owner.getLifecycle().isActive() && seen < version && value != EMPTY_VALUE) {
                seen = version;
                observer.onChanged(value);
            }
        }
    }

    /**
     * Unlike AndroidX, re-adding an observer under another owner replaces its binding rather than
     * throwing, and a destroyed owner or a background thread is not rejected.
     */
    public void observe(LifecycleOwner owner, Observer observer) {
        Binding binding = new Binding(owner, observer);
        observers.put(observer, binding);
        owner.getLifecycle().addListener(event -> {
            if (event == LifecycleEvent.ON_DESTROY) {
                observers.remove(observer);
            } else {
                binding.deliver();
            }
        });
        binding.deliver();
    }

    public void setValue(Object newValue) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke setValue on a background thread");
        }
        value = newValue;
        version++;
        for (Binding b : observers.values().toArray(new Binding[0])) {
            b.deliver();
        }
    }

    public void postValue(Object newValue) {
        boolean post;
        synchronized (lock) {
            post = pendingValue == EMPTY_VALUE;
            pendingValue = newValue;
        }
        if (post) {
            new Handler(Looper.getMainLooper()).post(new DispatchTask(this, 4));
        }
    }
}
