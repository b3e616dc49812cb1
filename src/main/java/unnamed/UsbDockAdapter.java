/*
 * Implements DockClient by building a command message, wrapping it with buildRequest into a
 * DcsStatusRequest and running it as a SingleMessageExchange on the shared executor. Responses
 * pass through mapping functions. The resulting future is capped with Futures.withTimeout and
 * registered with futureTracker, whose callbacks act on success and failure. Setting calls pair
 * each new-form request with a ToggleSettings form that is handed to LegacyProtocolFallback. HGS
 * id reads consult the dockInfo cache and write an HgIdAtom event, and forceUpdateOta prepares the
 * OtaManager's update session instead of sending a DCS request.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.SettableFuture;
import java.time.Duration;
import java.time.Instant;
import java.util.Optional;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

/**
 * USB dock client.
 *
 * <p/>
 * Creates futures for encode, send, and receive of DCS requests and responses.
 */
public final class UsbDockAdapter implements DockClient {

    public static final GoogleLogger LOGGER = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/UsbDockAdapter");
    public static final GoogleLogger LOG = LOGGER, logger = LOGGER;
    /**
     * Runs exchanges, response transforms, timeout timers and futureTracker callbacks; the
     * constructor rejects null.
     */
    public final ListeningScheduledExecutorService executor;
    /**
     * Built on the same executor. Every future returned by trackFutureWith is registered here, as
     * are the exchange in getHgsIdOrCacheIfTimeout and the task that setHgsId submits.
     */
    public final ListenableFutureTracker futureTracker;
    private final OtaManager otaManager;

    /**
     * Caps every future passed through trackFutureWith and stands in for a zero timeout in
     * getHgsIdOrCacheIfTimeout.
     */
    private static final Duration DEFAULT_TIMEOUT = Duration.ofSeconds(5);
    public static final Duration TIMEOUT = Duration.ofSeconds(5);
    /** Wait before the initial HGS id read is tried again: the public TIMEOUT, which nothing else reads. */
    public static final Duration CACHE_RETRY_DELAY = TIMEOUT;

    /**
     * Per-exchange Timeout handed to SingleMessageExchange and ExchangeResolver, separate from the
     * DEFAULT_TIMEOUT cap on the outer future.
     */
    private final Timeout timeout;
    public final AtomicReference cacheState = new AtomicReference<>(CacheState.CACHE_EMPTY);
    /**
     * Live dock state read by the HGS id and settings calls: authenticated gates sending, and
     * hgsId is the Optional cache; getState returns this same object.
     */
    public DockInfo dockInfo;

    // -------------------------------------------------------------------------
    // Construction

    /**
     * Creates the adapter, running its exchanges on the given executor.
     */
    public UsbDockAdapter(ListeningScheduledExecutorService executor, DockInfo dockInfo, Timeout exchangeTimeout, OtaManager otaManager) {
        this.executor = Preconditions.checkNotNull(executor);
        this.futureTracker = new ListenableFutureTracker(this.executor);
        this.dockInfo = dockInfo;
        // exchangeTimeout, dockInfo and otaManager are stored without null checks.
        this.timeout = exchangeTimeout;
        this.otaManager = otaManager;
    }

    /** Helper to construct a typical DCS request to send to the dock. */
    private static DcsStatusRequest buildRequest(MessageCatalog request) {
        // Puts the wrapped command in payload and sets payloadCase to 5. The two fields must be changed
        // together.
        GeneratedMessageLiteBuilder dcsRequest = DcsStatusRequest.DEFAULT_INSTANCE.createBuilder();
        Any anyReq = ProtoUtils.pack(request);
        // Fields are written directly on builder.instance, so the builder must own a mutable copy
        // first; the same check precedes every direct write in this class.
        if (!dcsRequest.instance.isMutable()) dcsRequest.copyOnWrite();
        DcsStatusRequest message = (DcsStatusRequest) dcsRequest.instance;
        // getClass() on a null reference throws NullPointerException, so a null from
        // ProtoUtils.pack fails here before any field is set; the later getClass() calls check
        // their values the same way.
        anyReq.getClass();
        message.payload = anyReq;
        message.payloadCase = 5;
        return (DcsStatusRequest) dcsRequest.build();
    }

