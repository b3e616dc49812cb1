/*
 * Receives a metrics log from the dock on a MessageStream and reports the outcome back to the
 * dock. As a StreamListener it gets callbacks from MessageStream and turns each one into a task on
 * the executor, tracked by the sequencer. ResponseHandler then checks status and currentStream,
 * gathers chunks into session and starts the upload. sendMetricsStatusToDock tells the dock
 * whether a log was uploaded, and resetStream drops the session and the stream and sets a new
 * status.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;

public final class MetricsStream implements MessageClient, StreamListener {
    public static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/MetricsStream");
    public static final GoogleLogger LOG = logger;
    public MessageStream currentStream;
    /**
     * Starts at 1. ResponseHandler handles responses only while it is 2, and resetStream sets it
     * from its argument.
     */
    public int status;
    public MetricsSession session;

    private final ListeningScheduledExecutorService executorSource;
    /**
     * callbacks and messageDispatcher refer to the same Dispatcher.
     */
    public final Dispatcher callbacks, messageDispatcher;
    public final MetricsUploader uploader;
    public final ListenableFutureTracker sequencer;


    public MetricsStream(MetricsUploader metricsUploader, ListeningScheduledExecutorService executorSource, Dispatcher dispatcher) {
        this.status = 1;
        this.uploader = metricsUploader;
        this.executorSource = Preconditions.checkNotNull(executorSource);
        this.callbacks = messageDispatcher = dispatcher;
        this.sequencer = new ListenableFutureTracker(this.executorSource);
    }

    public final void sendMetricsStatusToDock(boolean uploaded) {
        final GeneratedMessageLiteBuilder flagBuilder = TimedFlag.DEFAULT_INSTANCE.createBuilder();
        final MetricsSession session = this.session;
        // With no session the flag reports index 0; otherwise it reports the session's params
        // index, so index 42 gives timestamp 42.
        final long index = (session == null) ? 0L : session.params.index;
        if (!flagBuilder.instance.isMutable()) {
            flagBuilder.copyOnWrite();
        }
        ((TimedFlag)flagBuilder.instance).timestamp = index;
        if (!flagBuilder.instance.isMutable()) {
            flagBuilder.copyOnWrite();
        }
        ((TimedFlag)flagBuilder.instance).enabled = uploaded;
        final TimedFlag timedFlag = (TimedFlag)flagBuilder.build();
        final GeneratedMessageLiteBuilder requestBuilder = DcsStatusRequest.DEFAULT_INSTANCE.createBuilder();
        final GeneratedMessageLiteBuilder envelopeBuilder = MessageCatalog.DEFAULT_INSTANCE.createBuilder();
        if (!envelopeBuilder.instance.isMutable()) {
            envelopeBuilder.copyOnWrite();
        }


        final MessageCatalog dcsEnvelope = (MessageCatalog) envelopeBuilder.instance;
        timedFlag.getClass();
        dcsEnvelope.payload = timedFlag;
        // Case 12 carries the TimedFlag in the envelope.
        dcsEnvelope.payloadCase = 12;
        final MessageCatalog builtEnvelope = (MessageCatalog)envelopeBuilder.build();
        final Any any = ProtoUtils.pack(builtEnvelope);
        if (!requestBuilder.instance.isMutable()) {
            requestBuilder.copyOnWrite();
        }
        final DcsStatusRequest dcsStatusRequest = (DcsStatusRequest)requestBuilder.instance;
        any.getClass();
        dcsStatusRequest.payload = any;
        dcsStatusRequest.payloadCase = 5;
        final DcsStatusRequest builtRequest = (DcsStatusRequest)requestBuilder.build();
        final MessageStream currentStream = this.currentStream;
        // A missing stream or a failed send is only logged; nothing is retried.
        if (currentStream == null || !currentStream.sendRequest(builtRequest)) {
            MetricsStream.logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/MetricsStream", "sendMetricsStatusToDock", 277, "MetricsStream.java").log("Failed to send MetricsStatus.");
        }
    }

    @Override
    public final void onMessage(final MessageStream messageStream) {
        // The listener is set before the LogRecordTask (value 17) is queued, so responses that
        // arrive in the meantime are already forwarded here.
        messageStream.setListener(this);
        this.sequencer.trackFuture(this.executorSource.submit(new LogRecordTask(this, messageStream, 17)));
    }

    @Override
    public final void onStreamClosed(final MessageStream messageStream, final int state) {
        // MessageStream calls these callbacks from inside its synchronized blocks; handing the
        // work to the executor keeps it outside that lock.
        this.sequencer.trackFuture(this.executorSource.submit(new StreamTask(this, messageStream, state, 6)));
    }

    @Override
    public final void onResponse(final MessageStream messageStream, final DockResponse dockResponse, final int state) {
        this.sequencer.trackFuture(this.executorSource.submit(new ResponseHandler(this, messageStream, dockResponse, state)));
    }

    /**
     * Drops any partial session data and detaches from the current stream, so that stream's later
     * responses reach no listener here.
     */
    public final void resetStream(final int status) {
        this.status = status;
        this.session = null;
        if (this.currentStream != null) {
            this.currentStream.clearListener();
            this.currentStream = null;
        }
    }

}
