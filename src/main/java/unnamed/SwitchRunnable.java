/*
 * Single Runnable that runs one of many small tasks, chosen by an int code given at construction,
 * against a target object that run casts to the type that branch expects. Codes 0 to 2 drive dock
 * initialization requests, 3 to 6 OTA state requests, streaming and restarts, 8 resets an OTA
 * download source, 9 times out a SingleMessageExchange, 10 and 11 start an HGS id fetch, 16
 * decrements a pending counter, and 17 to 19 answer a stream observer. Any code without its own
 * case falls to the default, which prints all settings.
 */
package unnamed;

import android.os.Messenger;
import android.os.SystemClock;

import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import java.io.IOException;
import java.util.concurrent.TimeoutException;

public final class SwitchRunnable implements Runnable {

    /**
     * Fixed for the object's life; a target whose type does not match the chosen branch throws
     * ClassCastException when run.
     */
    private final int type;
    public final Object target;

    public final void run() {
        switch (this.type) {
            case 0:
                DockInitialization initialization = (DockInitialization) this.target;
                initialization.sendGetHgsIdRequest();
                break;
            case 1:
                DockInitialization systemInfoInit = (DockInitialization) this.target;
                DockInitialization.logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DockInitialization", "requestSystemInformation", 124, "DockInitialization.java").log("Requesting SystemInformation.");
                // Any previously received dockInfo is dropped before the new SystemInformation
                // request goes out.
                systemInfoInit.dockInfo = null;
                ListeningScheduledExecutorService initExecutor = systemInfoInit.executor;
                Timeout initConnection = systemInfoInit.connection;
                    IdentityCallback infoCallback = new IdentityCallback(systemInfoInit, 10);
                    IdentityCallback infoErrorCallback = new IdentityCallback(systemInfoInit, 11);
                    GeneratedMessageLiteBuilder requestBuilder = DcsStatusRequest.DEFAULT_INSTANCE.createBuilder();

                    EmptyMessageD emptyMessage = EmptyMessageD.DEFAULT_INSTANCE;

                if (!requestBuilder.instance.isMutable()) {
                    requestBuilder.copyOnWrite();
                }
                DcsStatusRequest infoRequest = (DcsStatusRequest) requestBuilder.instance;

                emptyMessage.getClass();

                infoRequest.payload = emptyMessage;
                // Case 6 pairs the request with the empty message payload.
                infoRequest.payloadCase = 6;
                DcsStatusRequest builtInfoRequest = (DcsStatusRequest) requestBuilder.build();

                // The exchange is kept in activeRequest, and the wait for a reply is bounded by
                // the initialization's timeout.
                systemInfoInit.activeRequest = SingleMessageExchange.createWithTimeout(initExecutor, initConnection, infoCallback, infoErrorCallback, builtInfoRequest, systemInfoInit.timeout);
                break;
            case 2:
                DockInitialization authInit = (DockInitialization) this.target;
                authInit.sendAuthenticationRequest();
                break;
            case 3:
                OtaManager otaManager = (OtaManager) this.target;

                // A second start while a session is active is only logged; no request is built.
                if (otaManager.hasActiveSession()) {
                OtaManager.logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "requestDockState", 324, "OtaManager.java").log("Ignoring secondary start of update sequence. This is likely the result of an internal retry overlapping an externally requested update from beginChecking().");
                return;
                }
                if (!otaManager.checkingEnabled) {
                    OtaManager.logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "requestDockState", 331, "OtaManager.java").log("Ignoring start of update sequence when update checking is disabled.");
                    // With checking disabled, the start is refused, a dock error is recorded, and
                    // no request is sent.
                    OtaErrorReporter.writeDockError(10);
                    return;
                }

