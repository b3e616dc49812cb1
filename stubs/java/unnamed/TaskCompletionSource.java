// Stand-in for Play services: tasks TaskCompletionSource.
package unnamed;

import java.util.concurrent.CompletableFuture;

public class TaskCompletionSource {
    public final CompletableFuture<Object> result = new CompletableFuture<>();

    /**
     * Repeats ignored here; Play services throws.
     */
    public void setResult(Object value) {
        result.complete(value);
    }

    public void trySetException(Exception error) {
        result.completeExceptionally(error);
    }
}
