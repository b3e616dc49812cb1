// Stand-in for AndroidX CallbackToFutureAdapter.SafeFuture: the future a completer fills.
package unnamed;

public final class or extends bxc {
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
