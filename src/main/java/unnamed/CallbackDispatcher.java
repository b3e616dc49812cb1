package unnamed;

import java.util.ArrayList;

public final class CallbackDispatcher implements ResultCallback {
    final Object target;
    private final int kind;

    public CallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0:
                // Hands the result to every callback waiting on the same key.
                ArrayList arrayList;
                LoadResult loadResult = (LoadResult) obj;
                // The list is taken and removed under LOCK, so it is delivered at most once;
                // callbacks run after the lock is released.
                synchronized (ProviderLoader.LOCK) {
                    arrayList = ProviderLoader.PENDING_CALLBACKS.get(this.target);
                    // No list means no one is waiting; the result is dropped.
                    if (arrayList == null) {
                        return;
                    }
                    ProviderLoader.PENDING_CALLBACKS.remove(this.target);
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    ((ResultCallback) arrayList.get(i)).onResult(loadResult);
                }
                return;
            default:
                LoadResult loadResult2 = (LoadResult) obj;
                // A null result becomes LoadResult(-3), so onFontRetrieved never receives null.
                if (loadResult2 == null) {
                    loadResult2 = new LoadResult(-3);
                }
                ((StateHolder) this.target).onFontRetrieved(loadResult2);
                return;
        }
    }
}
