package unnamed;

import java.util.ArrayList;

public final class CallbackDispatcher implements FailureCallback {
    final Object target;
    private final int kind;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            case 0:
                // Hands the result to every callback waiting on the same key.
                ArrayList callbacks;
                LoadResult loadResult = (LoadResult) result;
                // The list is taken and removed under LOCK, so it is delivered at most once;
                // callbacks run after the lock is released.
                synchronized (ProviderLoader.LOCK) {
                    callbacks = ProviderLoader.PENDING_CALLBACKS.get(this.target);
                    // No list means no one is waiting; the result is dropped.
                    if (callbacks == null) {
                        return;
                    }
                    ProviderLoader.PENDING_CALLBACKS.remove(this.target);
                }
                for (int i = 0; i < callbacks.size(); i++) {
                    ((FailureCallback) callbacks.get(i)).onResult(loadResult);
                }
                return;
            default:
                LoadResult loadResult2 = (LoadResult) result;
                // A null result becomes LoadResult(-3), so onFontRetrieved never receives null.
                if (loadResult2 == null) {
                    loadResult2 = new LoadResult(-3);
                }
                ((StateHolder) this.target).onFontRetrieved(loadResult2);
                return;
        }
    }
}