    /**
     * Helper to begin a DCS request exchange with the dock. Resulting future is tracked at the next
     * stage.
     *
     * @param request DCS request proto to send to the dock.
     */
    private ListenableFuture sendRequest(DcsStatusRequest request, Function mapper) {
        // The raw response is mapped on the executor, then capped and tracked.
        // DispatchCallback(request, 6) is the failure callback, and success uses the no-op
        // runnable from trackFuture.
        SettableFuture responseFuture = SingleMessageExchange.create(executor, timeout, request).responseFuture;
        return trackFuture(
                Futures.transform(responseFuture, new MappingFunction(mapper, 2), executor),
                new DispatchCallback(request, 6));
    }

    /**
     * Wraps the request in a DCS request and sends it, mapping the response with the given function.
     */
    private ListenableFuture sendRequestFromAny(MessageCatalog command, Function mapper) {
        // mapper ends up wrapped twice: in MappingFunction2 here and in MappingFunction inside
        // sendRequest.
        return sendRequest(buildRequest(command), new MappingFunction2(mapper, 1));
    }

    private ListenableFuture sendRequestWithoutMapping(DcsStatusRequest dcsRequest, DcsStatusRequest legacyRequest) {
        // Used by setMetricsOptIn and setupCompleted, which need nothing run on success.
        return sendWithRunnable(dcsRequest, legacyRequest, SpanEndSignal.NOOP_ZERO_INSTANCE);
    }

    private ListenableFuture sendWithRunnable(DcsStatusRequest dcsRequest, DcsStatusRequest legacyRequest, Runnable onSuccess) {
        // The caller's stack frame labels the exchange.
        String callerFrame = new Throwable().getStackTrace()[1].toString();
        // Frame 0 is sendWithRunnable itself, so frame 1 is its direct caller when the VM records
        // every frame. For setMetricsOptIn and setupCompleted that caller is
        // sendRequestWithoutMapping; for setHgsId it is setHgsId.
        ExchangeResolver resolver = new ExchangeResolver(this.executor, this.timeout, callerFrame, legacyRequest, dcsRequest);

        // completer and delegate refer to each other. delegate is the future handed back, and
        // completer is what the exchange's DispatchCallback and LegacyProtocolFallback receive.
        CompletionHandler completer = new CompletionHandler();
        or delegate = new or(completer);
        completer.b = delegate;
        // The tag starts as the resolver's Class object.
        completer.a = resolver.getClass();
        try {
            ListeningScheduledExecutorService resolverExecutor = resolver.executor;
            Timeout resolverTimeout = resolver.timeout;
            String label = resolver.label;
            DcsStatusRequest fallbackRequest = resolver.fallbackRequest;
            DcsStatusRequest request = resolver.request;
            // request is the exchange's message. legacyRequest reaches the exchange only through
            // LegacyProtocolFallback, as fallbackRequest.
            SingleMessageExchange.create(resolverExecutor, resolverTimeout, new DispatchCallback(completer, 4),
                    new LegacyProtocolFallback(resolverExecutor, resolverTimeout, completer, label, fallbackRequest),
                    request);
            // A non-null label replaces the completer's tag.
            if (label != null) {
                completer.a = label;
            }
        } catch (Exception e) {
            // A failure while starting the exchange goes to delegate.a instead of propagating, so
            // the caller still receives delegate through trackFutureWith below.
            delegate.a(e);
        }

        // onSuccess runs through DispatchCallback(onSuccess, 7) once the capped future succeeds;
        // SwitchCallback gets both requests on failure.
        return trackFutureWith(delegate, onSuccess, new SwitchCallback(dcsRequest, legacyRequest, 6));

    }

