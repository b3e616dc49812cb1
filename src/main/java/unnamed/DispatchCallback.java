/*
 * Routes asynchronous results from the dock-management code through a single FailureCallback
 * class. The constructor stores an owner and an integer kind, and accept picks a branch by kind,
 * casting both the owner and the incoming object to the types that branch expects. Kinds 0 to 2
 * act on an OtaManager's halt and update-check outcomes, and 4 and 5 validate dock responses.
 * Kinds 6 to 9 cover request logging, running a Runnable and a USB dock adapter's cache state. The
 * remaining kinds forward gRPC proxy calls, start Cast auth requests, apply traits or handle cloud
 * connection errors on a DockManagerAndroidService.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import java.time.Instant;
import java.util.Optional;

import java.util.concurrent.TimeUnit;

public final class DispatchCallback implements FailureCallback {

	/**
	 * Its real type depends on kind. Each branch casts it, so a kind paired with the wrong owner
	 * fails with a ClassCastException only when accept runs.
	 */
	public final Object owner;

	public DispatchCallback(Object owner, int kind) {
		this.kind = kind;

		this.owner = owner;
	}

	/**
	 * Fixed at construction. It selects the one branch of accept that this instance will ever run.
	 */
	private final int kind;

	/**
	 * The argument's type also depends on kind: a Boolean for 1, a Throwable for 2 and 6, a
	 * DockResponse for 4 and 5, a GrpcProxyParam for 10 and 11, an Optional for 12, an
	 * ImmutableMap for 13 and a ConnectionError otherwise.
	 */
	@Override
	public final void accept(Object object) {
		switch (kind) {
		
		// Runs when the OtaHalt exchange succeeds. It clears the session without abandoning the
		// push stream, records dock error 6, and queues the same task that start() submits,
		// delayed by haltDelay.
		case 0: {
			final OtaManager otaManager = (OtaManager) owner;

			OtaManager.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager",
				"lambda$stageUpdateOrHalt$4", 488, "OtaManager.java").log("OtaHalt success.");
			otaManager.inactivate(false);
			OtaErrorReporter.writeDockError(6);
			// Tracking the future in checkTasks lets a later checkTasks.cancelAll, from disabling
			// updates or from restartOnError, drop this pending run.
			otaManager.checkTasks.trackFuture(otaManager.scheduler.schedule(new SwitchRunnable(owner, 3), otaManager.haltDelay.toSeconds(), TimeUnit.SECONDS));
			
			break;
			
		}
		
		case 1: {
			final OtaManager otaManager = (OtaManager) owner;
			
			// Unboxing means a null result would throw a NullPointerException here.
			if ((Boolean) object) {
				OtaManager.logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager",
					"lambda$handleDockIdentity$3", 466, "OtaManager.java").log("Omaha update found.");

				final DockSettingsManager settings = otaManager.settings;
				final Instant now = Instant.now();
				final SharedPreferences.Editor editor = settings.prefs.edit();
				// The timestamp is stored as whole epoch seconds. apply updates the in-memory
				// preferences at once and writes to disk in the background.
				editor.putLong("ota-received-timestamp", now.getEpochSecond());
				editor.apply();
				DockSettingsManager.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/settings/DockSettingsManager",
					"saveOtaReceivedFromOmahaTimestamp", 242, "DockSettingsManager.java").log("Saved OTA received timestamp: %d", now.getEpochSecond());

				// The cast assumes the active session is an Omaha source; any other UpdateSource
				// fails here.
				final OtaSourceOmaha source = (OtaSourceOmaha) otaManager.updateSession;
				final OmahaResponse update = source.response;
				// A halted response makes the dock abort instead of downloading; the break below
				// skips the download path entirely.
				if (update.halted) {
					OtaManager.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager",
						"stageUpdateOrHalt", 482, "OtaManager.java").log("Sending OtaHalt.");

					// Builds a status request that carries an OtaHalt command for the current update.
					final GeneratedMessageLiteBuilder requestBuilder = DcsStatusRequest.DEFAULT_INSTANCE.createBuilder();
					final GeneratedMessageLiteBuilder commandBuilder = MessageCatalog.DEFAULT_INSTANCE.createBuilder();
					final GeneratedMessageLiteBuilder haltBuilder = ByteStringHolder.DEFAULT_INSTANCE.createBuilder();
					final ByteString updateToken = otaManager.updateSession.getUpdateToken();
					// Fields are assigned directly on the builder's instance, so it must first be
					// copied if it is not mutable; otherwise a message already shared by an
					// earlier build would change.
					if (!haltBuilder.instance.isMutable()) {
						haltBuilder.copyOnWrite();
					}
					((ByteStringHolder) haltBuilder.instance).data = updateToken;
					if (!commandBuilder.instance.isMutable()) {
						commandBuilder.copyOnWrite();
					}
					final MessageCatalog command = (MessageCatalog) commandBuilder.instance;
					command.payload = (ByteStringHolder) haltBuilder.build();
					// The case field is set alongside payload so that readers of the oneof know
					// which payload is present.
					command.payloadCase = 11;
					final Any packedCommand = ProtoUtils.pack(commandBuilder.build());
					if (!requestBuilder.instance.isMutable()) {
						requestBuilder.copyOnWrite();
					}
					final DcsStatusRequest request = (DcsStatusRequest) requestBuilder.instance;
					request.payload = packedCommand;
					// As above, payloadCase must be set together with payload.
					request.payloadCase = 5;

					// Success re-enters this class as kind 0 and failure as kind 2. Storing the
					// exchange makes hasActiveSession true while it is pending, which
					// restartOnError relies on.
					otaManager.haltExchange = SingleMessageExchange.create(otaManager.scheduler, otaManager.dockCommunication,
						new DispatchCallback(owner, 0), new DispatchCallback(owner, 2), (DcsStatusRequest) requestBuilder.build());
					break;
				}

				// The comparison is by reference, so an equal but distinct identity object still
				// fails with an IllegalArgumentException.
				Preconditions.checkArgument(otaManager.dockIdentity == source.dockIdentity, "dockIdentity must match.");
				// The download runs on the source's own executor, and its result goes to
				// IdentityCallback kind 15. Tracking it in checkTasks lets checkTasks.cancelAll
				// cancel it.
				otaManager.checkTasks.trackWithCallback(source.executor.submit(new DownloadUpdateTask(source, otaManager.dockIdentity, update)),
					new IdentityCallback(owner, 15));
				break;
			}

			OtaManager.logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager",
				"lambda$handleDockIdentity$3", 470, "OtaManager.java").log("No Omaha update found.");
			// With no update, the session is cleared and the next check is queued after haltDelay,
			// the same way a successful halt is handled.
			otaManager.inactivate(false);
			otaManager.checkTasks.trackFuture(otaManager.scheduler.schedule(new SwitchRunnable(owner, 3), otaManager.haltDelay.toSeconds(), TimeUnit.SECONDS));
			
			break;
			
		}
		
		
		// Handles a failed halt: it records dock error 11 and restarts after the short
		// restartDelay. The restart still goes ahead because haltExchange is non-null at this
		// point.
		case 2: {
			final OtaManager otaManager = (OtaManager) owner;
			final Throwable error = (Throwable) object;
			
			OtaManager.logger.atSevere().withCause(error).withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager",
				"lambda$stageUpdateOrHalt$5", 501, "OtaManager.java").log("OtaHalt failed.");
			
			OtaErrorReporter.writeDockError(11);
			
			otaManager.restartOnError(false);
			
			break;
			
		}
		
		
		case 3: {
			// Only logs; owner is formatted with %s to show where the exchange was created.
			SingleMessageExchange.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/SingleMessageExchange",
				"lambda$beginNewExchange$4", 121, "SingleMessageExchange.java").log("Calling failure runnable for SingleMessageExchange created at: %s", owner);
			
			break;
			
		}
		
		
		case 4: {
			final DockResponse response = (DockResponse) object;
			
			// A null response surfaces as a ConfigParseException to whoever invoked accept, and
			// the handler is then never completed.
			if (response == null)
				throw new ConfigParseException("Invalid dock response");
			
			((CompletionHandler) owner).onComplete(null);
			
			break;
			
		}
		
		
		case 5: {
			final DockResponse response = (DockResponse) object;
			
			if (response == null)
				throw new ConfigParseException("Invalid dock response");
			
			((CompletionHandler) owner).onComplete(null);
			
			break;
			
		}
		
		
		case 6: {
			final DcsStatusRequest request = (DcsStatusRequest) owner;
			final Throwable error = (Throwable) object;
			
			// Only logs the failed request; nothing is retried.
			UsbDockAdapter.logger.atWarning().withCause(error).withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/UsbDockAdapter",
				"lambda$getDockResponseAsync$6", 189, "UsbDockAdapter.java").log("Failed to getDockResponseAsync for dockRequest: %s", request);
			
			break;
			
		}
		
		
		case 7: {
			((Runnable) owner).run();
			
			break;
			
		}
		
		
		case 8: {
			final UsbDockAdapter usbDockAdapter = (UsbDockAdapter) owner;
			
			usbDockAdapter.cacheState.set(CacheState.CACHE_READY);
			
			break;
			
		}
		
		
		case 9: {
			final UsbDockAdapter usbDockAdapter = (UsbDockAdapter) owner;
			// The retry task is SwitchRunnable kind 11 on the adapter. The waiting time truncates
			// CACHE_RETRY_DELAY to whole seconds.
			if (usbDockAdapter.cacheState.get() == CacheState.CACHE_READING) {
				usbDockAdapter.futureTracker.trackFuture(usbDockAdapter.executor.schedule(new SwitchRunnable(owner, 11), UsbDockAdapter.CACHE_RETRY_DELAY.getSeconds(), TimeUnit.SECONDS));
			}

			// The two checks are independent: a state of CACHE_READING with an empty hgsId both
			// schedules a retry and sets CACHE_EMPTY, while CACHE_DISCONNECTED is never
			// overwritten.
			if (usbDockAdapter.dockInfo.hgsId.isEmpty()) {
				if (usbDockAdapter.cacheState.get() != CacheState.CACHE_DISCONNECTED)
					usbDockAdapter.cacheState.set(CacheState.CACHE_EMPTY);
			}
			
			break;
			
		}
		
		
		case 10: {
			final GrpcProxyParam param = (GrpcProxyParam) object;
			
			DockManagerAndroidService.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService",
				"respondToGrpcCall", 775, "DockManagerAndroidService.java").log("respondToGrpcCall: %s", param.type);
				
			final DockManagerAndroidService dockManagerAndroidService = (DockManagerAndroidService) owner;
			// This rejects a target equal to the current context's user, so the proxy call always
			// crosses to another user.
			Preconditions.checkArgument(!UserHandles.forContext(dockManagerAndroidService.context).equals(param.userHandle), "Can't send ACTION_GRPC_CALL to self!");

			final Intent intent = new Intent();
			// Setting the package limits delivery to receivers in this same app, running under the
			// target user.
			intent.setPackage(dockManagerAndroidService.context.getPackageName());
			intent.setAction("ACTION_GRPC_CALL");
			intent.putExtra("EXTRA_GRPC_PROXY_PARAM", param);

			dockManagerAndroidService.context.sendBroadcastAsUser(intent, param.userHandle);
			
			break;
			
		}
		
		
		// Same broadcast as kind 10, sent to the admin user's instance.
		case 11: {
			final GrpcProxyParam param = (GrpcProxyParam) object;

			DockManagerAndroidService.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService",
				"onGrpcProxyCalled", 766, "DockManagerAndroidService.java").log("onGrpcProxyCalled: %s", param.type);
			
			final Intent intent = new Intent();
			final DockManagerAndroidService dockManagerAndroidService = (DockManagerAndroidService) owner;
			intent.setPackage(dockManagerAndroidService.context.getPackageName());
			intent.setAction("ACTION_GRPC_CALL");
			intent.putExtra("EXTRA_GRPC_PROXY_PARAM", param);

			Context context = dockManagerAndroidService.context;
			// Unlike kind 10, there is no check that the admin user differs from the current user.
			context.sendBroadcastAsUser(intent, UserUtil.getAdminUser(context));
			
			break;
			
		}
		
		case 12: {
			final Optional bindResult = (Optional) object;
			
			// An empty Optional means the bind failed. It is only logged and no credential request
			// is made.
			if (bindResult.isEmpty()) {
				DockManagerAndroidService.LOG.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService",
					"handleBindServiceResult", 845, "DockManagerAndroidService.java").log("Failed to bind to CastAuth apk");
				return;
			}

			final CastAuthConnection connection = (CastAuthConnection) bindResult.get();
			DockManagerAndroidService.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService",
				"handleBindServiceResult", 849, "DockManagerAndroidService.java").log("Bound to cast auth apk, requesting credentials.");
			
			// All three requests share this one CastCredentials. Their success handlers,
			// SwitchCallback kinds 11 to 13 on the owner, each fill their part of it.
			final CastCredentials credentials = new CastCredentials(null, null);

			final SwitchCallback deviceIdHandler = new SwitchCallback(owner, credentials, 11, null);
			final FailureCallback deviceIdErrors = new CastAuthErrorCallback(0);
			CastAuthServiceClient.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/CastAuthServiceClient$CastAuthConnection",
				"requestDeviceId", 274, "CastAuthServiceClient.java").log("requestDeviceId called");
			// When the service is not connected, the error callback receives
			// ERROR_SERVICE_NOT_BOUND and the next request is still attempted.
			if (!connection.client.state.equals(ConnectionState3.CONNECTED)) {
				CastAuthServiceClient.logger.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/CastAuthServiceClient$CastAuthConnection",
					"requestDeviceId", 277, "CastAuthServiceClient.java").log("Error, service not bound");
				deviceIdErrors.accept(CastAuthError.ERROR_SERVICE_NOT_BOUND);
			} else {
				// Request code 1 asks for the device id. The messenger combines the success
				// handler, the error callback and a connection-side SwitchCallback of kind 7;
				// codes 2 and 3 below follow the same pattern with kinds 8 and 9.
				connection.sendRequest(1, CastAuthServiceClient.createMessenger(deviceIdHandler, deviceIdErrors, new SwitchCallback(connection, deviceIdErrors, 7)), deviceIdErrors);
			}

			final SwitchCallback certChainHandler = new SwitchCallback(owner, credentials, 12, null);
			final FailureCallback certChainErrors = new CastAuthErrorCallback(0);
			CastAuthServiceClient.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/CastAuthServiceClient$CastAuthConnection",
				"requestCertChain", 316, "CastAuthServiceClient.java").log("requestCertChain called");
			if (!connection.client.state.equals(ConnectionState3.CONNECTED)) {
				CastAuthServiceClient.logger.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/CastAuthServiceClient$CastAuthConnection",
					"requestCertChain", 319, "CastAuthServiceClient.java").log("Error, service not bound");
				certChainErrors.accept(CastAuthError.ERROR_SERVICE_NOT_BOUND);
			} else {
				connection.sendRequest(2, CastAuthServiceClient.createMessenger(certChainHandler, certChainErrors, new SwitchCallback(connection, certChainErrors, 8)), certChainErrors);
			}

			final SwitchCallback jwtHandler = new SwitchCallback(owner, credentials, 13, null);
			final FailureCallback jwtErrors = new CastAuthErrorCallback(0);
			CastAuthServiceClient.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/CastAuthServiceClient$CastAuthConnection",
				"requestJwt", 295, "CastAuthServiceClient.java").log("requestJwt called");
			if (!connection.client.state.equals(ConnectionState3.CONNECTED)) {
				CastAuthServiceClient.logger.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/CastAuthServiceClient$CastAuthConnection",
					"requestJwt", 298, "CastAuthServiceClient.java").log("Error, service not bound");
				jwtErrors.accept(CastAuthError.ERROR_SERVICE_NOT_BOUND);
				// This return ends accept just as the break below would.
				return;
			}
			connection.sendRequest(3, CastAuthServiceClient.createMessenger(jwtHandler, jwtErrors, new SwitchCallback(connection, jwtErrors, 9)), jwtErrors);
				
			break;
			
		}
		
		case 13: {
			ImmutableMap flagResult = (ImmutableMap) object;

			((DockManagerAndroidService) owner).handleTraits(flagResult);
			
			break;
			
		}
		
		// Covers every kind not listed above, including negative values.
		default: {
			final ConnectionError result = (ConnectionError) object;
			
			DockManagerAndroidService.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService",
				"handleCloudConnectionManagerError", 376, "DockManagerAndroidService.java").log("Received cloud connection error: %s", result);

			// The branch is chosen by the constant's ordinal, so reordering ConnectionError's
			// constants silently changes which branch runs.
			switch (result.ordinal()) {
				case 0:
				case 3:
				case 5:
					// Ordinals 0, 3 and 5 are treated as impossible and thrown as an
					// AssertionError to the caller.
					throw new AssertionError("Cloud connection manager returned an error: "
						.concat(String.valueOf(result)));
					
				case 1:
				case 4:
					((DockManagerAndroidService) owner).backgroundExecutor.execute(new SwitchRunnable(owner, 14));
					break;
					
				case 2:
					DockManagerAndroidService.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService",
						"handleCloudConnectionManagerError", 388, "DockManagerAndroidService.java").log("Cloud connection was force-stopped.");
					break;

				// Any other ordinal is ignored after the log line above.
				default:
					break;
			}
			
			break;
			
		}
			
		}
	}
}
