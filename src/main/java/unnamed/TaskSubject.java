package unnamed;

import java.util.concurrent.Executor;

/** The tracker under another name (see ListenableFutureTracker). */
public final class TaskSubject extends ListenableFutureTracker {
    public TaskSubject(Executor executor) {
        super(executor);
    }
}
