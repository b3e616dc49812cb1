/*
 * Delivers a TypefaceResult in one of two ways, chosen by kind. Kind 0 treats the target as a key
 * in FontRequestWorker.PENDING_CALLBACKS and passes the result to each callback registered under
 * that key. Any other kind treats the target as a StateHolder and hands it the result.
 */
package unnamed;

import java.util.ArrayList;

public final class CallbackDispatcher implements FailureCallback {
    /**
     * For kind 0 this is the key into PENDING_CALLBACKS; for any other kind it is the StateHolder
     * that receives the result.
     */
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
                TypefaceResult loadResult = (TypefaceResult) result;
                synchronized (FontRequestWorker.LOCK) {
                    // The list is read and removed in one locked step, so a second result for the
                    // same key finds nothing and returns early. The callbacks then run after the
                    // lock has been released.
                    callbacks = FontRequestWorker.PENDING_CALLBACKS.get(this.target);
                    if (callbacks == null) {
                        return;
                    }
                    FontRequestWorker.PENDING_CALLBACKS.remove(this.target);
                }
                for (int i = 0; i < callbacks.size(); i++) {
                    ((FailureCallback) callbacks.get(i)).onResult(loadResult);
                }
                return;
            default:
                TypefaceResult loadResult2 = (TypefaceResult) result;
                // A null result becomes TypefaceResult(-3), so onFontRetrieved never receives null.
                if (loadResult2 == null) {
                    loadResult2 = new TypefaceResult(-3);
                }
                ((StateHolder) this.target).onFontRetrieved(loadResult2);
                return;
        }
    }
}
