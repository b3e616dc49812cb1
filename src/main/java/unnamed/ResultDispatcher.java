package unnamed;

import java.time.Duration;

/**
 * A FailureCallback that picks its action by kind. owner, callback and payload mean different
 * things per case. The String constructor stores its first string in callback and the observer in
 * owner, so the field names do not match the parameter order.
 */
public final class ResultDispatcher implements FailureCallback {
    private final int kind;
    public final Object owner;
    public final Object callback;
    public final Object payload;

    public ResultDispatcher(DockManagerGrpcImpl dockManagerGrpcImpl, Duration duration, StreamObserver responseObserver, int i) {
        this.kind = i;
        this.owner = dockManagerGrpcImpl;
        this.payload = duration;
        this.callback = responseObserver;
    }

    public ResultDispatcher(Object obj, GeneratedMessageLite generatedMessageBase, Object obj2, int i) {
        this.kind = i;
        this.owner = obj;
        this.callback = generatedMessageBase;
        this.payload = obj2;
    }

    public ResultDispatcher(String str, StreamObserver responseObserver, String str2, int i) {
        this.kind = i;
        this.callback = str;
        this.owner = responseObserver;
        this.payload = str2;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Object obj2 = this.owner;
                Object obj3 = this.callback;
                Object obj4 = this.payload;
                bxi setValueFuture = ((DockClient) obj).setHgsId(((LinkDeviceRequest) obj3).hgsId);
                ProtoMapper protoMapper = ProtoMapper.VOID_ACK_D_MAPPER;
                ((DockManagerGrpcImpl) obj2).chain(setValueFuture, (StreamObserver) obj4, protoMapper);
                return;
            case 1:
                Object obj5 = this.owner;
                Object obj6 = this.callback;
                Object obj7 = this.payload;
                // On a send failure it logs a warning and retries through SingleMessageExchange on
                // the same executor and connection. The original throwable is captured in a
                // callback passed to the exchange.
                Throwable th = (Throwable) obj;
                ErrorLogger.logWithCause(DockInitialization.logger.atWarning(), "Failed to send request, retrying with legacy protocol...", "com/google/android/apps/nest/dockmanager/app/device/DockInitialization", "lambda$sendConnectionState$3", '\u015b', "DockInitialization.java", th);
                SingleMessageExchange.create(((DockInitialization) obj5).executor, ((DockInitialization) obj5).connection, new IdentityCallback(obj6, 7), new IdentityCallback(th, 9), (DcsStatusRequest) obj7);
                return;
            case 2:
                Object obj8 = this.owner;
                Object obj9 = this.callback;
                Object obj10 = this.payload;
                DockClient dockClient = (DockClient) obj;
                EnabledFlagMessage enabledFlagMessage = (EnabledFlagMessage) obj9;
                bxi metricsFuture = dockClient.setMetricsOptIn(enabledFlagMessage.enabled);
                DockManagerGrpcImpl dockManagerGrpcImpl = (DockManagerGrpcImpl) obj8;
                // ConnectionStateSetter stores the requested value as the cached metricsOptIn when
                // the result is mapped.
                dockManagerGrpcImpl.chain(metricsFuture, (StreamObserver) obj10, new ConnectionStateSetter(dockManagerGrpcImpl, enabledFlagMessage));
                return;
            case 3:
                Object obj11 = this.owner;
                Object obj12 = this.callback;
                Object obj13 = this.payload;
                bxi hgsIdFuture = ((DockClient) obj).forceUpdateOta(((HgsIdRequest) obj12).otaFilePath);
                ProtoMapper protoMapper2 = ProtoMapper.BOOLEAN_WRAP_MAPPER;
                ((DockManagerGrpcImpl) obj11).chain(hgsIdFuture, (StreamObserver) obj13, protoMapper2);
                return;
            case 4:
                Object obj14 = this.owner;
                Object obj15 = this.payload;
                Object obj16 = this.callback;
                bxi hgsIdLookupFuture = ((DockClient) obj).getHgsIdOrCacheIfTimeout((Duration) obj15);
                DockManagerGrpcImpl dockManagerGrpcImpl2 = (DockManagerGrpcImpl) obj14;
                // The lookup future is also attached to stateStreamer with LOG_HGS_ID_FAILURE, so its
                // failures are logged as well as reaching the observer.
                dockManagerGrpcImpl2.futureTracker.attach(hgsIdLookupFuture, ResultHandler.LOG_HGS_ID_FAILURE);
                dockManagerGrpcImpl2.chain(hgsIdLookupFuture, (StreamObserver) obj16, ProtoMapper.OPTIONAL_HGS_MAPPER);
                return;
            default:
                Object obj17 = this.callback;
                Object obj18 = this.owner;
                Object obj19 = this.payload;
                ((DockClient) obj).triggerFeedbackReport((String) obj17);
                GeneratedMessageLiteBuilder createBuilder = IndexLabelProto2.DEFAULT_INSTANCE.createBuilder();
                if (!createBuilder.instance.isMutable()) {
                    createBuilder.copyOnWrite();
                }
                IndexLabelProto2 indexLabelProto2 = (IndexLabelProto2) createBuilder.instance;
                obj19.getClass();
                indexLabelProto2.presenceBits |= 1;
                indexLabelProto2.label = (String) obj19;
                IndexLabelProto2 indexLabelProto22 = (IndexLabelProto2) createBuilder.build();
                ((StreamObserver) obj18).onNext(indexLabelProto22);
                ((StreamObserver) obj18).onCompleted();
                return;
        }
    }
}
