/*
 * Serves the dock manager's gRPC calls and proxied requests. Each call is logged, and the real
 * work is queued on one executor, wrapped in small kind-tagged runnables and callbacks. Dock state
 * lives in fields (docking state, authenticity, mic mute, dock client) that onDockStateChanged
 * refreshes through a queued updater. buildDockState reads those fields for replies and for stream
 * pushes through sendDockState. Proxied requests enter through onProxyRequest and are routed by
 * request type; their answers leave through responseObserver, so bindObserver must set it before
 * any proxy reply is delivered. onCancel sets a flag that makes ProxyResponseCallback drop later
 * replies.
 */
package unnamed;

import android.os.SystemClock;
import android.os.UserHandle;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.FluentFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import java.time.Duration;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

/**
 * GRPC implementation of Dock Manager service.
 */
public final class DockManagerGrpcImpl extends DockManagerServiceBase {
    public static final GoogleLogger LOG = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl");
    /**
     * Set only by bindObserver. Proxy results are passed to its accept(), which throws a
     * NullPointerException if nothing has been bound yet.
     */
    public FailureCallback responseObserver;
    /**
     * Starts null; buildDockState reads it only when the docking state is DOCKED_READY.
     */
    public DockClient dockConnection = null;
    public final ScheduledExecutorService executor;
    public final ListenableFutureTracker futureTracker;
    public DockingState dockState = DockingState.UNDOCKED;
    public DockStatus authenticity = DockStatus.DOCK_UNKNOWN;
    public final DockSettingsManager settings;
    public final Set proxyStreamRequests = new HashSet();
    private final LatencyTracker latencyTracker;
    /**
     * Set only by onCancel and never reset in this class, so once true it stays true for this
     * instance.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Copied into DockState.micMuted (bit 8) by buildDockState.
     */
    public final AtomicBoolean micMuted = new AtomicBoolean(false);
    /**
     * Cached value that proxy request ordinal 7 answers directly, with no query.
     */
    public boolean metricsOptIn = false;
    public final Set stateObservers = new HashSet();


    /**
     * Only the executor is null-checked: checkNotNull throws a NullPointerException on null, while
     * settings and latencyTracker are stored as given.
     */
    public DockManagerGrpcImpl(DockSettingsManager settings, ListeningScheduledExecutorService executor, LatencyTracker latencyTracker) {
        this.settings = settings;
        // futureTracker is built on the same wrapped executor, so its callbacks share the queue with
        // request handling.
        this.executor = Preconditions.checkNotNull(executor);
        this.futureTracker = new ListenableFutureTracker(this.executor);
        this.latencyTracker = latencyTracker;
    }

    /**
     * Writes an HgIdAtom for the request type and timeout with status 6 (ERROR_UNDOCKED).
     */
    public static final void logMetric(int requestType, long timeoutMillis) {
        AtomBuilder builder = HgIdAtom.newBuilder();
        builder.requestType = requestType;
        builder.status = 6;
        builder.setTimeoutMillis(timeoutMillis);
        builder.build().writeToStatsLog();
    }

    /**
     * Handlers return at once. The callback and task are wrapped together, and the wrapper runs on
     * the executor rather than on the calling thread.
     */
    private final void runOnExecutor(FailureCallback callback, Runnable task) {
        executor.execute(new SwitchRunnable2(this, callback, task, 5));
    }

    /**
     * Pairs the callback with a dispatch task built from the proxy parameter, so each proxy reply
     * reaches the callback on the executor.
     */
    private final void replyWith(FailureCallback callback, GrpcProxyParam param) {
        runOnExecutor(callback, new DispatchRunnable(this, param, 6));
    }

    /**
     * Unlike runOnExecutor, the observer travels with the runnable instead of a separate failure
     * callback.
     */
    private final void runWithCallback(Runnable runnable, StreamObserver observer) {
        executor.execute(new DispatchRunnable(runnable, observer, 5));
    }


    /**
     * Both the mapping step and the final callback are given the executor, so neither runs on the
     * thread that completes the source future. The observer receives the mapped value or the
     * failure.
     */
    public final void chain(ListenableFuture future, StreamObserver observer, Function function) {
        FluentFuture f = FluentFuture.from(future);
        ListenableFuture chain = Futures.transform(f, new MappingFunction(function, 5), executor);
        CallbackObserver callback = new CallbackObserver(this, observer);
        Futures.addCallback(chain, callback, executor);
    }

