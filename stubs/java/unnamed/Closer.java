// Stand-in for Guava's Closer: closes registered resources last-first, keeping the first failure.
package unnamed;

import com.google.common.base.Throwables;
import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Guava's register and rethrow are missing, so stack and thrown are public fields. The close logic
 * otherwise follows Guava's.
 */
public final class Closer implements Closeable {
    /** Suppressor that adds a close failure to the main throwable as suppressed. */
    public interface Suppressor {
        void suppress(Closeable closeable, Throwable thrown, Throwable suppressed);
    }

    public static final Suppressor DEFAULT_SUPPRESSOR = (closeable, thrown, suppressed) -> {
        if (thrown != suppressed) {
            thrown.addSuppressed(suppressed);
        }
    };

    public final Deque stack = new ArrayDeque(4);
    public Throwable thrown;
    private final Suppressor suppressor;

    public Closer(Suppressor suppressor) {
        this.suppressor = suppressor;
    }

    @Override
    public void close() throws IOException {
        Throwable failure = thrown;
        while (!stack.isEmpty()) {
            Closeable closeable = (Closeable) stack.removeFirst();
            try {
                closeable.close();
            } catch (Throwable e) {
                if (failure == null) {
                    failure = e;
                } else {
                    suppressor.suppress(closeable, failure, e);
                }
            }
        }
        if (thrown == null && failure != null) {
            Throwables.propagateIfInstanceOf(failure, IOException.class);
            if (failure instanceof RuntimeException) {
                throw (RuntimeException) failure;
            }
            if (failure instanceof Error) {
                throw (Error) failure;
            }
            throw new AssertionError(failure);
        }
    }
}
