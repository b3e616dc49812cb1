/*
 * Routes the results of dock communication futures back to the object that started each request,
 * and picks the handler by an integer kind fixed at construction. Dock initialization handles its
 * responses in turn: system information (10) calls requestAuthentication, the authentication
 * response (13) calls requestHgsId, and the ID response (8) completes initialization. A DockInfo
 * delivered to kind 0 makes the connection manager build the OTA manager and the dock adapter, and
 * for an authenticated dock it also builds the metrics and power status streams. The OTA path goes
 * from the OTA state check (17, 18) to the identity request (19) and staging (15), and the default
 * branch sends update chunks on the push stream that kind 15 opens. The handlers share no state of
 * their own and read and write the owner's fields directly.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Base64;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.SettableFuture;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.Optional;

import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Provider;

/**
 * One callback type serves many owners. The kind picks the branch of onResult, and each branch
 * casts owner to the class it expects, so pairing a kind with the wrong owner type fails with
 * ClassCastException when the future completes, not when the callback is built. Callbacks also
 * chain: kind 14 creates another kind 14 callback on the same stream for its retry, and kind 17
 * creates a kind 19 callback on the same OTA manager.
 */
public class DockCallback implements FailureCallback {

    /**
     * Selects the branch in onResult. Values 0 to 19 have their own cases. Any other value,
     * negatives included, runs the default branch, which treats the result as an update chunk to
     * send.
     */
    private final int kind;
    /**
     * The object the callback acts on. Its type depends on kind: DeviceConnectionManager for 0 to
     * 2, DockConnectivityManager for 3 and 4, DockIdentityExchange for 5 and 6,
     * ConnectionStatusMessage for 7 and 12, a Throwable for 9, DockInitialization for 8, 10, 11
     * and 13, MetricsStream for 14, and OtaManager for 15 to 19 and the default branch.
     */
    public final Object owner;