                OtaManager.logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "requestDockState", 341, "OtaManager.java").log("Requesting OtaState.");
                ListeningScheduledExecutorService otaScheduler = otaManager.scheduler;
                Timeout otaCommunication = otaManager.dockCommunication;

                IdentityCallback stateCallback = new IdentityCallback(otaManager, 17);
                IdentityCallback stateErrorCallback = new IdentityCallback(otaManager, 18);

                GeneratedMessageLiteBuilder stateRequestBuilder = DcsStatusRequest.DEFAULT_INSTANCE.createBuilder();
                GeneratedMessageLiteBuilder envelopeBuilder = MessageCatalog.DEFAULT_INSTANCE.createBuilder();

                    EmptyMessageC emptyPayload = EmptyMessageC.DEFAULT_INSTANCE;

                if (!envelopeBuilder.instance.isMutable()) {
                    envelopeBuilder.copyOnWrite();
                }
                MessageCatalog envelope = (MessageCatalog) envelopeBuilder.instance;


                emptyPayload.getClass();
                envelope.payload = emptyPayload;
                // The inner envelope carries the empty payload under case 3 before being packed
                // into an Any.
                envelope.payloadCase = 3;

                // The envelope is wrapped with ProtoUtils.toAny before it becomes the
                // request payload under case 5.
                Any packedEnvelope = ProtoUtils.pack(envelopeBuilder.build());

                if (!stateRequestBuilder.instance.isMutable()) {
                    stateRequestBuilder.copyOnWrite();
                }
                DcsStatusRequest stateRequest = (DcsStatusRequest) stateRequestBuilder.instance;
                packedEnvelope.getClass();
                stateRequest.payload = packedEnvelope;
                // The packed Any becomes the outer request's payload under case 5.
                stateRequest.payloadCase = 5;
                DcsStatusRequest builtStateRequest = (DcsStatusRequest) stateRequestBuilder.build();

                // The response wait is bounded by otaStateTimeout.
                otaManager.otaStateExchange = SingleMessageExchange.createWithTimeout(otaScheduler, otaCommunication, stateCallback, stateErrorCallback, builtStateRequest, otaManager.otaStateTimeout);
                return;
            case 4:
                OtaManager forceUpdateManager = (OtaManager) this.target;

            OtaManager.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "streamForceUpdate", 584, "OtaManager.java").log("Streaming force update.");
            // The listener is set before getNextBytes so stream callbacks reach the manager from
            // the first chunk onward.
            forceUpdateManager.pushStream = forceUpdateManager.dockCommunication.openStream();
            forceUpdateManager.pushStream.setListener(forceUpdateManager);
            forceUpdateManager.getNextBytes();
                break;
            case 5:
                OtaManager timedOutManager = (OtaManager) this.target;

            OtaManager.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "onOtaPushTimeout", 605, "OtaManager.java").log("Timed out pushing OTA.");
            // A push timeout records dock error 0 and then restarts the sequence with false.
            OtaErrorReporter.writeDockError(0);

            timedOutManager.restartOnError(false);
                break;
            case 6:
                OtaManager retryManager = (OtaManager) this.target;
                // Restarts with false, as the timeout case does, but without logging or recording
                // an error.
                retryManager.restartOnError(false);
                break;
            case 7:
                OtaSettingListener settingListener = (OtaSettingListener) this.target;
                settingListener.owner.refreshUpdateCheckingEnabledState();
                break;
            case 8:
                OtaSourceOmaha omahaSource = (OtaSourceOmaha) this.target;


                // Progress counters go back to zero and the stopped flag is cleared, so the source
                // starts its next download from a clean state.
                omahaSource.bytesRead.set(0);
                omahaSource.totalBytes.set(0);
                omahaSource.downloadRate.set(0);

                omahaSource.stopped.set(false);

                omahaSource.response = null;
                omahaSource.dockIdentity = null;

                if (omahaSource.packageStream != null) {
                    // A failed close is logged, and packageStream is set to null either way.
                    try {
                        omahaSource.packageStream.close();
                    } catch (IOException e) {
                        ErrorLogger.logWithCause(OtaSourceOmaha.LOGGER.atSevere(), "Failed to close OTA file stream.", "com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha", "lambda$close$3", '\u00e1', "OtaSourceOmaha.java", e);
                    }

                    omahaSource.packageStream = null;
                }

                // A failed delete is logged; tempFile is cleared whether or not the file was
                // removed.
                if (omahaSource.tempFile != null && !omahaSource.tempFile.delete()) {
                    OtaSourceOmaha.LOGGER.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha", "lambda$close$3", 230, "OtaSourceOmaha.java").log("Failed to delete OTA file: %s", omahaSource.tempFile);
                }

                omahaSource.tempFile = null;
                break;
            case 9:
                SingleMessageExchange exchange = (SingleMessageExchange) this.target;

                    // An exchange that has already completed is left untouched, so a late timeout
                    // cannot fail it.
                    if (exchange.isDone()) {
                        return;
                    }

                    // The stream is abandoned first. The failure callback and then the response
                    // future both receive the same TimeoutException.
                    exchange.stream.abandon();
                SingleMessageExchange.logger.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/SingleMessageExchange", "onWaitResponseTimeout", 253, "SingleMessageExchange.java").log("Failed to wait for response, stream id: %s", exchange.stream.streamId);

                TimeoutException timeoutException = new TimeoutException(String.format("Failed to wait for response, stream id: %s", exchange.stream.streamId));
                exchange.failureCallback.onFailure(timeoutException);
                exchange.responseFuture.setException(timeoutException);
                break;
            case 10:
                UsbDockAdapter dockAdapter = (UsbDockAdapter) this.target;

                ListenableFutureTracker adapterTracker = dockAdapter.futureTracker;
                ListeningScheduledExecutorService adapterExecutor = dockAdapter.executor;

                SwitchRunnable fetchTask = new SwitchRunnable(dockAdapter, 11);
                // Only queues case 11 on the adapter's executor, tracked by the adapter, so the
                // fetch itself runs as a separate task.
                adapterTracker.track(adapterExecutor.submit(fetchTask));

                break;
            case 11:
                UsbDockAdapter hgsAdapter = (UsbDockAdapter) this.target;
                UsbDockAdapter.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/UsbDockAdapter", "getInitialHgsIdInternal", 103, "UsbDockAdapter.java").log("Fetching initial HGS id...");
                // Fetching starts only from CACHE_EMPTY, and the state moves to CACHE_READING
                // before fetchHgsId(true) is called.
                if (hgsAdapter.cacheState.get() == CacheState.CACHE_EMPTY) {
                    if (hgsAdapter.cacheState.get() != CacheState.CACHE_DISCONNECTED) {
                        hgsAdapter.cacheState.set(CacheState.CACHE_READING);

                        // Callbacks 8 and 9 receive the success and the failure of
                        // fetchHgsId(true).
                        hgsAdapter.futureTracker.trackFutureWith(hgsAdapter.fetchHgsId(true), new DispatchCallback(hgsAdapter, 8), new DispatchCallback(hgsAdapter, 9));
                    }
                }
                break;
            case 12:
                CastAuthIncomingHandler authHandler = (CastAuthIncomingHandler) this.target;

                // The retry callback receives a new Messenger wrapping this handler.
                authHandler.retryCallback.accept(new Messenger(authHandler));
                break;
            case 13:
                ((DockManagerAndroidService) this.target).reevaluateDockingState();
                break;
            case 14:
                DockManagerAndroidService service = (DockManagerAndroidService) this.target;

            DockManagerAndroidService.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService", "lambda$handleCloudConnectionManagerError$0", 383, "DockManagerAndroidService.java").log("Refresh credentials and reopen cloud connection.");
            // Reopens the cloud connection through the service after logging.
            service.openCloudConnection();
                break;
            case 15:
                // Reports audio metrics for the service held by the receiver, passing true.
                DockManagerAndroidService.reportAudioMetrics(((DockStateReceiver) this.target).service, true);
                break;
            case 16:
                PendingCounter pendingCounter = (PendingCounter) this.target;

                // Each run consumes one pending count, and the counter must never go below zero,
                // or this throws. Reaching zero records uptimeMillis, the time since boot
                // excluding deep sleep, and notifies the listener if one is set.
                int remaining = pendingCounter.counter.decrementAndGet();
                // Example: with two pending, the first run leaves 1 and does nothing more; the
                // second reaches 0, records the time and notifies the listener.
                if (remaining < 0) {
                    throw new IllegalStateException(ErrorLogger.withNumber(remaining, "Counter has been corrupted! counterVal="));
                } else if (remaining == 0) {

                    CounterListener listener = pendingCounter.listener;
                    pendingCounter.zeroedAtMillis = SystemClock.uptimeMillis();
                    if (listener != null) {
                        listener.onTransitionToIdle();
                    }
                }
                break;
            case 17:
                StreamObserver metricObserver = (StreamObserver) this.target;
                // Cases 17 and 19 log a metric, with 2 or 4 as the first argument, before
                // answering with an empty response; case 18 only answers.
                DockManagerGrpcImpl.logMetric(2, 0L);
                metricObserver.respond(EmptyResponse.DEFAULT_INSTANCE);
                break;
            case 18:
                StreamObserver plainObserver = (StreamObserver) this.target;
                plainObserver.respond(EmptyResponse.DEFAULT_INSTANCE);
                break;
            case 19:
                StreamObserver observer = (StreamObserver) this.target;
                DockManagerGrpcImpl.logMetric(4, 0L);
                observer.respond(EmptyResponse.DEFAULT_INSTANCE);
                break;
            default:
                // Reached by every code other than 0 through 19.
                DockSettingsManager settingsManager = (DockSettingsManager) this.target;
                settingsManager.printAllSettings();
                break;
        }
    }

    /**
     * Arguments are the target first and the code second.
     */
    public SwitchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
