// Stand-in for AndroidX concurrent-futures CallbackToFutureAdapter.Completer.
package unnamed;

public class CompletionHandler {
    /** The tag, shown by the future's toString. */
    public Object a;
    public or b;

    public boolean onComplete(Object value) {
        or future = b;
        return future != null && future.set(value);
    }
}
