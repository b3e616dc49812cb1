package unnamed;

import java.util.concurrent.Executor;

/** The tracker under another name (see ListenableFutureTracker). */
public final class FutureTracker extends ListenableFutureTracker {
    public FutureTracker(Executor executor) {
        super(executor);
    }
}
