/*
 * Handles dock power-status streams. onMessage makes this object the stream's listener, and each
 * closure or response is wrapped in a StreamCallbackTask of type 0 or 1 and run on the executor,
 * so the callbacks return at once. futureTracker keeps each submitted future.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

public final class PowerStatusStream implements MessageClient, StreamListener {
    private final ListeningScheduledExecutorService executor;
    public final ListenableFutureTracker futureTracker;
    public final Dispatcher dispatcher;

    public static final GoogleLogger LOGGER = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/PowerStatusStream");
    public static final GoogleLogger LOG = LOGGER;

    public PowerStatusStream(ListeningScheduledExecutorService executor, Dispatcher dispatcher) {
        this.executor = executor;
        this.futureTracker = new ListenableFutureTracker(executor);
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onMessage(MessageStream stream) {
        stream.setListener(this);
    }

    @Override
    public final void onStreamClosed(MessageStream stream, int reason) {
        // StreamCallbackTask takes payload, value and then type, so reason becomes the end state
        // that task logs.
        futureTracker.track(executor.submit(new StreamCallbackTask(stream, reason, 0)));
    }

    @Override
    public final void onResponse(MessageStream stream, DockResponse response, int status) {
        futureTracker.track(executor.submit(new StreamCallbackTask(response, status, 1)));
    }
}
