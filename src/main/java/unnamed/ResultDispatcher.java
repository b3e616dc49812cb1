/*
 * Runs one follow-up step chosen by kind once a value arrives, usually a connected dock client.
 * Most kinds issue a dock call and chain its future through the manager to a stream observer with
 * a result mapper, while kind 1 takes a failure instead and retries a connection-state send with a
 * single message exchange. The three constructors place their arguments into owner, callback and
 * payload differently, so each kind reads those fields with its own casts.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import java.time.Duration;

public final class ResultDispatcher implements FailureCallback {
    private final int kind;
    /**
     * Roles vary by constructor: the first puts the observer in callback and the timeout in
     * payload, the third puts the observer in owner, the uuid in callback and the report URL in
     * payload.
     */
    public final Object owner;
    public final Object callback;
    public final Object payload;

    public ResultDispatcher(DockManagerGrpcImpl owner, Duration timeout, StreamObserver observer, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = timeout;
        this.callback = observer;
    }

    public ResultDispatcher(Object owner, GeneratedMessageLite request, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = request;
        this.payload = payload;
    }

    public ResultDispatcher(String uuid, StreamObserver observer, String reportUrl, int kind) {
        this.kind = kind;
        this.callback = uuid;
        this.owner = observer;
        this.payload = reportUrl;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                // callback holds the LinkDeviceRequest and payload the observer that receives the
                // mapped acknowledgement.
                ListenableFuture setHgsIdFuture = ((DockClient) value).setHgsId(((LinkDeviceRequest) callback).hgsId);
                ((DockManagerGrpcImpl) owner).chain(setHgsIdFuture, (StreamObserver) payload, ProtoMapper.VOID_ACK_D_MAPPER);
                return;
            case 1:
                Throwable th = (Throwable) value;
                // Logs the failure with its cause at warning level before the fallback below.
                ErrorLogger.logWithCause(DockInitialization.logger.atWarning(), "Failed to send request, retrying with legacy protocol...", "com/google/android/apps/nest/dockmanager/app/device/DockInitialization", "lambda$sendConnectionState$3", '\u015b', "DockInitialization.java", th);
                // The fallback exchange is sent the original request from payload and wraps
                // callback and the failure in IdentityCallback objects of kinds 7 and 9.
                SingleMessageExchange.create(((DockInitialization) owner).executor, ((DockInitialization) owner).connection, new IdentityCallback(callback, 7), new IdentityCallback(th, 9), (DcsStatusRequest) payload);
                return;
            case 2:
                DockClient dockClient = (DockClient) value;
                EnabledFlagMessage enabledFlagMessage = (EnabledFlagMessage) callback;
                ListenableFuture metricsFuture = dockClient.setMetricsOptIn(enabledFlagMessage.enabled);
                DockManagerGrpcImpl dockManagerGrpcImpl = (DockManagerGrpcImpl) owner;
                // The setter reads enabledFlagMessage.enabled when applied, so the manager caches
                // the same flag that was sent to the dock.
                dockManagerGrpcImpl.chain(metricsFuture, (StreamObserver) payload, new ConnectionStateSetter(dockManagerGrpcImpl, enabledFlagMessage));
                return;
            case 3:
                // Sends the request's otaFilePath to forceUpdateOta; BOOLEAN_WRAP_MAPPER shapes
                // the reply.
                ListenableFuture forceOtaFuture = ((DockClient) value).forceUpdateOta(((HgsIdRequest) callback).otaFilePath);
                ((DockManagerGrpcImpl) owner).chain(forceOtaFuture, (StreamObserver) payload, ProtoMapper.BOOLEAN_WRAP_MAPPER);
                return;
            case 4:
                // From the first constructor: payload holds the timeout and callback the observer.
                ListenableFuture hgsIdLookupFuture = ((DockClient) value).getHgsIdOrCacheIfTimeout((Duration) payload);
                DockManagerGrpcImpl manager = (DockManagerGrpcImpl) owner;
                // The lookup future is also attached to futureTracker with LOG_HGS_ID_FAILURE, so
                // its failures are logged as well as reaching the observer.
                manager.futureTracker.attach(hgsIdLookupFuture, ResultHandler.LOG_HGS_ID_FAILURE);
                manager.chain(hgsIdLookupFuture, (StreamObserver) callback, ProtoMapper.OPTIONAL_HGS_MAPPER);
                return;
            default:
                ((DockClient) value).triggerFeedbackReport((String) callback);
                GeneratedMessageLiteBuilder createBuilder = IndexLabelProto2.DEFAULT_INSTANCE.createBuilder();
                if (!createBuilder.instance.isMutable()) {
                    createBuilder.copyOnWrite();
                }
                IndexLabelProto2 indexLabelProto2 = (IndexLabelProto2) createBuilder.instance;
                // getClass() makes a null reportUrl throw NullPointerException before the label is
                // set.
                payload.getClass();
                indexLabelProto2.presenceBits |= 1;
                indexLabelProto2.label = (String) payload;
                IndexLabelProto2 reply = (IndexLabelProto2) createBuilder.build();
                ((StreamObserver) owner).onNext(reply);
                ((StreamObserver) owner).onCompleted();
                return;
        }
    }
}