    /**
     * For callers with no success action: passes NOOP_ONE_INSTANCE.
     */
    private ListenableFuture trackFuture(ListenableFuture listenableFuture, FailureCallback onFailure) {
        return trackFutureWith(listenableFuture, SpanEndSignal.NOOP_ONE_INSTANCE, onFailure);
    }

    private ListenableFuture trackFutureWith(ListenableFuture listenableFuture, Runnable onSuccess,
                                             FailureCallback onFailure) {
        // Futures.withTimeout fails trackingFuture with TimeoutException after 5000 ms and cancels
        // listenableFuture. The callbacks go on trackingFuture, so a timeout also reaches
        // onFailure, and the capped future is what callers get.
        ListenableFuture trackingFuture =
                Futures.withTimeout(listenableFuture, DEFAULT_TIMEOUT.toMillis(), TimeUnit.MILLISECONDS, executor);
        futureTracker.addCallbacks(trackingFuture, new DispatchCallback(onSuccess, 7), onFailure);
        return trackingFuture;
    }

    // -------------------------------------------------------------------------
    // DockClient implementation

    @Override
    public final ListenableFuture getHgsId() {
        // Records selfTriggered as false in the atom.
        return fetchHgsId(false);
    }

    @Override
    public final ListenableFuture getHgsIdCache() {
        // Writes the atom with request type 4 and status 2 before looking at the cache, so the
        // event is written on both outcomes; nothing is sent to the dock.
        AtomBuilder atomBuilder = HgIdAtom.builder();
        atomBuilder.requestType = 4;
        atomBuilder.status = 2;
        atomBuilder.setOptionalHgId(this.dockInfo.hgsId);
        atomBuilder.build().writeToStatsLog();
        // An empty cache fails the future with IllegalStateException instead of querying the dock;
        // getHgsIdOrCacheIfTimeout is the variant that sends a request.
        if (this.dockInfo.hgsId.isEmpty()) {
            LOGGER.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/UsbDockAdapter", "getHgsIdCache", 270, "UsbDockAdapter.java")
                    .log("cachedHgsId empty");
            return Futures.immediateFailedFuture(new IllegalStateException("HgsId cache unavailable!"));
        }
        return Futures.immediateFuture(this.dockInfo.hgsId);
    }

