package unnamed;

import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import java.time.Duration;

import java.util.Set;

/**
 * A single Runnable whose action is chosen by kind. Each case casts source and target to its own
 * types, so the constructor and arguments must match the kind, or run() throws ClassCastException
 * when it runs rather than at construction.
 */
public final class DispatchRunnable implements Runnable {
    private final int kind;
    public final Object source;
    public final Object target;

    public DispatchRunnable(ServiceConnectionCallback target, Observer source, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    public DispatchRunnable(Object target, StreamObserver source, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    public DispatchRunnable(Object source, Object target, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    /**
     * The array is never stored. It only gives this overload a signature distinct from the
     * three-argument one.
     */
    public DispatchRunnable(Object source, Object target, int kind, byte[] bArr) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Logs the cancel, then posts kind 12 to the manager's executor, so the removal from
            // pendingRequests runs there rather than on the calling thread.
            case 0:
                Object obj = this.source;
                Object obj2 = this.target;
                DockManagerGrpcImpl.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "dockStateStreamCancelHandler", 163, "DockManagerGrpcImpl.java").log("Dock state observer canceled %s", obj2);
                ((DockManagerGrpcImpl) obj).executor.execute(new DispatchRunnable(obj, obj2, 12));
                return;
            case 1:
                Object obj3 = this.source;
                Object obj4 = this.target;
                GeneratedMessageLiteBuilder createBuilder = VolumeSettingProto.DEFAULT_INSTANCE.createBuilder();
                boolean isOtaEnabled = ((DockManagerGrpcImpl) obj3).settings.isOtaEnabled();
                // A builder whose instance is not mutable must copy it before the first write. The
                // direct field writes below rely on this.
                if (!createBuilder.instance.isMutable()) {
                    createBuilder.copyOnWrite();
                }
                VolumeSettingProto volumeSettingProto = (VolumeSettingProto) createBuilder.instance;
                // Sets presence bit 1 along with the value, so the flag counts as set even when it
                // is false.
                volumeSettingProto.presenceBits |= 1;
                volumeSettingProto.enabled = isOtaEnabled;
                // Each unary reply is exactly one onNext followed by onCompleted.
                VolumeSettingProto volumeSettingProto2 = (VolumeSettingProto) createBuilder.build();
                ((StreamObserver) obj4).onNext(volumeSettingProto2);
                ((StreamObserver) obj4).onCompleted();
                return;
            case 2:
                Object obj5 = this.source;
                Object obj6 = this.target;
                DockManagerGrpcImpl.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "addDockStateStreamObserver", 148, "DockManagerGrpcImpl.java").log("Adding dock state observer %s", obj6);
                DockManagerGrpcImpl dockManagerGrpcImpl = (DockManagerGrpcImpl) obj5;
                // Registered before the first state is sent. ConnectionStateUpdater then resends
                // state to every member of pendingRequests on each change.
                dockManagerGrpcImpl.stateObservers.add(obj6);
                dockManagerGrpcImpl.sendDockState((ServerCallStreamObserver) obj6);
                return;
            case 3:
                Object obj7 = this.source;
                Object obj8 = this.target;
                GeneratedMessageLiteBuilder createBuilder2 = DockStatusMessage.DEFAULT_INSTANCE.createBuilder();
                boolean z = ((DockManagerGrpcImpl) obj7).settings.dockSyncPending;
                if (!createBuilder2.instance.isMutable()) {
                    createBuilder2.copyOnWrite();
                }
                DockStatusMessage dockStatusMessage = (DockStatusMessage) createBuilder2.instance;
                dockStatusMessage.presenceBits |= 1;
                dockStatusMessage.enabled = z;
                DockStatusMessage dockStatusMessage2 = (DockStatusMessage) createBuilder2.build();
                ((StreamObserver) obj8).onNext(dockStatusMessage2);
                ((StreamObserver) obj8).onCompleted();
                return;
            case 4:
                Object obj9 = this.source;
                Object obj10 = this.target;
                GeneratedMessageLiteBuilder createBuilder3 = DockStateResponse.DEFAULT_INSTANCE.createBuilder();
                DockState buildDockState = ((DockManagerGrpcImpl) obj9).buildDockState();
                if (!createBuilder3.instance.isMutable()) {
                    createBuilder3.copyOnWrite();
                }
                DockStateResponse dockStateResponse = (DockStateResponse) createBuilder3.instance;
                // getClass() is used as a null check: a null dock state throws
                // NullPointerException before the field is assigned.
                buildDockState.getClass();
                dockStateResponse.state = buildDockState;
                dockStateResponse.presenceBits |= 1;
                DockStateResponse dockStateResponse2 = (DockStateResponse) createBuilder3.build();
                ((StreamObserver) obj10).onNext(dockStateResponse2);
                ((StreamObserver) obj10).onCompleted();
                return;
            case 5:
                Object obj11 = this.target;
                Object obj12 = this.source;
                // The wrapped action runs on every build type except "user". On "user" builds it
                // never runs, and the caller gets IllegalAccessError.
                if (!Build.TYPE.equals("user")) {
                    ((Runnable) obj11).run();
                    return;
                }
                DockManagerGrpcImpl.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "lambda$runIfNonProdDevice$54", 697, "DockManagerGrpcImpl.java").log("Prod-device doesn't support this operation");
                ((StreamObserver) obj12).onError(new IllegalAccessError());
                return;
            case 6:
                // Replies through the proxy callback with a fixed message. It copies the type,
                // uuid and user handle from the request so the reply can be matched to it.
                Object obj13 = this.source;
                Object obj14 = this.target;
                ((DockManagerGrpcImpl) obj13).responseObserver.accept(GrpcProxyParam.createFromMessage("Device not docked", ((GrpcProxyParam) obj14).type, ((GrpcProxyParam) obj14).uuid, ((GrpcProxyParam) obj14).userHandle));
                return;
            case 7:
                // Answers from the cached metricsOptIn and does not contact the dock.
                Object obj15 = this.source;
                Object obj16 = this.target;
                DockManagerGrpcImpl.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "lambda$getMetricsOptIn$24", 432, "DockManagerGrpcImpl.java").log("Dock not connected, returning cached metrics opt-in value.");
                GeneratedMessageLiteBuilder createBuilder4 = StatusFlagsMessage.DEFAULT_INSTANCE.createBuilder();
                boolean z2 = ((DockManagerGrpcImpl) obj15).metricsOptIn;
                if (!createBuilder4.instance.isMutable()) {
                    createBuilder4.copyOnWrite();
                }
                StatusFlagsMessage statusFlagsMessage = (StatusFlagsMessage) createBuilder4.instance;
                statusFlagsMessage.presenceBits |= 1;
                statusFlagsMessage.enabled = z2;
                StatusFlagsMessage statusFlagsMessage2 = (StatusFlagsMessage) createBuilder4.build();
                ((StreamObserver) obj16).onNext(statusFlagsMessage2);
                ((StreamObserver) obj16).onCompleted();
                return;
            case 8:
                // Proxy form of kind 4. copyWithParam ties the response to the originating
                // request.
                Object obj17 = this.source;
                Object obj18 = this.target;
                DockManagerGrpcImpl dockManagerGrpcImpl2 = (DockManagerGrpcImpl) obj17;
                FailureCallback failureCallback = dockManagerGrpcImpl2.responseObserver;
                GeneratedMessageLiteBuilder createBuilder5 = DockStateResponse.DEFAULT_INSTANCE.createBuilder();
                DockState buildDockState2 = dockManagerGrpcImpl2.buildDockState();
                if (!createBuilder5.instance.isMutable()) {
                    createBuilder5.copyOnWrite();
                }
                DockStateResponse dockStateResponse3 = (DockStateResponse) createBuilder5.instance;
                buildDockState2.getClass();
                dockStateResponse3.state = buildDockState2;
                dockStateResponse3.presenceBits |= 1;
                failureCallback.accept(GrpcProxyParam.copyWithParam(createBuilder5.build(), (GrpcProxyParam) obj18));
                return;
            case 9:
                // Writes the requested setting, then reads it back, so the reply shows what
                // settings actually holds after the write.
                Object obj19 = this.source;
                Object obj20 = this.target;
                DockManagerGrpcImpl dockManagerGrpcImpl3 = (DockManagerGrpcImpl) obj19;
                dockManagerGrpcImpl3.settings.setOtaEnabled(((BooleanSettingProto) ((GrpcProxyParam) obj20).getParam(BooleanSettingProto.DEFAULT_INSTANCE)).enabled);
                FailureCallback failureCallback2 = dockManagerGrpcImpl3.responseObserver;
                GeneratedMessageLiteBuilder createBuilder6 = VolumeSettingProto.DEFAULT_INSTANCE.createBuilder();
                boolean isOtaEnabled2 = dockManagerGrpcImpl3.settings.isOtaEnabled();
                if (!createBuilder6.instance.isMutable()) {
                    createBuilder6.copyOnWrite();
                }
                VolumeSettingProto volumeSettingProto3 = (VolumeSettingProto) createBuilder6.instance;
                volumeSettingProto3.presenceBits |= 1;
                volumeSettingProto3.enabled = isOtaEnabled2;
                failureCallback2.accept(GrpcProxyParam.copyWithParam(createBuilder6.build(), (GrpcProxyParam) obj20));
                return;
            case 10:
                // The reply is always tagged GET_OTA_OPT_IN; only the uuid and user handle are
                // taken from the request.
                Object obj21 = this.source;
                Object obj22 = this.target;
                DockManagerGrpcImpl dockManagerGrpcImpl4 = (DockManagerGrpcImpl) obj21;
                FailureCallback failureCallback3 = dockManagerGrpcImpl4.responseObserver;
                GeneratedMessageLiteBuilder createBuilder7 = RetryStatusMessage.DEFAULT_INSTANCE.createBuilder();
                boolean isOtaEnabled3 = dockManagerGrpcImpl4.settings.isOtaEnabled();
                if (!createBuilder7.instance.isMutable()) {
                    createBuilder7.copyOnWrite();
                }
                RetryStatusMessage retryStatusMessage = (RetryStatusMessage) createBuilder7.instance;
                retryStatusMessage.status |= 1;
                retryStatusMessage.enabled = isOtaEnabled3;
                GeneratedMessageLite generatedMessageBase = createBuilder7.build();
                GrpcRequestType grpcRequestType = GrpcRequestType.GET_OTA_OPT_IN;
                GrpcProxyParam grpcProxyParam = (GrpcProxyParam) obj22;
                failureCallback3.accept(GrpcProxyParam.create(generatedMessageBase, grpcRequestType, grpcProxyParam.uuid, grpcProxyParam.userHandle));
                return;
            case 11:
                Object obj23 = this.source;
                Object obj24 = this.target;
                DockManagerGrpcImpl dockManagerGrpcImpl5 = (DockManagerGrpcImpl) obj23;
                // Acts as a toggle. A request already registered is removed and gets nothing. A
                // new one is added and immediately receives the current state, so sending the same
                // request twice unsubscribes.
                if (!dockManagerGrpcImpl5.proxyStreamRequests.remove(obj24)) {
                    dockManagerGrpcImpl5.proxyStreamRequests.add(obj24);
                    FailureCallback failureCallback4 = dockManagerGrpcImpl5.responseObserver;
                    GeneratedMessageLiteBuilder createBuilder8 = DockStateStreamResponse.DEFAULT_INSTANCE.createBuilder();
                    DockState buildDockState3 = dockManagerGrpcImpl5.buildDockState();
                    if (!createBuilder8.instance.isMutable()) {
                        createBuilder8.copyOnWrite();
                    }
                    DockStateStreamResponse dockStateStreamResponse = (DockStateStreamResponse) createBuilder8.instance;
                    buildDockState3.getClass();
                    dockStateStreamResponse.state = buildDockState3;
                    dockStateStreamResponse.presenceBits |= 1;
                    failureCallback4.accept(GrpcProxyParam.copyWithParam(createBuilder8.build(), (GrpcProxyParam) obj24));
                    return;
                }
                return;
            // Removing an observer that is not registered leaves the set unchanged.
            case 12:
                Object obj25 = this.source;
                Object obj26 = this.target;
                DockManagerGrpcImpl.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "removeDockStateStreamObserver", 156, "DockManagerGrpcImpl.java").log("Removing dock state observer %s", obj26);
                ((DockManagerGrpcImpl) obj25).stateObservers.remove(obj26);
                return;
            case 13:
                Object obj27 = this.target;
                Object obj28 = this.source;
                // Records metric 3 with the elapsed time in milliseconds, e.g. 1.5 s gives 1500,
                // then fails the call with DockRequestException.
                DockManagerGrpcImpl.logMetric(3, ((Duration) obj27).toMillis());
                ((StreamObserver) obj28).onError(new DockRequestException());
                return;
            case 14:
                Object obj29 = this.source;
                Object obj30 = this.target;
                GeneratedMessageLiteBuilder createBuilder9 = NamedStatusMessage.DEFAULT_INSTANCE.createBuilder();
                String updateUrl = ((DockManagerGrpcImpl) obj29).settings.updateUrl;
                if (!createBuilder9.instance.isMutable()) {
                    createBuilder9.copyOnWrite();
                }
                NamedStatusMessage namedStatusMessage = (NamedStatusMessage) createBuilder9.instance;
                // A null updateUrl throws here, before the presence bit or the field is written.
                updateUrl.getClass();
                namedStatusMessage.presenceBits |= 1;
                namedStatusMessage.name = updateUrl;
                NamedStatusMessage namedStatusMessage2 = (NamedStatusMessage) createBuilder9.build();
                ((StreamObserver) obj30).onNext(namedStatusMessage2);
                ((StreamObserver) obj30).onCompleted();
                return;
            case 15:
                Object obj31 = this.source;
                Object obj32 = this.target;
                GeneratedMessageLiteBuilder createBuilder10 = RetryStatusMessage.DEFAULT_INSTANCE.createBuilder();
                boolean isOtaEnabled4 = ((DockManagerGrpcImpl) obj31).settings.isOtaEnabled();
                if (!createBuilder10.instance.isMutable()) {
                    createBuilder10.copyOnWrite();
                }
                RetryStatusMessage retryStatusMessage2 = (RetryStatusMessage) createBuilder10.instance;
                retryStatusMessage2.status |= 1;
                retryStatusMessage2.enabled = isOtaEnabled4;
                RetryStatusMessage retryStatusMessage3 = (RetryStatusMessage) createBuilder10.build();
                ((StreamObserver) obj32).onNext(retryStatusMessage3);
                ((StreamObserver) obj32).onCompleted();
                return;
            case 16:
                // Forwards target to the proxy callback unchanged.
                Object obj33 = this.source;
                Object obj34 = this.target;
                ((DockManagerGrpcImpl) obj33).responseObserver.accept(obj34);
                return;
            case 17:
                ServiceConnectionCallback connectionCallback = (ServiceConnectionCallback) this.target;
                ApiConnection apiConnection = (ApiConnection) connectionCallback.manager.connections.get(connectionCallback.apiKey);
                // If no connection is registered under apiKey, the result is dropped.
                if (apiConnection == null) {
                    return;
                }
                Observer observer = (Observer) this.source;
                if (observer.isSuccess()) {
                    ((ServiceConnectionCallback) this.target).ready = true;
                    if (((ServiceConnectionCallback) this.target).client.requiresSignIn()) {
                        ((ServiceConnectionCallback) this.target).requestService();
                        return;
                    }
                    try {
                        ServiceConnectionCallback connectionCallback2 = (ServiceConnectionCallback) this.target;
                        ServiceClient serviceClient = connectionCallback2.client;
                        serviceClient.getRemoteService(null, serviceClient.getScopes());
                        return;
                    } catch (SecurityException e) {
                        Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                        ((ServiceConnectionCallback) this.target).client.disconnect("Failed to get service from broker.");
                        apiConnection.onConnectionFailed(new Observer(10));
                        return;
                    }
                } else {
                    // Failed results are passed to the connection unchanged.
                    apiConnection.onConnectionFailed(observer);
                    return;
                }
            case 18:
                SignInResponse signInResponse = (SignInResponse) this.target;
                Observer observer2 = signInResponse.connectionResult;
                // Success needs both the sign-in result and the account resolution result. A null
                // accessor or null scopes is logged as wtf and reported with code 4.
                if (observer2.isSuccess()) {
                    ResolveAccountResponse accountResponse = signInResponse.accountResponse;
                    Checks.checkNotNull(accountResponse);
                    Observer observer3 = accountResponse.connectionResult;
                    if (observer3.isSuccess()) {
                        SignInCoordinator coordinator = (SignInCoordinator) this.source;
                        ServiceConnectionCallback connectionCallback3 = coordinator.connectionCallback;
                        ResolveAccountResponse accountResponse2 = signInResponse.accountResponse;
                        AccountAccessor accountAccessor = accountResponse2.getAccountAccessor();
                        Set set = coordinator.scopes;
                        if (accountAccessor == null || set == null) {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            connectionCallback3.reportFailure(new Observer(4));
                        } else {
                            connectionCallback3.accountAccessor = accountAccessor;
                            connectionCallback3.scopes = set;
                            connectionCallback3.requestService();
                        }
                    } else {
                        String valueOf = String.valueOf(String.valueOf(observer3));
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), new Exception());
                        SignInCoordinator coordinator2 = (SignInCoordinator) this.source;
                        coordinator2.connectionCallback.reportFailure(observer3);
                        // This path disconnects and returns early. Every other path reaches the
                        // disconnect below, so the sign-in client is disconnected exactly once
                        // whichever branch runs.
                        coordinator2.signInClient.disconnect();
                        return;
                    }
                } else {
                    ((SignInCoordinator) this.source).connectionCallback.reportFailure(observer2);
                }
                ((SignInCoordinator) this.source).signInClient.disconnect();
                return;
            case 19:
                // The listener runs while holding the dispatcher's lock, so it never overlaps
                // other code synchronized on that lock.
                synchronized (((LockedDispatcher) this.source).lock) {
                    ((LockedDispatcher) this.source).listener.onComplete((CompletedTask) this.target);
                }
                return;
            default:
                Object obj35 = this.source;
                Object obj36 = this.target;
                // Installs the given StrictMode policy on the current thread before running
                // target. The policy is left in place afterwards.
                StrictMode.setThreadPolicy((StrictMode.ThreadPolicy) obj35);
                ((Runnable) obj36).run();
                return;
        }
    }
}
