// Stand-in for AndroidX CallbackToFutureAdapter.SafeFuture: the future a completer fills.
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

public final class or extends AbstractFuture {
    /**
     * Strong reference here; AndroidX holds the completer weakly.
     */
    private final CompletionHandler completer;

    public or(CompletionHandler completer) {
        this.completer = completer;
    }

    @Override
    protected boolean set(Object value) {
        return super.set(value);
    }

    public boolean a(Throwable t) {
        return setException(t);
    }

    @Override
    public String toString() {
        return "tag=[" + completer.a + "] " + super.toString();
    }
}