    @Override
    public final ListenableFuture getHgsIdOrCacheIfTimeout(Duration timeout) {
        AtomBuilder atom = HgIdAtom.builder();
        atom.requestType = 3;
        atom.setTimeoutMillis(timeout.toMillis());
        // Order of checks: an unauthenticated dock gets Optional.empty with status 7, and a cached
        // id is returned with status 2. Only otherwise is a request sent, and that path passes the
        // atom to the handlers below.
        if (!this.dockInfo.authenticated) {
            LOGGER.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/UsbDockAdapter", "getHgsIdOrCacheIfTimeout", 282, "UsbDockAdapter.java")
                    .log("getHgsId disabled for inauthentic docks.");
            atom.status = 7;
            atom.build().writeToStatsLog();
            return Futures.immediateFuture(Optional.empty());
        } else if (this.dockInfo.hgsId.isPresent()) {
            // Only the id's length is logged, not the id.
            LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/UsbDockAdapter", "getHgsIdOrCacheIfTimeout", 290, "UsbDockAdapter.java")
                    .log("Returning cached hgs id with length: %d", ((String) this.dockInfo.hgsId.get()).length());
            atom.status = 2;
            atom.setOptionalHgId(this.dockInfo.hgsId);
            atom.build().writeToStatsLog();
            return Futures.immediateFuture(this.dockInfo.hgsId);
        } else {
            LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/UsbDockAdapter", "getHgsIdOrCacheIfTimeout", 299, "UsbDockAdapter.java")
                    .log("Sending getHgsIdOrCacheIfTimeout request...");
            // Start time in epoch milliseconds, handed with the atom to the fallback and to both
            // handlers.
            long start = Instant.now().toEpochMilli();

            // The same command as fetchHgsId: payloadCase 2 with the empty message.
            GeneratedMessageLiteBuilder anyRequest = MessageCatalog.DEFAULT_INSTANCE.createBuilder();
            EmptyMessageB empty = EmptyMessageB.DEFAULT_INSTANCE;
            if (!anyRequest.instance.isMutable()) {
                anyRequest.copyOnWrite();
            }

            MessageCatalog request = (MessageCatalog) anyRequest.instance;
            empty.getClass();
            request.payload = empty;
            request.payloadCase = 2;

            DcsStatusRequest dcsRequest = buildRequest((MessageCatalog) anyRequest.build());
            // Starts the exchange directly instead of through sendRequest, so this future gets no
            // mapping and no trackFutureWith cap; the caller's timeout below applies instead.
            SettableFuture responseFuture = SingleMessageExchange.create(this.executor, this.timeout, dcsRequest).responseFuture;

            // Registered on the uncapped responseFuture. withTimeout below cancels that future if
            // the caller's timeout elapses first, so this callback also sees the cancellation.
            futureTracker.addCallback(responseFuture, new HgsIdCacheFallback(dcsRequest, atom, start));

            // A zero timeout falls back to the default one.
            Duration timeoutDuration = timeout.isZero() ? DEFAULT_TIMEOUT : timeout;

            // Example: a 2 s timeout gives 2000 ms; Duration.ZERO gives DEFAULT_TIMEOUT's 5000 ms.
            ListenableFuture timedFuture =
                    Futures.withTimeout(responseFuture, timeoutDuration.toMillis(), TimeUnit.MILLISECONDS, executor);
            // HgsIdFetchResponseHandler turns a response that arrives in time into the method's
            // result.
            ListenableFuture result = Futures.transform(timedFuture, new HgsIdFetchResponseHandler(this, atom, start), this.executor);

            HgsIdTimeoutHandler timeoutHandler = new HgsIdTimeoutHandler(this, dcsRequest, atom, start);

            // Only TimeoutException goes to HgsIdTimeoutHandler; any other failure of the exchange
            // or the handler reaches the caller unchanged.
            result = Futures.catching(result, TimeoutException.class, timeoutHandler, executor);

            return result;
        }
    }

    @Override
    public final ListenableFuture getMetricsOptIn() {
        // Unauthenticated docks get Optional.empty without sending and without any atom.
        if (!this.dockInfo.authenticated) {
            LOGGER.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/UsbDockAdapter", "getMetricsOptIn", 427, "UsbDockAdapter.java")
                    .log("getMetricsOptIn disabled for inauthentic docks.");
            return Futures.immediateFuture(Optional.empty());
        } else {
            LOGGER.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/UsbDockAdapter", "getMetricsOptIn", 430, "UsbDockAdapter.java")
                    .log("getMetricsOptIn called");


            // Builds the same version-2 command with empty entries that fetchHgsId sends, mapped
            // with METRICS_OPT_IN_MAPPER.
            GeneratedMessageLiteBuilder anyRequest = MessageCatalog.DEFAULT_INSTANCE.createBuilder();
            EmptyMessageB empty = EmptyMessageB.DEFAULT_INSTANCE;
            if (!anyRequest.instance.isMutable()) {
                anyRequest.copyOnWrite();
            }

            MessageCatalog command = (MessageCatalog) anyRequest.instance;
            empty.getClass();
            command.payload = empty;
            command.payloadCase = 2;


            // Goes through sendRequestFromAny, so the result is capped at DEFAULT_TIMEOUT and has
            // no legacy form.
            return sendRequestFromAny((MessageCatalog) anyRequest.build(), ProtoMapper.METRICS_OPT_IN_MAPPER);
        }
    }