    /**
     * Same chain as chain(), but the result goes to a ProxyResponseCallback. It answers through
     * responseObserver using the given request's type, uuid and user handle.
     */
    public final void chainProxy(ListenableFuture future, Function function, GrpcProxyParam param) {
        FluentFuture f = FluentFuture.from(future);
        ListenableFuture chain = Futures.transform(f, new MappingFunction(function, 4), executor);
        ProxyResponseCallback callback = new ProxyResponseCallback(this, param);
        Futures.addCallback(chain, callback, executor);
    }


    @Override
    public final void getProxyStatus(HgsIdRequest request, StreamObserver observer) {
        // Two tasks are queued in this order; the second wraps a dispatcher built from this
        // request and observer.
        runWithCallback(SpanEndSignal.FORCE_OTA_INSTANCE, observer);
        ResultDispatcher dispatcher = new ResultDispatcher(this, request, observer, 3);
        runWithCallback(new SwitchRunnable2(this, dispatcher, observer, 2), observer);
    }

    @Override
    public final void getDockState(GetDockStateRequest request, StreamObserver observer) {
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "getDockState", 191, "DockManagerGrpcImpl.java").log("getDockState called");
        executor.execute(new DispatchRunnable((Object) this, (Object) observer, 4));
    }

    @Override
    public final void getDockStateStream(GetDockStateStreamRequest request, StreamObserver observer) {
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "getDockStateStream", 204, "DockManagerGrpcImpl.java").log("getDockStateStream called");
        // The cast needs the server-side observer that gRPC passes to server handlers; any other
        // StreamObserver throws a ClassCastException.
        ServerCallStreamObserver dockObserver = (ServerCallStreamObserver) observer;
        Runnable runnable = new DispatchRunnable((Object) this, (Object) observer, 0);
        // The cancel handler is registered synchronously, before the first task is queued, so it
        // is in place before any work for the stream runs.
        dockObserver.setOnCancelHandler(runnable);
        executor.execute(new DispatchRunnable((Object) this, (Object) observer, 2));
    }

    @Override
    public final void getHgsId(HgsIdRequest request, StreamObserver observer) {
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "getHgsId", 329, "DockManagerGrpcImpl.java").log("getHgsId called");
        runOnExecutor(new SwitchCallback(this, observer, 14), new SwitchRunnable(observer, 17));
    }


    @Override
    public final void getHgsIdCache(GetHgsIdCacheRequest request, StreamObserver observer) {
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "getHgsIdCache", 350, "DockManagerGrpcImpl.java").log("getHgsIdCache called");
        runOnExecutor(new SwitchCallback(this, observer, 15), new SwitchRunnable(observer, 19));
    }

    @Override
    public final void getHgsIdOrCacheIfTimeout(GetHgsIdOrCacheRequest request, StreamObserver observer) {
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "getHgsIdOrCacheIfTimeout", 368, "DockManagerGrpcImpl.java").log("getHgsIdOrCacheIfTimeout called");
        // A missing timeout falls back to the default ProtoDuration. Its seconds and nanos, which Duration
        // normalizes: for example, seconds=2 and nanos=1500000000 give 3.5 s.
        ProtoDuration timeout = request.timeout;
        long seconds = (timeout == null ? ProtoDuration.DEFAULT_INSTANCE : timeout).seconds;
        Duration duration = Duration.ofSeconds(seconds, (timeout == null ? ProtoDuration.DEFAULT_INSTANCE : timeout).nanos);
        // The same Duration is handed to both the callback and the task.
        runOnExecutor(new ResultDispatcher(this, duration, observer, 4), new DispatchRunnable(duration, observer, 13));
    }

    @Override
    public final void getMetricsOptIn(GetMetricsOptInRequest request, StreamObserver observer) {
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "getMetricsOptIn", 416, "DockManagerGrpcImpl.java").log("getMetricsOptIn called");
        runOnExecutor(new SwitchCallback(this, observer, 17), new DispatchRunnable((Object) this, (Object) observer, 7));
    }


    @Override
    public final void getOtaOptIn(EmptyRequest request, StreamObserver observer) {
        // isOtaEnabled is read on the calling thread only for the log; the reply is built on the
        // executor.
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "getOtaOptIn", 503, "DockManagerGrpcImpl.java").log("getOtaOptIn called: %b", settings.isOtaEnabled());
        executor.execute(new DispatchRunnable((Object) this, (Object) observer, 15));
    }

    @Override
    public final void linkDevice(LinkDeviceRequest request, StreamObserver observer) {
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "linkDevice", 442, "DockManagerGrpcImpl.java").log("linkDevice called");
        executeAndRespond(new ResultDispatcher(this, request, observer, 0), observer);
    }


    @Override
    public final void setMetricsOptIn(EnabledFlagMessage request, StreamObserver observer) {
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "setMetricsOptIn", 400, "DockManagerGrpcImpl.java").log("setMetricsOptIn called");
        executeAndRespond(new ResultDispatcher(this, request, observer, 2), observer);
    }

    @Override
    public final void setOtaIntervalBypass(ToggleSettingProto request, StreamObserver observer) {
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "setOtaIntervalBypass", 745, "DockManagerGrpcImpl.java").log("setOtaIntervalBypass called.");
        runWithCallback(new SwitchRunnable2(this, request, observer, 4), observer);
    }


    @Override
    public final void setOtaOptIn(BooleanSettingProto request, StreamObserver observer) {
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "setOtaOptIn", 488, "DockManagerGrpcImpl.java").log("setOtaOptIn called with %b", request.enabled);
        // The setting is written on the calling thread before the reply task is queued, so the
        // write is done by the time the reply runs.
        settings.setOtaEnabled(request.enabled);
        executor.execute(new DispatchRunnable((Object) this, (Object) observer, 1));
    }

    @Override
    public final void setOtaServer(StringSettingProto request, StreamObserver observer) {
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "setOtaServer", 728, "DockManagerGrpcImpl.java").log("setOtaServer called, url: %s", request.name);
        runWithCallback(new SwitchRunnable2(this, request, observer, 3), observer);
    }

    @Override
    public final void setupCompleted(SetupCompletedRequest request, StreamObserver observer) {
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "setupCompleted", 455, "DockManagerGrpcImpl.java").log("setupCompleted called");
        executeAndRespond(new SwitchCallback(this, observer, 16), observer);
    }

    @Override
    public final void uploadCrashReport(UploadCrashReportRequest request, StreamObserver observer) {
        // A fresh random UUID is placed in the report link and also handed to the dispatcher,
        // which ties the reply to that link.
        String uuid = UUID.randomUUID().toString();
        // Each %% becomes a literal %, which leaves the single %s for the uuid.
        String report = String.format("https://crash-reports.example/browse?q=usercomments%%3D%%27%s%%27", uuid);
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "uploadCrashReport", 473, "DockManagerGrpcImpl.java").log("Requesting feedback report to be uploaded to: %s", report);
        // Settings are printed synchronously, before the upload work is queued.
        settings.printAllSettings();
        runOnExecutor(new ResultDispatcher(uuid, observer, report, 5), SpanEndSignal.UPLOAD_CRASH_REPORT_INSTANCE);
    }

    @Override
    public final void getOtaIntervalBypass(StreamObserver observer) {
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "getOtaIntervalBypass", 759, "DockManagerGrpcImpl.java").log("getOtaIntervalBypass called.");
        runWithCallback(new DispatchRunnable((Object) this, (Object) observer, 3), observer);
    }

    @Override
    public final void getOtaServer(StreamObserver observer) {
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "getOtaServer", 713, "DockManagerGrpcImpl.java").log("getOtaServer called.");
        runWithCallback(new DispatchRunnable((Object) this, (Object) observer, 14), observer);
    }

    @Override
    public final void onDockStateChanged(DockingState dockState, DockStatus authenticity, boolean micMuted, DockClient dockConnection, int otaEnabled) {
        LatencyTracker latencyTracker = this.latencyTracker;
        // getAndIncrement returns the old count, so only the very first call records the start
        // time. The first call sees 0 and stores the uptime; the second sees 1 and only
        // increments.
        if (latencyTracker.counter.getAndIncrement() == 0) {
            latencyTracker.startUptimeMillis = SystemClock.uptimeMillis();
        }

        // The state update is submitted before the latency task, and both go to the same executor.
        executor.execute(new ConnectionStateUpdater(this, dockState, authenticity, micMuted, dockConnection, otaEnabled));
        executor.execute(new SwitchRunnable(latencyTracker, 16));
    }

    @Override
    public final void onProxyRequest(GrpcProxyParam param) {
        LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "onProxyRequestReceived", 521, "DockManagerGrpcImpl.java").log("onProxyRequestReceived: %s", param);
        // Routing uses the enum ordinal, so the cases follow the declaration order of
        // GrpcRequestType, and reordering its constants changes which branch a type takes. Ordinal
        // 0 and any ordinal above 12 reach the default, which logs a warning and sends no reply.
        switch (param.type.ordinal()) {
            case 1:
                executor.execute(new DispatchRunnable(this, param, 8));
                return;
            case 2:
                executor.execute(new DispatchRunnable(this, param, 11));
                return;
            case 3:
                replyWith(new SwitchCallback(this, param, 19), param);
                return;
            case 4:
                replyWith(new SwitchCallback(this, param, 20), param);
                return;
            case 5:
                replyWith(new DockResultHandler(this, param, 1), param);
                return;
            case 6: {
                // The flag is read from the request payload on the calling thread, then captured
                // by the setter consumer.
                boolean enabled = ((EnabledFlagMessage) param.getParam(EnabledFlagMessage.DEFAULT_INSTANCE)).enabled;
                replyWith(new DockSetterConsumer(this, enabled, param), param);
                return;
            }
            case 7: {
                DockResultHandler handler = new DockResultHandler(this, param, 0);
                // The reply is built here from the cached metricsOptIn instead of being queried.
                // Bit 1 of presenceBits marks the enabled field as set.
                GeneratedMessageLiteBuilder builder = StatusFlagsMessage.DEFAULT_INSTANCE.createBuilder();
                boolean metricsOptIn = this.metricsOptIn;
                // The builder's instance must be mutable before its fields are written directly,
                // and copyOnWrite gives it a private copy. The same check comes before every
                // direct write in this class.
                if (!builder.instance.isMutable()) builder.copyOnWrite();
                StatusFlagsMessage message = (StatusFlagsMessage) builder.instance;
                message.presenceBits |= 1;
                message.enabled = metricsOptIn;
                MessageLite replyMessage = builder.build();
                // The reply reuses the request's uuid and user handle so it can be matched to that
                // request.
                GrpcProxyParam reply = GrpcProxyParam.create(replyMessage, GrpcRequestType.GET_METRICS_OPT_IN, param.uuid, param.userHandle);
                runOnExecutor(handler, new DispatchRunnable(this, reply, 16));
                return;
            }
            case 8:
                replyWith(new DockResultHandler(this, param, 2), param);
                return;
            case 9:
                replyWith(new DockResultHandler(this, param, 3), param);
                return;
            case 10: {
                // The settings task is submitted first, ahead of the log and the queued feedback
                // work.
                executor.execute(new SwitchRunnable(settings, 20));
                Object message = param.message;
                LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "onProxyRequestReceived", 645, "DockManagerGrpcImpl.java").log("Requesting feedback report to be uploaded to: %s", message);
                runOnExecutor(new SwitchCallback(this, param, 18), SpanEndSignal.FEEDBACK_IGNORED_INSTANCE);
                return;
            }
            case 11:
                executor.execute(new DispatchRunnable(this, param, 9));
                return;
            case 12:
                executor.execute(new DispatchRunnable(this, param, 10));
                return;
            default:
                LOG.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "onProxyRequestReceived", 687, "DockManagerGrpcImpl.java").log("Unsupported GRPC proxy call: %s", param);
                return;
        }
    }

    @Override
    public final void onAdminRequest(GrpcProxyParam request) {
        // Always throws an UnsupportedOperationException, whatever the request.
        throw new UnsupportedOperationException("Admin user should not call this!");
    }

    @Override
    public final void onCancel() {
        cancelled.set(true);
    }


    /**
     * Presence bits: 1 docking state, 4 authenticity, 8 mic muted, and 2 device info, which is
     * added only when DOCKED_READY. A DOCKED_READY state therefore yields presenceBits 15, and any
     * other state yields 13.
     */
    public final DockState buildDockState() {
        GeneratedMessageLiteBuilder builder = DockState.DEFAULT_INSTANCE.createBuilder();
        // Docking state, authenticity and mic mute are each read once at call time, and getNumber
        // stores the enum's wire number.
        DockingState connection = dockState;
        if (!builder.instance.isMutable()) builder.copyOnWrite();
        DockState state1 = (DockState) builder.instance;
        state1.connectionState = connection.getNumber();
        state1.presenceBits |= 1;
        DockStatus authenticity = this.authenticity;
        if (!builder.instance.isMutable()) builder.copyOnWrite();
        DockState state1b = (DockState) builder.instance;
        state1b.presenceBits |= 4;
        state1b.authenticity = authenticity.getNumber();
        boolean micMuted = this.micMuted.get();

        if (!builder.instance.isMutable()) builder.copyOnWrite();
        DockState state2 = (DockState) builder.instance;
        state2.presenceBits |= 8;
        state2.micMuted = micMuted;
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "getCurrentDockState", 174, "DockManagerGrpcImpl.java").log("Current dock connection state: %s, authenticity: %s", dockState, this.authenticity);
        if (DockingState.DOCKED_READY.equals(dockState)) {
            DockClient client = dockConnection;
            // getClass() serves as a null check: a DOCKED_READY state with no dock client throws a
            // NullPointerException here.
            client.getClass();
            DockInfo dockInfo = client.getState();
            GeneratedMessageLiteBuilder infoBuilder = DeviceInfo.DEFAULT_INSTANCE.createBuilder();
            String version = dockInfo.platformVersion;
            if (!infoBuilder.instance.isMutable()) infoBuilder.copyOnWrite();
            DeviceInfo msg = (DeviceInfo) infoBuilder.instance;
            msg.version |= 2;
            msg.serial = version;
            String product = dockInfo.product;
            if (!infoBuilder.instance.isMutable()) infoBuilder.copyOnWrite();
            DeviceInfo msg2 = (DeviceInfo) infoBuilder.instance;
            msg2.version |= 1;
            msg2.name = product;
            DeviceInfo info = (DeviceInfo) infoBuilder.build();
            if (!builder.instance.isMutable()) builder.copyOnWrite();
            DockState state3 = (DockState) builder.instance;
            // Same null-check idiom before the nested message is stored; bit 2 then records its
            // presence.
            info.getClass();
            state3.info = info;
            state3.presenceBits |= 2;
        }
        return (DockState) builder.build();
    }

    /**
     * Pairs the given callback with a task that carries only the observer.
     */
    public final void executeAndRespond(FailureCallback callback, StreamObserver observer) {
        runOnExecutor(callback, new SwitchRunnable(observer, 18));
    }

    public final void sendDockState(ServerCallStreamObserver stateObserver) {
        // Cancelled calls get no onNext; the skip is only logged.
        if (!stateObserver.call.cancelled) {
            // The log builds its own DockState, so buildDockState runs twice per send, and the
            // logged state is read separately from the one sent.
            LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "sendDockState", 138, "DockManagerGrpcImpl.java").log("Sending dock state %s to observer %s.", buildDockState(), stateObserver);
            GeneratedMessageLiteBuilder grpcBuilder = DockStateStreamResponse.DEFAULT_INSTANCE.createBuilder();
            DockState state = buildDockState();
            if (!grpcBuilder.instance.isMutable()) grpcBuilder.copyOnWrite();
            DockStateStreamResponse response = (DockStateStreamResponse) grpcBuilder.instance;
            state.getClass();
            response.state = state;
            // Bit 1 marks the state field as set in the response.
            response.presenceBits |= 1;
            DockStateStreamResponse built = (DockStateStreamResponse) grpcBuilder.build();
            stateObserver.onNext(built);
            return;
        }
        LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "sendDockState", 142, "DockManagerGrpcImpl.java").log("Observer is canceled. Skipping %s.", stateObserver);
    }

    @Override
    public final void bindObserver(FailureCallback callback, UserHandle userHandle) {
        // The user handle is ignored, and each call replaces the previously bound callback.
        responseObserver = callback;
    }
}
