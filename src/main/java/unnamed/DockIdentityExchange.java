/*
 * Starts a one-off request for the dock's identity and hands the caller a future for the result.
 * begin creates a fresh SettableFuture, submits a DispatchTask for this object on the executor,
 * tracks that task, and returns the future, which is settled elsewhere. A call is rejected while
 * exchange holds a SingleMessageExchange.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.SettableFuture;

public final class DockIdentityExchange {
    public static final GoogleLogger LOG = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/DockIdentityExchange");
    private final ListenableFutureTracker taskQueue;
    public final ListeningScheduledExecutorService executor;
    /**
     * Created anew by each begin call; the returned future is this object.
     */
    public SettableFuture result;
    public final Timeout dockCommunication;
    public SingleMessageExchange exchange;

    public DockIdentityExchange(ListeningScheduledExecutorService executor, Timeout dockCommunication) {
        this.executor = executor;
        this.taskQueue = new ListenableFutureTracker(executor);
        this.dockCommunication = dockCommunication;
    }

    final ListenableFuture begin() {
        if (this.exchange != null) {
            // The guard reads only exchange, which begin itself does not assign.
            throw new IllegalStateException("Already in Progress.");
        } else {
            this.result = SettableFuture.create();
            LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DockIdentityExchange", "begin", 44, "DockIdentityExchange.java").log("Starting requesting DockIdentity.");
            this.taskQueue.track(this.executor.submit(new DispatchTask(this, 20)));
            return this.result;
        }
    }
}