    @Override
    public final ListenableFuture setHgsId(String hgsId) {
        // Inauthentic docks get an immediate void future and nothing is sent.
        if (!this.dockInfo.authenticated) {
            LOGGER.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/UsbDockAdapter", "setHgsId", 386, "UsbDockAdapter.java")
                    .log("setHgsId disabled for inauthentic docks.");
            return Futures.immediateVoidFuture();
        } else {
            // Submitted and tracked on its own before the requests are built; its future is not
            // part of the one returned.
            this.futureTracker.track(((ListeningExecutorService) this.executor).submit(new TaskCallable(this, 2)));

            GeneratedMessageLiteBuilder anyB = MessageCatalog.DEFAULT_INSTANCE.createBuilder();

            GeneratedMessageLiteBuilder payloadB = Payload.DEFAULT_INSTANCE.createBuilder();
            if (!payloadB.instance.isMutable()) {
                payloadB.copyOnWrite();
            }
            Payload payload = (Payload) payloadB.instance;
            // A null HGS id throws NullPointerException here, after the task above has been
            // submitted.
            hgsId.getClass();
            // Payload kind 2 carries the HGS id. setMetricsOptIn uses kind 1 and setupCompleted
            // uses kind 3.
            payload.kind = 2;
            payload.value = hgsId;

            if (!anyB.instance.isMutable()) {
                anyB.copyOnWrite();
            }
            MessageCatalog anyRequest = (MessageCatalog) anyB.instance;
            Payload payloadFinal = (Payload) payloadB.build();
            payloadFinal.getClass();
            anyRequest.payload = payloadFinal;
            anyRequest.payloadCase = 13;

            // Primary request: the Payload in a version-13 command. The ToggleSettings form below,
            // in a version-1 command, becomes legacyRequest for LegacyProtocolFallback.
            DcsStatusRequest dcsRequest = buildRequest((MessageCatalog) anyB.build());

            GeneratedMessageLiteBuilder anyToggleB = MessageCatalog.DEFAULT_INSTANCE.createBuilder();

            GeneratedMessageLiteBuilder toggleSettingsB = ToggleSettings.DEFAULT_INSTANCE.createBuilder();

            if (!toggleSettingsB.instance.isMutable()) {
                toggleSettingsB.copyOnWrite();
            }
            ToggleSettings toggleSettings = (ToggleSettings) toggleSettingsB.instance;
            hgsId.getClass();
            toggleSettings.hgsId = hgsId;
            ToggleSettings toggleSettingsFinal = (ToggleSettings) toggleSettingsB.build();

            if (!anyToggleB.instance.isMutable()) {
                anyToggleB.copyOnWrite();
            }
            MessageCatalog anyToggle = (MessageCatalog) anyToggleB.instance;
            toggleSettingsFinal.getClass();
            anyToggle.payload = toggleSettingsFinal;
            anyToggle.payloadCase = 1;

            DcsStatusRequest legacyRequest = buildRequest((MessageCatalog) anyToggleB.build());

            // SwitchRunnable(this, 10) runs once the capped result succeeds; setMetricsOptIn and
            // setupCompleted pass a no-op instead.
            return sendWithRunnable(dcsRequest, legacyRequest, new SwitchRunnable(this, 10));
        }
    }

