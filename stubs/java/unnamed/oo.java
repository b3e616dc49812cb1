// Stand-in for AndroidX CallbackToFutureAdapter.Completer under its shrunk name (see CompletionHandler).
package unnamed;

public final class oo extends CompletionHandler {
}