    /**
     * Both values are stored without checks. A null or mismatched owner only shows up when
     * onResult runs a branch that casts it. For example, kind 1 with a non-CONFIG_PUSHED event
     * never casts at all.
     */
    public DockCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResult(Object res) {
        switch (this.kind) {
            case 0: {
                Object target = this.owner;
                DockInfo info = (DockInfo) res;
                // A null DockInfo is how initialization reports failure. The manager is
                // disconnected first, so by the time the listener receives INITIALIZATION_ERROR,
                // disconnect() has already been called.
                if (info == null) {
                    DeviceConnectionManager.LOG.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DeviceConnectionManager", "initializationDone", 342, "DeviceConnectionManager.java").log("Failed to initialize dock.");
                    DeviceConnectionManager deviceConnectionManager = (DeviceConnectionManager) target;
                    deviceConnectionManager.disconnect();
                    deviceConnectionManager.statusListener.onStatus(ConnectionState2.INITIALIZATION_ERROR);
                    return;
                }
                DeviceConnectionManager connectionManager = (DeviceConnectionManager) target;
                ValueHolder otaManagerHolder = connectionManager.otaFactory;
                Timeout dockCommunication = connectionManager.dockCommunication;
                OtaManagerFactory otaManagerFactory = (OtaManagerFactory) otaManagerHolder.value;
                ListeningScheduledExecutorService otaExecutor = otaManagerFactory.executorFactory.create();
                DockSettingsManager otaSettingsManager = (DockSettingsManager) otaManagerFactory.settingsManagerProvider.get();
                Provider updateSourceProvider = otaManagerFactory.updateSourceProvider;
                OtaTimings.connectionTimeout();
                // The seven durations are passed to the OtaManager constructor by position, in the
                // order they are read here. All of them are Duration, so the compiler cannot catch
                // a swap, and moving one changes which timing the manager applies to which step.
                Duration checkInterval = OtaTimings.checkIntervalFast();
                Duration retryDelay = OtaTimings.checkInterval();
                Duration requestTimeout = OtaTimings.haltDelay();
                Duration chunkTimeout = OtaTimings.restartDelay();
                Duration stagingTimeout = OtaTimings.restartDelayLong();
                Duration restartDelay = OtaTimings.otaStateTimeout();
                Duration idleTimeout = OtaTimings.pushTimeout();
                // The OTA manager must be assigned before the dock adapter is built, because the
                // adapter receives connectionManager.otaUpdater, which is read on the line just
                // before it.
                connectionManager.otaUpdater = new OtaManager(otaExecutor, otaSettingsManager, updateSourceProvider, checkInterval, retryDelay, requestTimeout, chunkTimeout, stagingTimeout, restartDelay, idleTimeout, dockCommunication);
                ValueHolder adapterHolder = connectionManager.dockAdapterFactory;
                Timeout sessionCommunication = connectionManager.dockCommunication;
                OtaManager otaUpdater = connectionManager.otaUpdater;
                ConnectionComponents adapterComponents = (ConnectionComponents) adapterHolder.value;
                OtaTimings.connectionTimeout();
                ListeningScheduledExecutorService adapterExecutor = (ListeningScheduledExecutorService) ((Provider) adapterComponents.executorProvider).get();
                // The adapter gets the same dockCommunication Timeout that the OTA manager
                // received, and the OTA manager itself, so both objects hold one shared
                // communication object.
                connectionManager.dockSession = new UsbDockAdapter(adapterExecutor, info, sessionCommunication, otaUpdater);
                // The dock adapter and OTA manager exist in both modes. An inauthentic dock skips
                // the metrics and power status streams and only starts services.
                if (!info.authenticated) {
                    DeviceConnectionManager.LOG.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DeviceConnectionManager", "initializationDone", 352, "DeviceConnectionManager.java").log("Failed to authenticate dock, connected in inauthentic mode.");
                    connectionManager.statusListener.onStatus(ConnectionState2.INITIALIZED_INAUTHENTIC);
                    connectionManager.startServices();
                    return;
                }
                DeviceConnectionManager.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DeviceConnectionManager", "initializationDone", 356, "DeviceConnectionManager.java").log("Connected.");
                connectionManager.statusListener.onStatus(ConnectionState2.INITIALIZED);
                // From here on the code runs only for an authenticated dock. INITIALIZED is
                // reported before the streams are built, so the listener learns of the connection
                // while metrics and power status handling are still being set up.
                ValueHolder metricsHolder = connectionManager.metricsFactory;
                Dispatcher messageDispatcher = connectionManager.messageDispatcher;
                ConnectionComponents metricsComponents = (ConnectionComponents) metricsHolder.value;
                MetricsUploader metricsUploader = ((MetricsUploaderProvider) metricsComponents.component).get();
                ListeningScheduledExecutorService metricsExecutor = (ListeningScheduledExecutorService) ((Provider) metricsComponents.executorProvider).get();
                connectionManager.metricsStream = new MetricsStream(metricsUploader, metricsExecutor, messageDispatcher);
                MetricsStream metricsStream = connectionManager.metricsStream;
                // checkState throws IllegalStateException unless the newly built stream has status
                // 1. Setting it to 2 before subscribing marks it as begun, so running the same
                // check again on this stream would throw.
                Preconditions.checkState(metricsStream.status == 1, "Incorrect State.");
                metricsStream.status = 2;
                // The metrics stream subscribes only to METRICS responses on the shared
                // dispatcher. The power stream below subscribes to POWER_STATUS_EVENT on the same
                // dispatcher, so each stream sees only its own response type.
                metricsStream.messageDispatcher.subscribe(metricsStream, new ResponseTypeResult(ResponseType.METRICS));
                MetricsStream.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/MetricsStream", "begin", 91, "MetricsStream.java").log("Starting listening to dock metrics.");
                ListeningScheduledExecutorService powerExecutor = connectionManager.executorService;
                Dispatcher powerDispatcher = connectionManager.messageDispatcher;
                PowerStatusStream powerStatusStream = new PowerStatusStream(powerExecutor, powerDispatcher);
                powerStatusStream.dispatcher.subscribe(powerStatusStream, new ResponseTypeResult(ResponseType.POWER_STATUS_EVENT));
                PowerStatusStream.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/PowerStatusStream", "begin", 87, "PowerStatusStream.java").log("Starting listening to dock power status.");
                // The power stream is stored on the manager only after it has subscribed.
                // startServices runs last in both the authenticated and inauthentic paths, after
                // every object that path needs is in place.
                connectionManager.powerStatusStream = powerStatusStream;
                connectionManager.startServices();
                return;
            }

            case 1: {
                Object target = this.owner;
                // equals is called on the constant, so a null or any other event returns without
                // touching the owner. otaUpdater is read without a null check, so it has to be
                // set, as kind 0 does, before CONFIG_PUSHED arrives.
                if (DcsEvent.CONFIG_PUSHED.equals((DcsEvent) res)) {
                    ((DeviceConnectionManager) target).otaUpdater.start();
                    return;
                }
                return;
            }

            case 2: {
                Object target = this.owner;
                ErrorRecoverability recoverability = (ErrorRecoverability) res;
                DeviceConnectionManager deviceConnectionManager = (DeviceConnectionManager) target;
                // Every lost connection writes the event log entry and disconnects, and only the
                // reported status differs. Any value other than RECOVERABLE, null included,
                // reports CONNECTION_UNRECOVERABLE.
                deviceConnectionManager.eventLog.logEvent("Lost connection to the dock.");
                deviceConnectionManager.disconnect();
                if (recoverability == ErrorRecoverability.RECOVERABLE) {
                    deviceConnectionManager.statusListener.onStatus(ConnectionState2.CONNECTION_LOST);
                    return;
                } else {
                    deviceConnectionManager.statusListener.onStatus(ConnectionState2.CONNECTION_UNRECOVERABLE);
                    return;
                }
            }

            case 3: {
                Object target = this.owner;
                DockConnectivityManager dockConnectivityManager = (DockConnectivityManager) target;
                // pendingCount counts finished status rounds and resets to 0 when it reaches
                // maxRetries, so the OK message is logged once per maxRetries rounds. With
                // maxRetries 3, rounds one and two only increment, round three logs and resets,
                // and round six logs again. A maxRetries of 1 or less logs on every round.
                if (++dockConnectivityManager.pendingCount >= dockConnectivityManager.maxRetries) {
                    dockConnectivityManager.pendingCount = 0;
                    DeviceConnectionManager.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DeviceConnectionManager", "lambda$enableInauthenticFeatures$7", 384, "DeviceConnectionManager.java").log("Dock connection status OK.");
                }
                // The finished exchange and its queued timeouts are dropped before the next round
                // is scheduled, so the new round starts with none pending. The next round runs
                // DispatchTask kind 17 on the same manager.
                dockConnectivityManager.statusExchange = null;
                dockConnectivityManager.timeoutQueue.clear();
                // The next status round runs after checkInterval in whole seconds. toSeconds()
                // truncates, so 1.5 s becomes 1 s.
                dockConnectivityManager.taskQueue.track(dockConnectivityManager.executor.schedule(new DispatchTask(target, 17), DockConnectivityManager.checkInterval.toSeconds(), TimeUnit.SECONDS));
                return;
            }

            case 4: {
                Object target = this.owner;
                // Any error ends the connectivity checks. The manager is closed and then onDone
                // runs, with no retry at this level, unlike the timeout retries in kind 11.
                DockConnectivityManager.LOG.atInfo().withCause((Throwable) res).withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DockConnectivityManager", "onExchangeError", 139, "DockConnectivityManager.java").log("Error in communication with dock.");
                DockConnectivityManager dockConnectivityManager = (DockConnectivityManager) target;
                dockConnectivityManager.close();
                dockConnectivityManager.onDone.run();
                return;
            }

            case 5: {
                Object target = this.owner;
                DockResponse dockResponse = (DockResponse) res;
                // All three failure paths of the identity exchange (a wrong type here, a parse
                // error below, and kind 6) clear exchange and complete result with null. Waiting
                // code therefore has to treat null as failure, since no exception is set on the
                // future.
                if (!ResponseTypeChecker.checkResponseType(dockResponse, ResponseType.DOCK_IDENTITY)) {
                    DockIdentityExchange identityExchange = (DockIdentityExchange) target;
                    identityExchange.exchange = null;
                    identityExchange.result.set(null);
                    return;
                }
                DockIdentityExchange.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DockIdentityExchange", "handleDockIdentity", 81, "DockIdentityExchange.java").log("Received DockIdentity.");
                MessageTypeRegistry message;
                try {
                    // The payload is read as an Any only when payloadCase is 6. Otherwise the
                    // empty default Any is unpacked. Kinds 8, 13 and 17 read their payloads the
                    // same way.
                    message = (MessageTypeRegistry) ProtoUtils.unpack(dockResponse.payloadCase == 6 ? (Any) dockResponse.payload : Any.DEFAULT_INSTANCE, MessageTypeRegistry.DEFAULT_INSTANCE);
                } catch (InvalidProtocolBufferException e) {
                    ErrorLogger.logWithCause(DockIdentityExchange.LOG.atSevere(), "Failed to parse DockIdentityResponse.", "com/google/android/apps/nest/dockmanager/app/device/DockIdentityExchange", "handleDockIdentity", 'X', "DockIdentityExchange.java", e);
                    DockIdentityExchange identityExchange = (DockIdentityExchange) target;
                    identityExchange.exchange = null;
                    identityExchange.result.set(null);
                    return;
                }
                // If the unpacked message holds a case other than 10, a default DockIdentity is
                // used, and its fields are passed on as they are instead of the exchange failing.
                DockIdentity dockIdentity = message.payloadCase == 10 ? (DockIdentity) message.payload : DockIdentity.DEFAULT_INSTANCE;
                DockIdentityExchange identityExchange = (DockIdentityExchange) target;
                // exchange is cleared before result is set, so code that reacts to the completed
                // future already sees no exchange in progress.
                identityExchange.exchange = null;
                SettableFuture resultSubject = identityExchange.result;
                String deviceModel = dockIdentity.deviceModel;
                String manufacturer = dockIdentity.manufacturer;
                String productName = dockIdentity.productName;
                String buildNumber = dockIdentity.buildNumber;
                // Maps the proto enum number to the identity's build type; unknown values become 1.
                int buildType = 0;
                switch (dockIdentity.buildType) {
                    case 0:
                        buildType = 2;
                        break;
                    case 1:
                        buildType = 3;
                        break;
                    case 2:
                        buildType = 4;
                        break;
                    case 3:
                        buildType = 5;
                        break;
                    default:
                        break;
                }
                // For example, proto value 2 maps to 4, while an unrecognized value such as 9
                // leaves buildType 0, which becomes 1. Kind 16 refuses a forced push for the
                // mapped value 5, which comes from proto value 3.
                int mappedBuildType = buildType == 0 ? 1 : buildType;
                String releaseChannel = dockIdentity.releaseChannel;
                String serialNumber = dockIdentity.serialNumber;
                // ImmutableMap.copyOf makes the identity value hold its own snapshot of the
                // properties, separate from the proto's map.
                ImmutableMap properties = ImmutableMap.copyOf(Collections.unmodifiableMap(dockIdentity.properties));
                String board = dockIdentity.board;
                String virtualReleaseChannel = dockIdentity.virtualReleaseChannel;
                resultSubject.set(new DockIdentityValue(deviceModel, manufacturer, productName, buildNumber, mappedBuildType, releaseChannel, serialNumber, properties, board, virtualReleaseChannel));
                return;
            }

            case 6: {
                Object target = this.owner;
                DockIdentityExchange.LOG.atSevere().withCause((Throwable) res).withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DockIdentityExchange", "onExchangeError", 50, "DockIdentityExchange.java").log("Error in Dock communication.");
                DockIdentityExchange identityExchange = (DockIdentityExchange) target;
                identityExchange.exchange = null;
                identityExchange.result.set(null);
                return;
            }

            case 7: {
                Object target = this.owner;
                LoggingApi logBuilder = DockInitialization.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DockInitialization", "lambda$sendConnectionState$1", 353, "DockInitialization.java");
                // Here the owner is the ConnectionStatusMessage that was sent and res is unused; this only
                // logs success.
                ConnectionStatusMessage statusResult = (ConnectionStatusMessage) target;
                // forNumber returns null for a number outside the enum, and the log call replaces
                // that null with UNRECOGNIZED. Nothing else happens on success.
                ConnectionStatus connectionStatus = ConnectionStatus.forNumber(statusResult.status);
                logBuilder.log("sendHostConnectionState (%s, %b) succeeded.", connectionStatus == null ? ConnectionStatus.UNRECOGNIZED : connectionStatus, statusResult.authenticated);
                return;
            }

            case 8: {
                Object target = this.owner;
                DockResponse dockResponse = (DockResponse) res;
                // This branch handles the response to requestHgsId from kind 13. It expects a
                // CONFIGURATION response, and a mismatch ends initialization as failed.
                DockInitialization.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DockInitialization", "handleGetHgsIdResponse", 257, "DockInitialization.java").log("handleGetHgsIdResponse");
                if (!ResponseTypeChecker.checkResponseType(dockResponse, ResponseType.CONFIGURATION)) {
                    DockInitialization dockInitialization = (DockInitialization) target;
                    // Clearing activeRequest and completing the result with null ends
                    // initialization as failed. The other failure paths in kinds 10, 11 and 13 do
                    // the same.
                    dockInitialization.activeRequest = null;
                    dockInitialization.result.set(null);
                    return;
                }
                DockInitialization.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DockInitialization", "handleGetHgsIdResponse", 265, "DockInitialization.java").log("Received GetHgsIdResponse.");
                MessageTypeRegistry message;
                try {
                    message = (MessageTypeRegistry) ProtoUtils.unpack(dockResponse.payloadCase == 6 ? (Any) dockResponse.payload : Any.DEFAULT_INSTANCE, MessageTypeRegistry.DEFAULT_INSTANCE);
                } catch (InvalidProtocolBufferException e) {
                    ErrorLogger.logWithCause(DockInitialization.LOG.atSevere(), "Failed to parse GetHgsIdResponse.", "com/google/android/apps/nest/dockmanager/app/device/DockInitialization", "handleGetHgsIdResponse", 'Đ', "DockInitialization.java", e);
                    DockInitialization dockInitialization = (DockInitialization) target;
                    dockInitialization.activeRequest = null;
                    dockInitialization.result.set(null);
                    return;
                }
                // getClass() throws NullPointerException if unpacking returned null, so it works
                // as a null check before payload fields are read. If the payload case is not 1,
                // hgsId comes from a default ToggleSettings.
                message.getClass();
                String hgsId = (message.payloadCase == 1 ? (ToggleSettings) message.payload : ToggleSettings.DEFAULT_INSTANCE).hgsId;
                DockInitialization dockInitialization = (DockInitialization) target;
                DockInfo dockInfo = dockInitialization.dockInfo;
                String version = dockInfo.platformVersion;
                String product = dockInfo.product;
                boolean authenticated = dockInfo.authenticated;
                // DockInfo is rebuilt, not changed. It keeps the version, product and
                // authenticated values set by kind 13 and adds the ID through Optional.of, which
                // throws on a null hgsId. completeInitialization runs only after the new value is
                // stored.
                dockInitialization.dockInfo = new DockInfo(version, product, authenticated, Optional.of(hgsId));
                dockInitialization.completeInitialization();
                return;
            }

            case 9: {
                Throwable th = (Throwable) this.owner;
                // Here the failure arrives as owner, not res. A failed host connection status send
                // is only logged, and this branch neither touches initialization state nor
                // completes any future.
                DockInitialization.LOG.atWarning().withCause(th).withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DockInitialization", "lambda$sendConnectionState$2", 357, "DockInitialization.java").log("Error in sending HostConnectionStatus.");
                return;
            }

            case 10: {
                Object target = this.owner;
                DockResponse dockResponse = (DockResponse) res;
                ResponseCategory responseType = ResponseCategory.SYSTEM_INFORMATION;
                // classify derives the response's type, and received and expected types are
                // compared by their value fields with equals.
                ResponseTypeResult receivedType = ResponseTypeChecker.standardFactory.classify(dockResponse);
                ResponseTypeResult expectedType = new ResponseTypeResult(responseType);
                // Compares the types directly instead of calling checkResponseType, and logs both
                // on mismatch.
                if (!receivedType.value.equals(expectedType.value)) {
                    ResponseTypeChecker.LOG.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/ResponseTypeChecker", "checkResponseType", 34, "ResponseTypeChecker.java").log("Received incorrect type: %s, expected: %s.", receivedType.value, expectedType.value);
                    DockInitialization dockInitialization = (DockInitialization) target;
                    dockInitialization.activeRequest = null;
                    dockInitialization.result.set(null);
                    return;
                }
                // SystemInformation arrives in payload case 7 and is read as a CredentialsMessage;
                // any other case gives the default message. The new DockInfo starts with
                // authenticated false, which kind 13 later replaces with the verification outcome.
                CredentialsMessage credentialsMessage = dockResponse.payloadCase == 7 ? (CredentialsMessage) dockResponse.payload : CredentialsMessage.DEFAULT_INSTANCE;
                DockInfo systemInfo = DockInfo.create(credentialsMessage.version, credentialsMessage.product, false);
                DockInitialization dockInitialization = (DockInitialization) target;
                dockInitialization.dockInfo = systemInfo;
                String version = dockInitialization.dockInfo.platformVersion;
                // The last-connected record is saved on every SystemInformation response, before
                // authentication, so it is written even for a dock that later fails to
                // authenticate. apply() updates the in-memory preferences at once and writes to
                // disk in the background. The timestamp is stored in whole epoch seconds, so the
                // sub-second part is dropped.
                LastConnectedDevice lastConnectedDevice = LastConnectedDevice.create(version, Instant.now());
                SharedPreferences.Editor edit = dockInitialization.settings.preferences.edit();
                edit.putString("last-connected-dock-build-number", lastConnectedDevice.buildNumber);
                edit.putLong("last-connected-dock-timestamp", lastConnectedDevice.connectedTimestamp.getEpochSecond());
                edit.apply();
                DockSettingsManager.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/settings/DockSettingsManager", "saveLastConnectedDevice", 113, "DockSettingsManager.java").log("Saved build number: %s @ %s", lastConnectedDevice.buildNumber, lastConnectedDevice.connectedTimestamp);
                LoggingApi logBuilder = DockInitialization.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DockInitialization", "handleSystemInformation", 157, "DockInitialization.java");
                DockInfo receivedInfo = dockInitialization.dockInfo;
                logBuilder.log("Received SystemInformation. product: %s, version: %s", receivedInfo.product, receivedInfo.platformVersion);
                // requestAuthentication is called last, after dockInfo is stored, because kind 13
                // reads dockInfo.product when it validates the certificate chain.
                dockInitialization.requestAuthentication();
                return;
            }

            case 11: {
                Object target = this.owner;
                Throwable error = (Throwable) res;
                // Only an exact TimeoutException class is retried; subclasses and all other errors
                // fail at once. The limit is checked before the increment, so retryCount values 0
                // through 4 retry and the sixth timeout fails, which gives five retries in all.
                if (TimeoutException.class.equals(error.getClass()) && ((DockInitialization) target).retryCount < 5) {
                    // If the result already completed, a late timeout does nothing. This keeps a
                    // finished initialization from being restarted.
                    if (((DockInitialization) target).result.isDone()) {
                        return;
                    }
                    ErrorLogger.logWithCause(DockInitialization.LOG.atWarning(), "Timed out waiting for response, retrying init/auth.", "com/google/android/apps/nest/dockmanager/app/device/DockInitialization", "onExchangeError", 'i', "DockInitialization.java", error);
                    ((DockInitialization) target).retryCount++;
                    // The runnable kind depends on how far dockInfo got. An authenticated dockInfo
                    // submits kind 0, an unauthenticated one submits kind 2, and no dockInfo yet
                    // submits kind 1. Each submission is tracked by sequencer.
                    DockInitialization dockInitialization = (DockInitialization) target;
                    DockInfo dockInfo = dockInitialization.dockInfo;
                    if (dockInfo != null && dockInfo.authenticated) {
                        dockInitialization.sequencer.track(dockInitialization.executor.submit(new SwitchRunnable(target, 0)));
                        return;
                    } else if (dockInfo != null) {
                        dockInitialization.sequencer.track(dockInitialization.executor.submit(new SwitchRunnable(target, 2)));
                        return;
                    } else {
                        dockInitialization.sequencer.track(dockInitialization.executor.submit(new SwitchRunnable(target, 1)));
                        return;
                    }
                }
                // Reached for non-timeout errors and once retries run out. Setting the result to
                // null is how failure is reported to whoever waits on it.
                ErrorLogger.logWithCause(DockInitialization.LOG.atSevere(), "Error in Dock communication.", "com/google/android/apps/nest/dockmanager/app/device/DockInitialization", "onExchangeError", 'u', "DockInitialization.java", error);
                ((DockInitialization) target).activeRequest = null;
                ((DockInitialization) target).result.set(null);
                return;
            }

            case 12: {
                Object target = this.owner;
                LoggingApi logBuilder = DockInitialization.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DockInitialization", "lambda$sendConnectionState$0", 343, "DockInitialization.java");
                // Here the owner is the ConnectionStatusMessage that was sent and res is unused; this only
                // logs success.
                ConnectionStatusMessage statusResult = (ConnectionStatusMessage) target;
                ConnectionStatus connectionStatus = ConnectionStatus.forNumber(statusResult.status);
                logBuilder.log("sendConnectionState (%s, %b) succeeded.", connectionStatus == null ? ConnectionStatus.UNRECOGNIZED : connectionStatus, statusResult.authenticated);
                return;
            }

            case 13: {
                Object target = this.owner;
                DockResponse dockResponse = (DockResponse) res;
                if (!ResponseTypeChecker.checkResponseType(dockResponse, ResponseType.AUTHENTICATION_RESPONSE)) {
                    DockInitialization dockInitialization = (DockInitialization) target;
                    dockInitialization.activeRequest = null;
                    dockInitialization.result.set(null);
                    return;
                }
                DockInitialization.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DockInitialization", "handleAuthenticationResponse", 197, "DockInitialization.java").log("Received AuthenticationResponse.");
                MessageTypeRegistry message;
                try {
                    message = (MessageTypeRegistry) ProtoUtils.unpack(dockResponse.payloadCase == 6 ? (Any) dockResponse.payload : Any.DEFAULT_INSTANCE, MessageTypeRegistry.DEFAULT_INSTANCE);
                } catch (InvalidProtocolBufferException e) {
                    ErrorLogger.logWithCause(DockInitialization.LOG.atSevere(), "Failed to parse AuthenticationResponse.", "com/google/android/apps/nest/dockmanager/app/device/DockInitialization", "handleAuthenticationResponse", 'Ì', "DockInitialization.java", e);
                    DockInitialization dockInitialization = (DockInitialization) target;
                    dockInitialization.activeRequest = null;
                    dockInitialization.result.set(null);
                    return;
                }
                message.getClass();
                // AuthenticationResponse is payload case 8. Any other case gives a default
                // response, whose fields are then used as they are.
                AuthenticationResponse authenticationResponse = message.payloadCase == 8 ? (AuthenticationResponse) message.payload : AuthenticationResponse.DEFAULT_INSTANCE;
                DockInitialization dockInitialization = (DockInitialization) target;
                DockAuthenticator dockAuthenticator = dockInitialization.authenticator;
                String product = dockInitialization.dockInfo.product;
                String nonce = authenticationResponse.nonce;
                String timestamp = authenticationResponse.timestamp;
                // authToken comes from the initialization object, not from the response. The
                // nonce, timestamp, signature and certificate chain all come from the dock's
                // response.
                ByteString authToken = dockInitialization.authToken;
                ByteString signature = authenticationResponse.signature;
                boolean verified = false;
                // validateCertificate receives the product reported in kind 10 and the chain from
                // the response. A null result leaves verified false and skips all signature work.
                X509Certificate certificate = dockAuthenticator.validateCertificate(product, authenticationResponse.certificateChain);
                if (certificate == null) {
                    DockAuthenticator.LOG.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DockAuthenticator", "verify", 142, "DockAuthenticator.java").log("Invalid certificate chain, skip signature verification.");
                } else {
                    // The signed text is nonce, timestamp and the token's toStringUtf8() joined by
                    // commas, in that order, encoded as UTF-8. For example, nonce "n1", timestamp
                    // "t1" and token text "k" give the bytes of "n1,t1,k". Any change to order,
                    // separator or charset makes verify() return false for every dock.
                    byte[] signedBytes = String.format("%s,%s,%s", nonce, timestamp, authToken.toStringUtf8()).getBytes(StandardCharsets.UTF_8);
                    PublicKey publicKey = certificate.getPublicKey();
                    try {
                        // getInstance throws if the platform has no SHA256withRSA provider. That
                        // exception is caught below too, so verified stays false.
                        Signature verifier = Signature.getInstance("SHA256withRSA");
                        verifier.initVerify(publicKey);
                        verifier.update(signedBytes);
                        // A malformed signature string throws here and is caught below, so
                        // verified stays false.
                        verified = verifier.verify(Base64.decode(signature.toByteArray(), Base64.DEFAULT));
                    } catch (Exception e) {
                        ErrorLogger.logWithCause(DockAuthenticator.LOG.atSevere(), "Failed to verify signature.", "com/google/android/apps/nest/dockmanager/app/device/DockAuthenticator", "verifyInternal", (char) 167, "DockAuthenticator.java", e);
                    }
                }
                DockInfo dockInfo = dockInitialization.dockInfo;
                // The three-argument create keeps version and product and records the outcome. It
                // runs on both paths, so completeInitialization after a failure sees authenticated
                // false, and requestHgsId after success leaves authenticated true for kind 8 to
                // copy.
                dockInitialization.dockInfo = DockInfo.create(dockInfo.platformVersion, dockInfo.product, verified);
                // Only a verified dock goes on to the ID request. An unverified one completes
                // initialization at once with authenticated false, without completing result with
                // null.
                if (verified) {
                    dockInitialization.requestHgsId();
                    return;
                } else {
                    DockInitialization.LOG.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DockInitialization", "handleAuthenticationResponse", 227, "DockInitialization.java").log("Failed to authenticate the dock.");
                    dockInitialization.completeInitialization();
                    return;
                }
            }

            case 14: {
                Object target = this.owner;
                // The cast unboxes, so a null res throws NullPointerException. true skips straight
                // to reporting success. false logs which URL failed and may retry once over the
                // insecure URL.
                boolean uploaded = (Boolean) res;
                if (!uploaded) {
                    MetricsStream metricsStream = (MetricsStream) target;
                    MetricsLogMessage metricsLogMessage = metricsStream.session.metricsLog;
                    if (metricsLogMessage.httpsEnabled) {
                        MetricsStream.LOG.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/MetricsStream", "uploadDone", 237, "MetricsStream.java").log("Failed to upload metrics log with secure URL.");
                    } else {
                        MetricsStream.LOG.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/MetricsStream", "uploadDone", 239, "MetricsStream.java").log("Failed to upload metrics log with insecure URL.");
                    }
                    int attemptCount = metricsLogMessage.attemptCount;
                    // The insecure-URL retry runs only for a failed secure upload with attemptCount
                    // 2 to 9 and a nonzero errorCode. The rebuilt log has httpsEnabled false, so a
                    // second failure cannot retry again and ends in finishUpload.
                    if (attemptCount < 10 && attemptCount > 1 && metricsLogMessage.errorCode != 0 && metricsLogMessage.httpsEnabled) {
                        // Rebuild the log with the secure-URL flag cleared and upload it again.
                        MetricsSession metricsSession = metricsStream.session;
                        MetricsLogMessage currentLog = metricsSession.metricsLog;
                        // The builder starts as a copy of the current log. Each field written
                        // below also sets its presence bit (1 attemptCount, 8 httpsEnabled, 4 errorCode, 2
                        // responseCode).
                        GeneratedMessageLiteBuilder builder = (GeneratedMessageLiteBuilder) currentLog.dynamicMethod(5);
                        builder.mergeFrom(currentLog);
                        // attemptCount, errorCode and responseCode are written back with the
                        // values they already hold. The rebuilt log differs from the old one only
                        // in httpsEnabled and in the presence bits.
                        int logAttemptCount = metricsSession.metricsLog.attemptCount;
                        if (!builder.instance.isMutable()) {
                            builder.copyOnWrite();
                        }
                        MetricsLogMessage mutableLog = (MetricsLogMessage) builder.instance;
                        mutableLog.bitField0 |= 1;
                        mutableLog.attemptCount = logAttemptCount;
                        if (!builder.instance.isMutable()) {
                            builder.copyOnWrite();
                        }
                        mutableLog = (MetricsLogMessage) builder.instance;
                        mutableLog.bitField0 |= 8;
                        mutableLog.httpsEnabled = false;
                        int errorCode = metricsSession.metricsLog.errorCode;
                        if (!builder.instance.isMutable()) {
                            builder.copyOnWrite();
                        }
                        mutableLog = (MetricsLogMessage) builder.instance;
                        mutableLog.bitField0 |= 4;
                        mutableLog.errorCode = errorCode;
                        int responseCode = metricsSession.metricsLog.responseCode;
                        if (!builder.instance.isMutable()) {
                            builder.copyOnWrite();
                        }
                        mutableLog = (MetricsLogMessage) builder.instance;
                        mutableLog.bitField0 |= 2;
                        mutableLog.responseCode = responseCode;
                        metricsSession.metricsLog = (MetricsLogMessage) builder.build();
                        MetricsStream.LOG.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/MetricsStream", "uploadDone", 249, "MetricsStream.java").log("Retry with insecure URL.");
                        // The retry goes through this branch again with a new kind 14 callback.
                        // This path returns without sending a status to the dock, which is sent
                        // only once the retry has completed.
                        metricsStream.sequencer.trackWithCallback(metricsStream.uploader.uploadMetricsLog(metricsStream.session), new DockCallback(target, 14));
                        return;
                    }
                    MetricsStream.LOG.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/MetricsStream", "uploadDone", 254, "MetricsStream.java").log("Failed to upload metrics log.");
                }
                MetricsStream finishedStream = (MetricsStream) target;
                // The dock receives the final upload outcome, which is true or false after any
                // retry, and then resetStream(2) runs on the same stream.
                finishedStream.sendMetricsStatusToDock(uploaded);
                finishedStream.resetStream(2);
                return;
            }

            case 15: {
                Object target = this.owner;
                // res says whether the update is still available after staging. checkingEnabled is
                // checked again here, and when it is false the update is dropped with
                // inactivate(false) and no stream is opened.
                if ((Boolean) res) {
                    OtaManager otaManager = (OtaManager) target;
                    if (!otaManager.checkingEnabled) {
                        OtaManager.LOG.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "streamUpdate", 593, "OtaManager.java").log("Ignoring update due to update being disabled after update check.");
                        otaManager.inactivate(false);
                        return;
                    }
                    OtaManager.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "streamUpdate", 598, "OtaManager.java").log("Streaming update.");
                    // Each staged update gets a new push stream, whose listener is attached
                    // before the first chunk is requested.
                    otaManager.pushStream = otaManager.dockCommunication.openStream();
                    otaManager.pushStream.setListener((StreamListener) target);
                    otaManager.getNextBytes();
                    return;
                }
                // An unavailable update writes dock error 7 and calls restartOnError(true). It is
                // the only call in this class that passes true; kinds 17 and 19 pass false.
                OtaManager.LOG.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "lambda$stageUpdateOrHalt$6", 528, "OtaManager.java").log("Update became unavailable. Restarting.");
                OtaErrors.writeDockError(7);
                ((OtaManager) target).restartOnError(true);
                return;
            }

            case 16: {
                Object target = this.owner;
                DockIdentityValue deviceIdentity = (DockIdentityValue) res;
                // A mapped build type of 5 blocks a forced push and completes pendingFuture with
                // Optional.of(false). Any other build type submits runnable kind 4 on the
                // scheduler, tracked by checkTasks.
                if (deviceIdentity.buildType == 5) {
                    OtaManager.LOG.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "handleDockIdentityWhenForceUpdate", 575, "OtaManager.java").log("Unable to force pushing OTA to a production dock.");
                    ((OtaManager) target).pendingFuture.set(Optional.of(false));
                    return;
                }
                OtaManager.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "handleDockIdentityWhenForceUpdate", 579, "OtaManager.java").log("Force pushing OTA.");
                OtaManager otaManager = (OtaManager) target;
                otaManager.checkTasks.track(otaManager.scheduler.submit(new SwitchRunnable(target, 4)));
                return;
            }

            case 17: {
                Object target = this.owner;
                DockResponse dockResponse = (DockResponse) res;
                OtaManager otaManager = (OtaManager) target;
                // checkingEnabled is checked before the response type, so a response arriving
                // after checks were turned off is ignored, with no error written and no restart,
                // even if it is malformed.
                if (!otaManager.checkingEnabled) {
                    OtaManager.LOG.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "handleOtaState", 377, "OtaManager.java").log("Ignoring handleOtaState response, checkingEnabled == false.");
                    return;
                } else if (!ResponseTypeChecker.checkResponseType(dockResponse, ResponseType.OTA_STATE)) {
                    OtaManager.LOG.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "handleOtaState", 382, "OtaManager.java").log("Received incorrect DockResponse type, expecting OtaState.");
                    OtaErrors.writeDockError(8);
                    otaManager.restartOnError(false);
                    return;
                } else {
                    MessageTypeRegistry message;
                    try {
                        message = (MessageTypeRegistry) ProtoUtils.unpack(dockResponse.payloadCase == 6 ? (Any) dockResponse.payload : Any.DEFAULT_INSTANCE, MessageTypeRegistry.DEFAULT_INSTANCE);
                    } catch (InvalidProtocolBufferException e) {
                        ErrorLogger.logWithCause(OtaManager.LOG.atSevere(), "Failed to parse OtaState.", "com/google/android/apps/nest/dockmanager/app/device/OtaManager", "handleOtaState", (char) 399, "OtaManager.java", e);
                        // Each failure writes its own dock error code before restarting: 8 for a
                        // wrong response type and 4 for a parse failure.
                        OtaErrors.writeDockError(4);
                        otaManager.restartOnError(false);
                        return;
                    }
                    SessionState sessionState = message.payloadCase == 2 ? (SessionState) message.payload : SessionState.DEFAULT_INSTANCE;
                    ProtoDuration lastUpdate = sessionState.lastUpdate;
                    if (lastUpdate == null) {
                        lastUpdate = ProtoDuration.DEFAULT_INSTANCE;
                    }
                    Durations.checkValid(lastUpdate);
                    long lastUpdateSeconds = lastUpdate.seconds;
                    // For example, with a checkInterval of 3600 seconds and intervalBypassed
                    // false, a lastUpdate of 120 seconds defers the check. A lastUpdate of 0 or
                    // 4000 seconds goes on to the identity request, and inProgress true defers
                    // whatever lastUpdate is. intervalBypassed true skips the deferral entirely.
                    if (!otaManager.intervalBypassed && (sessionState.inProgress || (lastUpdateSeconds != 0L && lastUpdateSeconds < otaManager.checkInterval.toSeconds()))) {
                        OtaManager.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "handleOtaState", 416, "OtaManager.java").logCheckDeferred(otaManager.checkInterval.toSeconds(), sessionState.inProgress);
                        // A deferred check inactivates the manager and then schedules runnable
                        // kind 3 after checkInterval, truncated to whole seconds.
                        otaManager.inactivate(false);
                        otaManager.checkTasks.track(otaManager.scheduler.schedule(new SwitchRunnable(target, 3), otaManager.checkInterval.toSeconds(), TimeUnit.SECONDS));
                        return;
                    }
                    OtaManager.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "handleOtaState", 426, "OtaManager.java").log("Requesting DockIdentity.");
                    // A new DockIdentityExchange is created for every check, and its begin()
                    // future is handled by kind 19 on the same manager.
                    otaManager.dockIdentityExchange = new DockIdentityExchange(otaManager.scheduler, otaManager.dockCommunication);
                    otaManager.checkTasks.trackWithCallback(otaManager.dockIdentityExchange.begin(), new DockCallback(target, 19));
                    return;
                }
            }

            case 18: {
                Object target = this.owner;
                Throwable error = (Throwable) res;
                // Only an exact TimeoutException skips writing an error, and any other failure
                // writes dock error 3. Both paths then submit runnable kind 6, so a timeout is
                // handled like other failures apart from the error record.
                if (TimeoutException.class.equals(error.getClass())) {
                    ErrorLogger.logWithCause(OtaManager.LOG.atWarning(), "Timed out to request OtaState.", "com/google/android/apps/nest/dockmanager/app/device/OtaManager", "handleOtaStateFail", (char) 361, "OtaManager.java", error);
                } else {
                    ErrorLogger.logWithCause(OtaManager.LOG.atWarning(), "Failed to request OtaState.", "com/google/android/apps/nest/dockmanager/app/device/OtaManager", "handleOtaStateFail", (char) 363, "OtaManager.java", error);
                    OtaErrors.writeDockError(3);
                }
                OtaManager otaManager = (OtaManager) target;
                otaManager.checkTasks.track(otaManager.scheduler.submit(new SwitchRunnable(target, 6)));
                return;
            }

            case 19: {
                Object target = this.owner;
                DockIdentityValue deviceIdentity = (DockIdentityValue) res;
                OtaManager otaManager = (OtaManager) target;
                // checkingEnabled is tested first here as well. A null identity, the value the
                // exchange's failure paths in kinds 5 and 6 set, writes error 5 and restarts.
                if (!otaManager.checkingEnabled) {
                    OtaManager.LOG.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "handleDockIdentity", 434, "OtaManager.java").log("Ignoring handleDockIdentity response, checkingEnabled == false.");
                    return;
                } else if (deviceIdentity == null) {
                    OtaManager.LOG.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "handleDockIdentity", 439, "OtaManager.java").log("Failed to retrieve DockIdentity.");
                    OtaErrors.writeDockError(5);
                    otaManager.restartOnError(false);
                    return;
                } else {
                    OtaManager.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "handleDockIdentity", 450, "OtaManager.java").log("Received DockIdentity, checking for update.");
                    // dockIdentity is stored first because the saves below read releaseChannel and
                    // serialNo from the stored field, not from the callback argument.
                    otaManager.dockIdentity = deviceIdentity;
                    // A new update session is created on every check and given the manager's
                    // serverUrl before any query runs.
                    otaManager.updateSession = ((UpdateSourceFactory) otaManager.updateSourceFactory).create();
                    otaManager.updateSession.setServerUrl(otaManager.serverUrl);
                    DockSettingsManager channelSettings = otaManager.settingsManager;
                    String releaseChannel = otaManager.dockIdentity.releaseChannel;
                    // Each value is saved with its own editor and apply(), which queues three
                    // separate background writes. The attempt timestamp is taken in epoch seconds
                    // just before the query starts, not when it finishes.
                    SharedPreferences.Editor channelEditor = channelSettings.preferences.edit();
                    channelEditor.putString("release-channel", releaseChannel);
                    channelEditor.apply();
                    DockSettingsManager.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/settings/DockSettingsManager", "saveReleaseChannel", 194, "DockSettingsManager.java").log("Saved release channel: %s", releaseChannel);
                    DockSettingsManager serialSettings = otaManager.settingsManager;
                    String serialNumber = otaManager.dockIdentity.serialNo;
                    SharedPreferences.Editor serialEditor = serialSettings.preferences.edit();
                    serialEditor.putString("serial-number", serialNumber);
                    serialEditor.apply();
                    DockSettingsManager.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/settings/DockSettingsManager", "saveSerialNumber", 206, "DockSettingsManager.java").log("Saved serial number: %s", serialNumber);
                    DockSettingsManager attemptSettings = otaManager.settingsManager;
                    Instant attemptTime = Instant.now();
                    SharedPreferences.Editor attemptEditor = attemptSettings.preferences.edit();
                    attemptEditor.putLong("ota-attempt-timestamp", attemptTime.getEpochSecond());
                    attemptEditor.apply();
                    DockSettingsManager.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/settings/DockSettingsManager", "saveLastOtaAttemptTimestamp", 183, "DockSettingsManager.java").log("Saved OTA attempt timestamp: %d", attemptTime.getEpochSecond());
                    ListenableFutureTracker listenableFutureTracker = otaManager.checkTasks;
                    // The session is cast to its concrete class, so a factory that returns another
                    // UpdateSource throws ClassCastException here and in the default branch.
                    // reset() runs before the query task is submitted to the session's executor,
                    // and the query's result goes to DispatchCallback kind 1.
                    OtaSourceOmaha otaSourceOmaha = (OtaSourceOmaha) otaManager.updateSession;
                    otaSourceOmaha.reset();
                    listenableFutureTracker.trackWithCallback(otaSourceOmaha.executor.submit(new QueryForUpdateTask(otaSourceOmaha, deviceIdentity)), new DispatchCallback(target, 1));
                    return;
                }
            }

            default: {
                Object target = this.owner;
                ByteString chunk = (ByteString) res;
                OtaManager otaManager = (OtaManager) target;
                // isComplete() is read before the request is built, and its value becomes the last
                // flag on this chunk.
                boolean isLast = otaManager.updateSession.isComplete();
                UpdateSource updateSource = otaManager.updateSession;
                OmahaResponse omahaResponse = ((OtaSourceOmaha) updateSource).response;
                omahaResponse.getClass();
                // The update is sent as foreground when the response asks for a reboot or for
                // the foreground.
                boolean foreground = omahaResponse.rebootNow || omahaResponse.foreground;
                omahaResponse.getClass();
                boolean silent = omahaResponse.fdr;
                // The update hash is attached to every chunk, not only the last one.
                ByteString digest = updateSource.getUpdateHash();
                OtaManager.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "lambda$queueNextChunk$7", 626, "OtaManager.java").log("Sending OtaPush, isLast: %s, isForeground: %s, payload size: %d", isLast, foreground, chunk.size());
                GeneratedMessageLiteBuilder requestBuilder = DcsStatusRequest.DEFAULT_INSTANCE.createBuilder();
                GeneratedMessageLiteBuilder envelopeBuilder = MessageCatalog.DEFAULT_INSTANCE.createBuilder();
                GeneratedMessageLiteBuilder flagsBuilder = SettingsFlags.DEFAULT_INSTANCE.createBuilder();
                // Each field write first makes sure the builder's instance is mutable, through
                // copyOnWrite, and then sets the field directly on that instance. The same steps
                // repeat for silent, digest, last and payload.
                if (!flagsBuilder.instance.isMutable()) {
                    flagsBuilder.copyOnWrite();
                }
                SettingsFlags settingsFlags = (SettingsFlags) flagsBuilder.instance;
                settingsFlags.foreground = foreground;
                if (!settingsFlags.isMutable()) {
                    flagsBuilder.copyOnWrite();
                }
                settingsFlags = (SettingsFlags) flagsBuilder.instance;
                settingsFlags.silent = silent;
                if (!settingsFlags.isMutable()) {
                    flagsBuilder.copyOnWrite();
                }
                settingsFlags = (SettingsFlags) flagsBuilder.instance;
                settingsFlags.digest = digest;
                if (!settingsFlags.isMutable()) {
                    flagsBuilder.copyOnWrite();
                }
                settingsFlags = (SettingsFlags) flagsBuilder.instance;
                settingsFlags.last = isLast;
                if (!settingsFlags.isMutable()) {
                    flagsBuilder.copyOnWrite();
                }
                settingsFlags = (SettingsFlags) flagsBuilder.instance;
                // getClass() throws NullPointerException for a null chunk before it is stored as
                // the payload.
                chunk.getClass();
                settingsFlags.payload = chunk;
                if (!envelopeBuilder.instance.isMutable()) {
                    envelopeBuilder.copyOnWrite();
                }
                MessageCatalog envelope = (MessageCatalog) envelopeBuilder.instance;
                SettingsFlags builtFlags = (SettingsFlags) flagsBuilder.build();
                builtFlags.getClass();
                // The flags fill the envelope's payload oneof. The case number must be set together
                // with the payload, or the payload is not read as that case.
                envelope.payload = builtFlags;
                envelope.payloadCase = 4;
                // The envelope is packed into an Any-style wrapper, which becomes the request
                // oneof of the status request.
                Any packedEnvelope = ProtoUtils.pack(envelopeBuilder.build());
                if (!requestBuilder.instance.isMutable()) {
                    requestBuilder.copyOnWrite();
                }
                DcsStatusRequest dcsStatusRequest = (DcsStatusRequest) requestBuilder.instance;
                packedEnvelope.getClass();
                dcsStatusRequest.payload = packedEnvelope;
                // payloadCase 5 marks the packed envelope as the request's oneof value, in the
                // same way that case 4 marked the flags inside the envelope.
                dcsStatusRequest.payloadCase = 5;
                DcsStatusRequest builtRequest = (DcsStatusRequest) requestBuilder.build();
                // Sent on the push stream opened in kind 15, so this callback runs only after
                // streaming has begun.
                otaManager.pushStream.sendRequest(builtRequest);
                return;
            }
        }
    }
}