    @Override
    public final ListenableFuture setMetricsOptIn(boolean enabled) {
        if (!dockInfo.authenticated) {
            LOGGER.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/UsbDockAdapter", "setMetricsOptIn", 408, "UsbDockAdapter.java")
                    .log("setMetricsOptIn disabled for inauthentic docks.");
            return Futures.immediateVoidFuture();
        } else {
            LOGGER.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/UsbDockAdapter", "setMetricsOptIn", 411, "UsbDockAdapter.java")
                    .log("setMetricsOptIn called with value %b", enabled);

            // Same two-request layout as setHgsId: a Payload in a case-13 command is the primary
            // request, and a ToggleSettings in a case-1 command is the legacy one.
            GeneratedMessageLiteBuilder anyB = MessageCatalog.DEFAULT_INSTANCE.createBuilder();

            GeneratedMessageLiteBuilder payloadB = Payload.DEFAULT_INSTANCE.createBuilder();
            if (!payloadB.instance.isMutable()) {
                payloadB.copyOnWrite();
            }
            Payload payload = (Payload) payloadB.instance;
            // Kind 1 carries the opt-in flag. The same value goes into
            // ToggleSettings.metricsOptIn for the second request.
            payload.kind = 1;
            payload.value = enabled;

            if (!anyB.instance.isMutable()) {
                anyB.copyOnWrite();
            }
            MessageCatalog anyRequest = (MessageCatalog) anyB.instance;
            Payload payloadFinal = (Payload) payloadB.build();
            payloadFinal.getClass();
            anyRequest.payload = payloadFinal;
            anyRequest.payloadCase = 13;

            DcsStatusRequest dcsRequest = buildRequest((MessageCatalog) anyB.build());

            GeneratedMessageLiteBuilder anyToggleB = MessageCatalog.DEFAULT_INSTANCE.createBuilder();

            GeneratedMessageLiteBuilder toggleSettingsB = ToggleSettings.DEFAULT_INSTANCE.createBuilder();
            if (!toggleSettingsB.instance.isMutable()) {
                toggleSettingsB.copyOnWrite();
            }
            ToggleSettings toggleSettings = (ToggleSettings) toggleSettingsB.instance;

            toggleSettings.metricsOptIn = enabled;
            ToggleSettings toggleSettingsFinal = (ToggleSettings) toggleSettingsB.build();

            if (!anyToggleB.instance.isMutable()) {
                anyToggleB.copyOnWrite();
            }
            MessageCatalog anyToggle = (MessageCatalog) anyToggleB.instance;
            toggleSettingsFinal.getClass();
            anyToggle.payload = toggleSettingsFinal;
            anyToggle.payloadCase = 1;

            DcsStatusRequest legacyRequest = buildRequest((MessageCatalog) anyToggleB.build());

            // No success action runs here, unlike setHgsId, and the label that sendWithRunnable
            // takes is the sendRequestWithoutMapping frame.
            return sendRequestWithoutMapping(dcsRequest, legacyRequest);
        }
    }

    @Override
    public final ListenableFuture setupCompleted() {
        if (!dockInfo.authenticated) {
            LOGGER.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/UsbDockAdapter", "setupCompleted", 443, "UsbDockAdapter.java")
                    .log("setupCompleted disabled for inauthentic docks.");
            return Futures.immediateVoidFuture();
        } else {

            GeneratedMessageLiteBuilder anyB = MessageCatalog.DEFAULT_INSTANCE.createBuilder();

            GeneratedMessageLiteBuilder payloadB = Payload.DEFAULT_INSTANCE.createBuilder();
            if (!payloadB.instance.isMutable()) {
                payloadB.copyOnWrite();
            }
            Payload payload = (Payload) payloadB.instance;
            // Kind 3 with value true. The second request sets ToggleSettings.setupCompleted to true.
            payload.kind = 3;
            payload.value = true;

            if (!anyB.instance.isMutable()) {
                anyB.copyOnWrite();
            }
            MessageCatalog anyRequest = (MessageCatalog) anyB.instance;
            Payload payloadFinal = (Payload) payloadB.build();
            payloadFinal.getClass();
            anyRequest.payload = payloadFinal;
            anyRequest.payloadCase = 13;

            DcsStatusRequest dcsRequest = buildRequest((MessageCatalog) anyB.build());


            GeneratedMessageLiteBuilder anyToggleB = MessageCatalog.DEFAULT_INSTANCE.createBuilder();

            GeneratedMessageLiteBuilder toggleSettingsB = ToggleSettings.DEFAULT_INSTANCE.createBuilder();

            if (!toggleSettingsB.instance.isMutable()) {
                toggleSettingsB.copyOnWrite();
            }
            ToggleSettings toggleSettings = (ToggleSettings) toggleSettingsB.instance;
            // The legacy form carries only setupCompleted = true; the other ToggleSettings fields
            // stay as in DEFAULT_INSTANCE.
            toggleSettings.setupCompleted = true;
            ToggleSettings toggleSettingsFinal = (ToggleSettings) toggleSettingsB.build();

            if (!anyToggleB.instance.isMutable()) {
                anyToggleB.copyOnWrite();
            }
            MessageCatalog anyToggle = (MessageCatalog) anyToggleB.instance;
            toggleSettingsFinal.getClass();
            anyToggle.payload = toggleSettingsFinal;
            anyToggle.payloadCase = 1;

            DcsStatusRequest legacyRequest = buildRequest((MessageCatalog) anyToggleB.build());

            return sendRequestWithoutMapping(dcsRequest, legacyRequest);
        }
    }

