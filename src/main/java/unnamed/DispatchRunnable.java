/*
 * One Runnable type serving many small tasks, selected by the kind code given at construction,
 * with source and target holding kind-specific objects that run() casts as needed. Most kinds act
 * on the dock manager: replying to a unary stream observer with one built message, registering or
 * removing dock state observers, or building replies for proxied requests and passing them to the
 * manager's responseObserver. Kinds 17 and 18 continue an API service connection and a sign-in
 * result, and kind 19 notifies a task listener under a lock. Any other kind sets a StrictMode
 * thread policy and runs a wrapped Runnable.
 */
package unnamed;

import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import com.google.common.base.Preconditions;
import java.time.Duration;

import java.util.Set;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 19 each have a case, and any other value takes the
     * default branch.
     */
    private final int kind;
    /**
     * Meaning depends on kind: usually the manager in source and an observer, request parameter or
     * Runnable in target, but kinds 5 and 13 put the observer in source, and the default puts the
     * thread policy there.
     */
    public final Object source;
    public final Object target;

    public DispatchRunnable(ServiceConnectionCallback target, ConnectionResult source, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    /**
     * All four constructors fill the same three fields; the typed overloads only fix parameter
     * types, and run() interprets the fields through kind alone.
     */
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

    public DispatchRunnable(Object source, Object target, int kind, byte[] bArr) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Logs the cancel, then posts kind 12 to the manager's executor, so the removal from
            // stateObservers runs there rather than on the calling thread.
            case 0:
                DockManagerGrpcImpl.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "dockStateStreamCancelHandler", 163, "DockManagerGrpcImpl.java").log("Dock state observer canceled %s", target);
                ((DockManagerGrpcImpl) source).executor.execute(new DispatchRunnable(source, target, 12));
                return;
            // Replies to a unary call with a VolumeSettingProto whose enabled field carries the
            // OTA setting, then completes the stream.
            case 1:
                GeneratedMessageLiteBuilder createBuilder = VolumeSettingProto.DEFAULT_INSTANCE.createBuilder();
                boolean isOtaEnabled = ((DockManagerGrpcImpl) source).settings.isOtaEnabled();
                if (!createBuilder.instance.isMutable()) {
                    createBuilder.copyOnWrite();
                }
                VolumeSettingProto volumeSettingProto = (VolumeSettingProto) createBuilder.instance;
                volumeSettingProto.presenceBits |= 1;
                volumeSettingProto.enabled = isOtaEnabled;
                VolumeSettingProto reply = (VolumeSettingProto) createBuilder.build();
                ((StreamObserver) target).onNext(reply);
                ((StreamObserver) target).onCompleted();
                return;
            case 2:
                DockManagerGrpcImpl.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "addDockStateStreamObserver", 148, "DockManagerGrpcImpl.java").log("Adding dock state observer %s", target);
                DockManagerGrpcImpl dockManagerGrpcImpl = (DockManagerGrpcImpl) source;
                // Registered before the first state is sent. ConnectionStateUpdater then resends
                // state to every member of stateObservers on each change.
                dockManagerGrpcImpl.stateObservers.add(target);
                // The new observer gets the current state at once instead of waiting for the next
                // change.
                dockManagerGrpcImpl.sendDockState((ServerCallStreamObserver) target);
                return;
            // Replies with a DockStatusMessage whose enabled field is the settings'
            // dockSyncPending flag.
            case 3:
                GeneratedMessageLiteBuilder createBuilder2 = DockStatusMessage.DEFAULT_INSTANCE.createBuilder();
                boolean dockSyncPending = ((DockManagerGrpcImpl) source).settings.dockSyncPending;
                if (!createBuilder2.instance.isMutable()) {
                    createBuilder2.copyOnWrite();
                }
                DockStatusMessage dockStatusMessage = (DockStatusMessage) createBuilder2.instance;
                dockStatusMessage.presenceBits |= 1;
                dockStatusMessage.enabled = dockSyncPending;
                DockStatusMessage statusReply = (DockStatusMessage) createBuilder2.build();
                ((StreamObserver) target).onNext(statusReply);
                ((StreamObserver) target).onCompleted();
                return;
            // Replies once with the current dock state from buildDockState and completes the
            // observer straight away, unlike the registered stream of kind 2.
            case 4:
                GeneratedMessageLiteBuilder createBuilder3 = DockStateResponse.DEFAULT_INSTANCE.createBuilder();
                DockState buildDockState = ((DockManagerGrpcImpl) source).buildDockState();
                if (!createBuilder3.instance.isMutable()) {
                    createBuilder3.copyOnWrite();
                }
                DockStateResponse dockStateResponse = (DockStateResponse) createBuilder3.instance;
                // getClass() throws NullPointerException on a null state, so no response is built
                // around a null state.
                buildDockState.getClass();
                dockStateResponse.state = buildDockState;
                dockStateResponse.presenceBits |= 1;
                DockStateResponse stateReply = (DockStateResponse) createBuilder3.build();
                ((StreamObserver) target).onNext(stateReply);
                ((StreamObserver) target).onCompleted();
                return;
            // Runs target only when Build.TYPE is anything other than "user"; on a user build
            // target never runs and the observer in source receives an IllegalAccessError.
            case 5:
                if (!Build.TYPE.equals("user")) {
                    ((Runnable) target).run();
                    return;
                }
                DockManagerGrpcImpl.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "lambda$runIfNonProdDevice$54", 697, "DockManagerGrpcImpl.java").log("Prod-device doesn't support this operation");
                ((StreamObserver) source).onError(new IllegalAccessError());
                return;
            // Answers a proxied request with a "Device not docked" message carrying the request's
            // type, uuid and user handle, passed to the manager's responseObserver.
            case 6:
                ((DockManagerGrpcImpl) source).responseObserver.accept(GrpcProxyParam.createFromMessage("Device not docked", ((GrpcProxyParam) target).type, ((GrpcProxyParam) target).uuid, ((GrpcProxyParam) target).userHandle));
                return;
            // Replies from the manager's cached metricsOptIn rather than querying the dock.
            case 7:
                DockManagerGrpcImpl.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "lambda$getMetricsOptIn$24", 432, "DockManagerGrpcImpl.java").log("Dock not connected, returning cached metrics opt-in value.");
                GeneratedMessageLiteBuilder createBuilder4 = StatusFlagsMessage.DEFAULT_INSTANCE.createBuilder();
                boolean metricsOptIn = ((DockManagerGrpcImpl) source).metricsOptIn;
                if (!createBuilder4.instance.isMutable()) {
                    createBuilder4.copyOnWrite();
                }
                StatusFlagsMessage statusFlagsMessage = (StatusFlagsMessage) createBuilder4.instance;
                statusFlagsMessage.presenceBits |= 1;
                statusFlagsMessage.enabled = metricsOptIn;
                StatusFlagsMessage flagsReply = (StatusFlagsMessage) createBuilder4.build();
                ((StreamObserver) target).onNext(flagsReply);
                ((StreamObserver) target).onCompleted();
                return;
            // Proxied one-shot state query: builds a DockStateResponse and tags it with target's
            // request parameters through copyWithParam.
            case 8:
                DockManagerGrpcImpl dockManagerGrpcImpl2 = (DockManagerGrpcImpl) source;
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
                failureCallback.accept(GrpcProxyParam.copyWithParam(createBuilder5.build(), (GrpcProxyParam) target));
                return;
            // The requested OTA setting is written first and read back afterwards, so the reply
            // carries whatever settings holds after setOtaEnabled.
            case 9:
                DockManagerGrpcImpl dockManagerGrpcImpl3 = (DockManagerGrpcImpl) source;
                dockManagerGrpcImpl3.settings.setOtaEnabled(((BooleanSettingProto) ((GrpcProxyParam) target).getParam(BooleanSettingProto.DEFAULT_INSTANCE)).enabled);
                FailureCallback failureCallback2 = dockManagerGrpcImpl3.responseObserver;
                GeneratedMessageLiteBuilder createBuilder6 = VolumeSettingProto.DEFAULT_INSTANCE.createBuilder();
                boolean isOtaEnabled2 = dockManagerGrpcImpl3.settings.isOtaEnabled();
                if (!createBuilder6.instance.isMutable()) {
                    createBuilder6.copyOnWrite();
                }
                VolumeSettingProto volumeSettingProto3 = (VolumeSettingProto) createBuilder6.instance;
                volumeSettingProto3.presenceBits |= 1;
                volumeSettingProto3.enabled = isOtaEnabled2;
                failureCallback2.accept(GrpcProxyParam.copyWithParam(createBuilder6.build(), (GrpcProxyParam) target));
                return;
            // Builds a fresh GrpcProxyParam of type GET_OTA_OPT_IN that reuses only the request's
            // uuid and user handle, where kinds 8 and 9 copy the incoming request through
            // copyWithParam.
            case 10:
                DockManagerGrpcImpl dockManagerGrpcImpl4 = (DockManagerGrpcImpl) source;
                FailureCallback failureCallback3 = dockManagerGrpcImpl4.responseObserver;
                GeneratedMessageLiteBuilder createBuilder7 = RetryStatusMessage.DEFAULT_INSTANCE.createBuilder();
                boolean isOtaEnabled3 = dockManagerGrpcImpl4.settings.isOtaEnabled();
                if (!createBuilder7.instance.isMutable()) {
                    createBuilder7.copyOnWrite();
                }
                RetryStatusMessage retryStatusMessage = (RetryStatusMessage) createBuilder7.instance;
                retryStatusMessage.status |= 1;
                retryStatusMessage.enabled = isOtaEnabled3;
                GeneratedMessageLite optInReply = createBuilder7.build();
                GrpcProxyParam grpcProxyParam = (GrpcProxyParam) target;
                failureCallback3.accept(GrpcProxyParam.create(optInReply, GrpcRequestType.GET_OTA_OPT_IN, grpcProxyParam.uuid, grpcProxyParam.userHandle));
                return;
            // Toggles a proxy subscription: a request equal to one already in proxyStreamRequests
            // is removed and nothing is sent, while an absent one is added and receives the
            // current state right away, so a first call subscribes and a second equal call
            // unsubscribes.
            case 11:
                DockManagerGrpcImpl dockManagerGrpcImpl5 = (DockManagerGrpcImpl) source;
                if (!dockManagerGrpcImpl5.proxyStreamRequests.remove(target)) {
                    dockManagerGrpcImpl5.proxyStreamRequests.add(target);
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
                    failureCallback4.accept(GrpcProxyParam.copyWithParam(createBuilder8.build(), (GrpcProxyParam) target));
                    return;
                }
                return;
            // Runs on the manager's executor when posted by kind 0; removing an observer not in
            // the set leaves the set unchanged.
            case 12:
                DockManagerGrpcImpl.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "removeDockStateStreamObserver", 156, "DockManagerGrpcImpl.java").log("Removing dock state observer %s", target);
                ((DockManagerGrpcImpl) source).stateObservers.remove(target);
                return;
            // Passes 3 and the duration in milliseconds to logMetric, then fails the observer in
            // source with a DockRequestException.
            case 13:
                DockManagerGrpcImpl.logMetric(3, ((Duration) target).toMillis());
                ((StreamObserver) source).onError(new DockRequestException());
                return;
            // Replies with the settings' updateUrl as the name field of a NamedStatusMessage.
            case 14:
                GeneratedMessageLiteBuilder createBuilder9 = NamedStatusMessage.DEFAULT_INSTANCE.createBuilder();
                String updateUrl = ((DockManagerGrpcImpl) source).settings.updateUrl;
                if (!createBuilder9.instance.isMutable()) {
                    createBuilder9.copyOnWrite();
                }
                NamedStatusMessage namedStatusMessage = (NamedStatusMessage) createBuilder9.instance;
                // getClass() makes a null updateUrl throw NullPointerException before it is
                // stored.
                updateUrl.getClass();
                namedStatusMessage.presenceBits |= 1;
                namedStatusMessage.name = updateUrl;
                NamedStatusMessage urlReply = (NamedStatusMessage) createBuilder9.build();
                ((StreamObserver) target).onNext(urlReply);
                ((StreamObserver) target).onCompleted();
                return;
            // Unary counterpart of kind 10: a RetryStatusMessage carrying the OTA setting goes
            // straight to the observer in target.
            case 15:
                GeneratedMessageLiteBuilder createBuilder10 = RetryStatusMessage.DEFAULT_INSTANCE.createBuilder();
                boolean isOtaEnabled4 = ((DockManagerGrpcImpl) source).settings.isOtaEnabled();
                if (!createBuilder10.instance.isMutable()) {
                    createBuilder10.copyOnWrite();
                }
                RetryStatusMessage retryStatusMessage2 = (RetryStatusMessage) createBuilder10.instance;
                retryStatusMessage2.status |= 1;
                retryStatusMessage2.enabled = isOtaEnabled4;
                RetryStatusMessage retryReply = (RetryStatusMessage) createBuilder10.build();
                ((StreamObserver) target).onNext(retryReply);
                ((StreamObserver) target).onCompleted();
                return;
            // Hands target unchanged to the manager's responseObserver.
            case 16:
                ((DockManagerGrpcImpl) source).responseObserver.accept(target);
                return;
            // Continues a service connection once its result arrives; if no connection is
            // registered under the callback's apiKey any more, the result is dropped.
            case 17:
                ServiceConnectionCallback connectionCallback = (ServiceConnectionCallback) this.target;
                ApiConnection apiConnection = (ApiConnection) connectionCallback.manager.connections.get(connectionCallback.apiKey);
                if (apiConnection == null) {
                    return;
                }
                ConnectionResult observer = (ConnectionResult) this.source;
                // On success the callback is marked ready; a client that requires sign-in goes
                // through requestService, otherwise the remote service is fetched directly with a
                // null first argument and the client's scopes.
                if (observer.isSuccess()) {
                    connectionCallback.ready = true;
                    if (connectionCallback.client.requiresSignIn()) {
                        connectionCallback.requestService();
                        return;
                    }
                    try {
                        ApiClient serviceClient = connectionCallback.client;
                        serviceClient.getRemoteService(null, serviceClient.getScopes());
                        return;
                    } catch (SecurityException e) {
                        Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                        connectionCallback.client.disconnect("Failed to get service from broker.");
                        apiConnection.onConnectionFailed(new ConnectionResult(10));
                        return;
                    }
                } else {
                    // A failed result is forwarded to the connection as received.
                    apiConnection.onConnectionFailed(observer);
                    return;
                }
            // Both the sign-in result and the nested account resolution must succeed before the
            // account accessor and scopes are handed to the callback and the service is requested.
            case 18:
                SignInResponse signInResponse = (SignInResponse) this.target;
                ConnectionResult signInResult = signInResponse.connectionResult;
                if (signInResult.isSuccess()) {
                    ResolveAccountResponse accountResponse = signInResponse.accountResponse;
                    // checkNotNull throws NullPointerException if a successful sign-in carries no
                    // account response.
                    Preconditions.checkNotNull(accountResponse);
                    ConnectionResult resolveResult = accountResponse.connectionResult;
                    if (resolveResult.isSuccess()) {
                        SignInCoordinator coordinator = (SignInCoordinator) this.source;
                        ServiceConnectionCallback callback = coordinator.connectionCallback;
                        IAccountAccessor accountAccessor = signInResponse.accountResponse.getAccountAccessor();
                        Set scopes = coordinator.scopes;
                        // A missing accessor or scope set is treated as failure and reported with
                        // ConnectionResult(4).
                        if (accountAccessor == null || scopes == null) {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            callback.reportFailure(new ConnectionResult(4));
                        } else {
                            callback.accountAccessor = accountAccessor;
                            callback.scopes = scopes;
                            callback.requestService();
                        }
                    } else {
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(String.valueOf(resolveResult)), new Exception());
                        SignInCoordinator coordinator = (SignInCoordinator) this.source;
                        coordinator.connectionCallback.reportFailure(resolveResult);
                        coordinator.signInClient.disconnect();
                        // This path returns after its own disconnect, while all other paths reach
                        // the shared disconnect below, so the sign-in client is disconnected once
                        // on each completed path.
                        return;
                    }
                } else {
                    ((SignInCoordinator) this.source).connectionCallback.reportFailure(signInResult);
                }
                ((SignInCoordinator) this.source).signInClient.disconnect();
                return;
            // The listener runs while the dispatcher's lock is held, so it cannot interleave with
            // other code synchronized on that same lock object.
            case 19:
                synchronized (((LockedDispatcher) this.source).lock) {
                    ((LockedDispatcher) this.source).listener.onComplete((Task) this.target);
                }
                return;
            default:
                // source becomes the current thread's StrictMode policy before target runs and
                // remains set on this thread after target returns.
                StrictMode.setThreadPolicy((StrictMode.ThreadPolicy) source);
                ((Runnable) target).run();
                return;
        }
    }
}
