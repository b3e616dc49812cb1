/*
 * Holds the state of a DCS status query and a DCS payload push over one dock message stream, and
 * moves each stream callback onto the executor. state is 1 when idle, 2 while a status reply is
 * awaited and 3 while a push runs, as DcsResponseTask reads it. statusFuture and pushResult carry
 * the outcomes to whoever waits on them.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.SettableFuture;
import java.io.IOException;
import java.io.InputStream;

public final class DcsConfigurationStream implements StreamListener {
    public static final GoogleLogger LOG = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationStream");
    public int pushOffset;
    /**
     * DcsResponseTask reads null here as a finished push: a SUCCESS then completes pushResult with
     * true, while a request for more data fails the push.
     */
    public InputStream payloadStream;
    public SettableFuture statusFuture;
    public SettableFuture pushResult;
    /**
     * Responses from any other MessageStream are logged and ignored.
     */
    public MessageStream currentStream;
    public int state = 1;
    public final ListeningScheduledExecutorService executor;
    public final ListenableFutureTracker pendingTasks;
    public final Timeout dockCommunication;

    public DcsConfigurationStream(ListeningScheduledExecutorService taskExecutor, Timeout dockCommunication) {
        this.executor = taskExecutor;
        this.pendingTasks = new ListenableFutureTracker(taskExecutor);
        this.dockCommunication = dockCommunication;
    }

    /**
     * Closes the payload, resets pushOffset and state, then completes pushResult. A close failure is
     * only logged and does not stop the reset. pushResult must be set before this runs.
     */
    public final void cleanUpDcsPush(boolean success) {
        InputStream payload = this.payloadStream;
        if (payload != null) {
            try {
                payload.close();
            } catch (IOException e) {
                ErrorLogger.logWithCause(LOG.atWarning(),
                        "Failed to close the DCS file stream",
                        "com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationStream", "cleanUpDcsPush",
                        (char) 282, "DcsConfigurationStream.java", e);
            }
            // Cleared even when close fails, so a later response does not treat the old payload as
            // still pending.
            this.payloadStream = null;
        }
        this.pushOffset = 0;
        this.state = 1;
        this.pushResult.set(success);
    }

    @Override
    public final void onStreamClosed(MessageStream dockStream, int type) {
        // Each callback becomes a tracked task, so the listener returns at once and the work runs
        // on the executor.
        this.pendingTasks.trackFuture(
            this.executor.submit(new StreamTask(this, dockStream, type, 5))
        );

    }

    @Override
    public final void onResponse(MessageStream dockStream, DockResponse response, int eventType) {
        this.pendingTasks.trackFuture(
                this.executor.submit(new DcsResponseTask(this, dockStream, response, eventType)));

    }
}