    @Override
    public final ListenableFuture forceUpdateOta(String file) {
        LOGGER.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/UsbDockAdapter", "forceUpdateOta", 473, "UsbDockAdapter.java")
                .log("Forcing OTA update from file %s", file);

        // Refuses while auto-update checking is on, returning Optional.of(false) without touching
        // the update session.
        if (this.otaManager.checkingEnabled) {
            OtaManager.LOGGER.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "runForceUpdate", 549, "OtaManager.java")
                    .log("Please disable auto-update before forcing OTA, otherwise it will be overridden.");
            return Futures.immediateFuture(Optional.of(false));
        }

        // Also refuses while an OTA exchange is running; both refusals log through OtaManager's
        // logger.
        if (this.otaManager.isExchangeRunning()) {
            OtaManager.LOGGER.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "runForceUpdate", 555, "OtaManager.java")
                    .log("OTA in progress, can't force update.");
            return Futures.immediateFuture(Optional.of(false));
        }
        OtaManager otaManager = this.otaManager;
        // updateSession is replaced from the provider before the file is checked; the catch below
        // resets it to null if the file is rejected.
        otaManager.updateSession = ((ConnectionProvider) otaManager.updateSourceProvider).get();
        UpdateSource otaSrc = this.otaManager.updateSession;
        try {
            File otaFile = new File(file);
            OtaSourceOmaha.LOGGER.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha", "setForceUpdate", 252, "OtaSourceOmaha.java")
                    .log("Setting force OTA file: %s", file);

            // File.length() returns 0 for a missing file, so a bad path fails checkArgument with
            // IllegalArgumentException and lands in the catch. A FileNotFoundException from
            // opening the stream lands there too.
            long length = otaFile.length();
            // Allows 1 up to 1073741823 bytes, just under 2^30, which keeps the int cast below
            // exact.
            Preconditions.checkArgument(length > 0 && length < 1073741824L);
            ((OtaSourceOmaha) otaSrc).totalBytes.set((int) length);
            ((OtaSourceOmaha) otaSrc).packageStream = new BufferedInputStream(new FileInputStream(otaFile));
            ((OtaSourceOmaha) otaSrc).response = new OmahaResponse(true, "", 0, "", "", length, 0, false, true, true, false);
            ((OtaSourceOmaha) otaSrc).bytesRead.set(0);
            ((OtaSourceOmaha) otaSrc).downloadRate.set(0);
        } catch (IOException | IllegalArgumentException e) {
            OtaSourceOmaha.LOGGER.atSevere().withCause(e).withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha", "setForceUpdate", 264, "OtaSourceOmaha.java")
                    .log("Failed to open OTA file: %s", file);
            OtaManager.LOGGER.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "runForceUpdate", 561, "OtaManager.java")
                    .log("Invalid OTA source file.");
            // Leaves no partly set session behind; the caller gets Optional.of(false), as for the
            // refusals.
            this.otaManager.updateSession = null;
            return Futures.immediateFuture(Optional.of(false));
        }

        // A fresh future on each call, returned below. This method never completes it, so its
        // result depends on the identity exchange started next.
        this.otaManager.pendingFuture = SettableFuture.create();
        OtaManager.LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "runForceUpdate", 567, "OtaManager.java")
                .log("Requesting DockIdentity.");
        OtaManager owner = this.otaManager;
        // Replaces any earlier dockIdentityExchange with a new DockIdentityExchange, which is started
        // and tracked below with IdentityCallback.
        owner.dockIdentityExchange = new DockIdentityExchange(owner.scheduler, owner.dockCommunication);

        this.otaManager.checkTasks.trackWithCallback(this.otaManager.dockIdentityExchange.begin(), new IdentityCallback(this.otaManager, 16));
        return this.otaManager.pendingFuture;
    }

    @Override
    public final ListenableFuture triggerFeedbackReport(String reportId) {
        LOGGER.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/UsbDockAdapter", "triggerFeedbackReport", 461, "UsbDockAdapter.java")
                .log("Triggering feedback report %s", reportId);

        GeneratedMessageLiteBuilder anyB = MessageCatalog.DEFAULT_INSTANCE.createBuilder();

        GeneratedMessageLiteBuilder reportB = FeedbackReportRequest.DEFAULT_INSTANCE.createBuilder();

        if (!reportB.instance.isMutable()) {
            reportB.copyOnWrite();
        }
        FeedbackReportRequest report = (FeedbackReportRequest) reportB.instance;
        // A null reportId throws NullPointerException here, before anything is sent.
        reportId.getClass();
        report.reportId = reportId;

        if (!anyB.instance.isMutable()) {
            anyB.copyOnWrite();
        }

        MessageCatalog anyRequest = (MessageCatalog) anyB.instance;
        FeedbackReportRequest reportFinal = (FeedbackReportRequest) reportB.build();
        reportFinal.getClass();
        anyRequest.payload = reportFinal;
        // payloadCase 5 selects the report inside the command; buildRequest separately sets case 5
        // on the outer request.
        anyRequest.payloadCase = 5;

        // A single request with no legacy form, mapped by EMPTY_NULL_MAPPER and capped at
        // DEFAULT_TIMEOUT.
        return sendRequest(buildRequest((MessageCatalog) anyB.build()), ProtoMapper.EMPTY_NULL_MAPPER);
    }

    /**
     * Records selfTriggered and request type 2 in the atom; unauthenticated docks get
     * Optional.empty without sending.
     */
    final ListenableFuture fetchHgsId(boolean selfTriggered) {
        AtomBuilder builder = HgIdAtom.builder();
        builder.setSelfTriggered(selfTriggered);
        builder.requestType = 2;
        if (dockInfo.authenticated) {
            // Start time for HgsIdMapper and FailureRecorder, which both get the same builder.
            long startTimeMillis = Instant.now().toEpochMilli();
            GeneratedMessageLiteBuilder anyB = MessageCatalog.DEFAULT_INSTANCE.createBuilder();

            EmptyMessageB emptyMsg = EmptyMessageB.DEFAULT_INSTANCE;
            if (!anyB.instance.isMutable()) {
                anyB.copyOnWrite();
            }
            MessageCatalog anyRequest = (MessageCatalog) anyB.instance;
            emptyMsg.getClass();
            anyRequest.payload = emptyMsg;
            anyRequest.payloadCase = 2;


            ListenableFuture result = sendRequestFromAny((MessageCatalog) anyB.build(), new HgsIdMapper(this, builder, startTimeMillis));
            // Tracked a second time: another DEFAULT_TIMEOUT cap and FailureRecorder go on top of
            // the tracking that sendRequest already applied. The returned future therefore has two
            // 5 s limits started at about the same moment.
            return trackFuture(result, new FailureRecorder(builder, startTimeMillis));

        } else {
            LOGGER.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/UsbDockAdapter", "getHgsId", 228, "UsbDockAdapter.java")
                    .log("getHgsId disabled for inauthentic docks.");
            // Status 7 marks the unauthenticated case, as in getHgsIdOrCacheIfTimeout.
            builder.status = 7;
            builder.build().writeToStatsLog();
            return Futures.immediateFuture(Optional.empty());
        }
    }

    @Override
    public final DockInfo getState() {
        // Returns the live dockInfo object, not a snapshot.
        return this.dockInfo;
    }

}
