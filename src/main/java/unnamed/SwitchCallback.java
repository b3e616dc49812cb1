/*
 * One callback class in which kind picks the handler, first and second hold the captured objects,
 * and onResult's argument is a Throwable, Boolean, String, Messenger, connection state or
 * DockClient depending on the kind. Kinds 0 and 1 forward to ExchangeOwner with attempt 0. Kind 2
 * finishes a DCS push and schedules the next step. Kinds 3 to 6 log exchange failures and pass
 * them on. Kinds 7 to 9 send over a Messenger. Kind 10 posts a state change to the main executor.
 * Kinds 11 to 13 store credentials and may open the streaming channel. Kinds 14 and up chain
 * DockClient futures to gRPC responses.
 */
package unnamed;

import android.os.Messenger;

import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListenableFuture;
import java.io.File;
import java.util.concurrent.TimeUnit;

public final class SwitchCallback implements FailureCallback, ConnectionStatusListener {
    @Override
    public void onResult(Object result) {
        switch (kind) {
            case 0:
                ((ExchangeOwner) first).handleFailure((Throwable) result, (PendingRequest) second, 0);
                break;
            case 1:
                ((ExchangeOwner) first).handleSuccess((PendingRequest) second, 0);
                break;
            case 2: {
                boolean success = (Boolean) result;
                DcsConfigurationManager.LOG.atInfo()
                        .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationManager", "dcsPushDone", 376, "DcsConfigurationManager.java")
                        .log("success: %s", success);
                // The DCS file is deleted whether or not the push succeeded. If delete returns
                // false, checkState throws IllegalStateException and nothing below runs, so no
                // task is scheduled and the listener is not told.
                Preconditions.checkState(((File) second).delete(), "Failed to delete DCS file.");
                if (!success) {
                    DcsConfigurationManager.LOG.atWarning()
                            .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationManager", "dcsPushDone", 379, "DcsConfigurationManager.java")
                            .log("Failed to push DCS payload, starting over.");
                    DcsConfigurationManager dcsConfigurationManager = (DcsConfigurationManager) first;
                    // On failure, DispatchTask kind 9 runs after RETRY_DELAY, truncated to whole
                    // minutes by toMinutes; for example, a 90-second delay becomes 1 minute.
                    dcsConfigurationManager.futureTracker.trackFuture(dcsConfigurationManager.executor.schedule(new DispatchTask(first, 9), DcsConfigurationManager.RETRY_DELAY.toMinutes(), TimeUnit.MINUTES));
                    OtaErrorReporter.writeAtom(210009, 5);
                    dcsConfigurationManager.listener.onResult(DcsEvent.CONFIG_PUSH_ERROR);
                    // This break skips the success-path scheduling below, so each call schedules
                    // exactly one of the two tasks.
                    break;
                } else {
                    DcsConfigurationManager.LOG.atInfo()
                            .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationManager", "dcsPushDone", 392, "DcsConfigurationManager.java")
                            .log("Succeeded in updating DCS configuration to the dock.");
                }
                DcsConfigurationManager dcsConfigurationManager = (DcsConfigurationManager) first;
                // On success, DispatchTask kind 10 runs after STATUS_REFRESH_INTERVAL in whole
                // hours; toHours truncates, so an interval under one hour schedules with a delay
                // of 0.
                dcsConfigurationManager.futureTracker.trackFuture(dcsConfigurationManager.executor.schedule(new DispatchTask(first, 10), DcsConfigurationManager.STATUS_REFRESH_INTERVAL.toHours(), TimeUnit.HOURS));
                OtaErrorReporter.writeAtom(210009, 1);
                dcsConfigurationManager.listener.onResult(DcsEvent.CONFIG_PUSHED);
                break;
            }
            // In kinds 3 and 5, second is used only in the log message; the throwable is passed
            // unchanged to the callback in first.
            case 3:
                SingleMessageExchange.logger.atFine()
                        .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/SingleMessageExchange", "lambda$beginNewExchange$5", 141, "SingleMessageExchange.java")
                        .log("Calling failure runnable for SingleMessageExchange created at: %s", second);
                ((FailureCallback) first).onResult((Throwable) result);
                break;
            case 4:
                // The failure is logged with its cause and then the runnable in first runs; the
                // throwable itself is not passed on.
                SingleMessageExchange.logger.atWarning()
                        .withCause((Throwable) result)
                        .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/SingleMessageExchange", "lambda$sendDockRequestAsyncWithLegacyProto$8", 196, "SingleMessageExchange.java")
                        .log("Failed to send request with legacy protocol at: %s", second);
                ((ExchangeRunnable) first).run();
                break;
            case 5:
                SingleMessageExchange.logger.atFine()
                        .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/SingleMessageExchange", "lambda$beginNewExchangeWithTimeout$0", 76, "SingleMessageExchange.java")
                        .log("Calling failure runnable for SingleMessageExchange created at: %s", second);
                ((FailureCallback) first).onResult((Throwable) result);
                break;
            case 6:
                // Only logs; nothing is retried or reported further.
                UsbDockAdapter.LOG.atSevere()
                        .withCause((Throwable) result)
                        .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/UsbDockAdapter", "lambda$sendDockRequestWithLegacyProtoAsyncWithTimeout$5", 174, "UsbDockAdapter.java")
                        .log("Failed to getDockResponseWithLegacyProtoAsync for dockRequest: %s, dockRequestLegacy: %s",
                                first, second);
                break;
            // Kinds 7 to 9 differ only in the code given to send (1, 2 or 3); the Messenger comes
            // from the result and the reply callback from second.
            case 7:
                ((MessengerSender) first).send(1, (Messenger) result, (FailureCallback) second);
                break;
            case 8:
                ((MessengerSender) first).send(2, (Messenger) result, (FailureCallback) second);
                break;
            case 9:
                ((MessengerSender) first).send(3, (Messenger) result, (FailureCallback) second);
                break;
            case 10: {
                // The new state is wrapped in a LogRecordTask and handed, along with the
                // DeviceConnectionManager, to a SwitchRunnable2 run on the service's main
                // executor, so that work runs on that executor and not on the caller's thread.
                LogRecordTask logRecordTask = new LogRecordTask(second, (ConnectionState2) result, 20);
                DockManagerAndroidService service = (DockManagerAndroidService) second;
                service.getMainExecutor().execute(new SwitchRunnable2(service, (DeviceConnectionManager) first, logRecordTask, 0));
                break;
            }
            case 11: {
                String value = (String) result;
                // An empty cast id is logged and ignored, and so is an empty JWT in kind 13, but
                // an empty cert chain in kind 12 throws IllegalStateException instead.
                if (value.isEmpty()) {
                    DockManagerAndroidService.LOG.atWarning()
                            .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService", "handleCastDeviceId", 870, "DockManagerAndroidService.java")
                            .log("Ignoring empty cast device id");
                    break;
                }
                DockManagerAndroidService.LOG.atInfo()
                        .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService", "handleCastDeviceId", 874, "DockManagerAndroidService.java")
                        .log("Received cast device id: %s", value);
                ((CredentialStore) first).updateCastDeviceId(value).ifPresent(new StreamingChannelOpener((DockManagerAndroidService) second));
                break;
            }
            case 12: {
                String value = (String) result;
                // XOR with true negates, so this passes only for a non-empty chain; only its
                // length is logged.
                Preconditions.checkState(value.isEmpty() ^ true, "Empty cert chain is invalid");
                DockManagerAndroidService.LOG.atInfo()
                        .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService", "handleCertChain", 890, "DockManagerAndroidService.java")
                        .log("Received cert chain, size: %d", value.length());
                ((CredentialStore) first).updateCertChain(value).ifPresent(new StreamingChannelOpener((DockManagerAndroidService) second));
                break;
            }
            case 13: {
                String value = (String) result;
                if (value.isEmpty()) {
                    DockManagerAndroidService.LOG.atWarning()
                            .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService", "handleJwt", 880, "DockManagerAndroidService.java")
                            .log("Ignoring empty jwt");
                    break;
                }
                DockManagerAndroidService.LOG.atInfo()
                        .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService", "handleJwt", 884, "DockManagerAndroidService.java")
                        .log("Received jwt, size: %d", value.length());
                ((CredentialStore) first).updateJwt(value).ifPresent(new StreamingChannelOpener((DockManagerAndroidService) second));
                break;
            }
            case 14:
                ((DockManagerGrpcImpl) first).chain(((DockClient) result).getHgsId(), (StreamObserver) second, ProtoMapper.HGS_ID_OR_DEFAULT_MAPPER);
                break;
            case 15:
                ((DockManagerGrpcImpl) first).chain(((DockClient) result).getHgsIdCache(), (StreamObserver) second, ProtoMapper.REQUIRED_STRING_MSG_MAPPER);
                break;
            case 16:
                ((DockManagerGrpcImpl) first).chain(((DockClient) result).setupCompleted(), (StreamObserver) second, ProtoMapper.VOID_ACK_A_MAPPER);
                break;
            case 17: {
                ListenableFuture future = ((DockClient) result).getMetricsOptIn();
                ((DockManagerGrpcImpl) first).chain(future, (StreamObserver) second, new MappingFunction2(first, 3));
                break;
            }
            case 18: {
                // Kinds 18 and up use chainProxy with a GrpcProxyParam in place of a
                // StreamObserver; kind 18 passes the param's uuid to the request and the param
                // itself to the mapper.
                GrpcProxyParam param = (GrpcProxyParam) second;
                ListenableFuture future = ((DockClient) result).triggerFeedbackReport(param.uuid);
                ((DockManagerGrpcImpl) first).chainProxy(future, new MappingFunction2(second, 2), param);
                break;
            }
            case 19: {
                ListenableFuture future = ((DockClient) result).getHgsId();
                ((DockManagerGrpcImpl) first).chainProxy(future, ProtoMapper.HGS_ID_OR_EMPTY_MAPPER, (GrpcProxyParam) second);
                break;
            }
            // Every kind above 19 lands here and reads the cached id.
            default: {
                ListenableFuture future = ((DockClient) result).getHgsIdCache();
                ((DockManagerGrpcImpl) first).chainProxy(future, ProtoMapper.OPTIONAL_STRING_MSG_MAPPER, (GrpcProxyParam) second);
            }
        }

    }


    /**
     * Fixed at construction; any value outside the listed cases runs the default branch.
     */
    private final int kind;
    public final Object first;
    public final Object second;


    public SwitchCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * marker is never read. It only tells this overload apart, and this overload takes second before
     * first.
     */
    public SwitchCallback(Object second, Object first, int kind, byte[] marker) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
}
