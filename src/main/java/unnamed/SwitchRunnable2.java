/*
 * A single Runnable that carries up to three operands and an opCode. run switches on the code to
 * perform one of eleven unrelated deferred tasks: guarded session callbacks, ending view
 * transitions, gRPC settings writes, snapshot completion, message fan-out, delayed call start and
 * close, and picker updates. The constructors differ only in parameter order and types, and each
 * stores its arguments into first, second and third. The role of each operand for a given code
 * therefore depends on which constructor the scheduling code used.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class SwitchRunnable2 implements Runnable {
    /**
     * The operands are untyped; each case casts them to the types it expects, so a mismatched
     * constructor call fails with ClassCastException only when run executes.
     */
    private final int opCode; public final Object first, second, third;

    @Override
    public final void run() {
        switch (opCode) {
/* 0 */   case 0: {
            DockManagerAndroidService service = (DockManagerAndroidService) first;
            DeviceConnectionManager session = (DeviceConnectionManager) second;
            Runnable r = (Runnable) third;
            // Identity comparison: the task fires only if the session it was created for is still
            // the service's activeSession, so work queued for an ended session is dropped.
            if (session == service.activeSession) {
                r.run();
            }
            return;
        }
/* 1 */   case 1: {
            ((ViewGroup) third).endViewTransition((View) first);
            ((TransitionHolder) second).listener.complete();
            return;
        }
/* 2 */   case 2: ((DockManagerGrpcImpl) second).executeAndRespond((FailureCallback) first, (StreamObserver) third); return;
/* 3 */   case 3: {
            DockManagerGrpcImpl grpc = (DockManagerGrpcImpl) second;
            StringSettingProto settingProto = (StringSettingProto) first;
            StreamObserver responder = (StreamObserver) third;
            DockSettingsManager settings = grpc.settings;
            String url = settingProto.name;
            // An empty name falls back to the built-in default URL, which is then logged and
            // stored like any other value.
            if (url.isEmpty()) {
                DockSettingsManager.logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/settings/DockSettingsManager", "setOtaServerUrl", 278, "DockSettingsManager.java").log("Resetting to default OTA url: %s", "https://tools.google.com/service/update2/json");
                url = "https://tools.google.com/service/update2/json";
            }
            DockSettingsManager.logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/settings/DockSettingsManager", "setOtaServerUrl", 282, "DockSettingsManager.java").log("Update server OTA url to %s", url);
            // A null old value makes PropertyChangeSupport deliver the event even when the URL is
            // unchanged. The event fires before updateUrl is assigned, so listeners reading
            // settings.updateUrl still see the previous URL.
            settings.propertyChangeSupport.firePropertyChange("ota-server-url", null, url);
            settings.updateUrl = url;
            GeneratedMessageLiteBuilder builder = IndexLabelProto.DEFAULT_INSTANCE.createBuilder();
            // The reply echoes the URL read back from settings, so a caller that sent an empty
            // name sees the default.
            String currentUrl = grpc.settings.updateUrl;
            if (!builder.instance.isMutable()) {
                builder.copyOnWrite();
            }
            IndexLabelProto proto = (IndexLabelProto) builder.instance;
            proto.presenceBits |= 1;
            proto.label = currentUrl;
            responder.onNext((IndexLabelProto) builder.build());
            responder.onCompleted();
            return;
        }
/* 4 */   case 4: {
            DockManagerGrpcImpl grpc = (DockManagerGrpcImpl) second;
            ToggleSettingProto toggle = (ToggleSettingProto) first;
            StreamObserver responder = (StreamObserver) third;
            DockSettingsManager settings = grpc.settings;
            // The toggle is stored in dockSyncPending and announced as ota-check-for-test; the
            // reply is an empty message.
            boolean enabled = settings.dockSyncPending = toggle.enabled;
            settings.propertyChangeSupport.firePropertyChange("ota-check-for-test", null, Boolean.valueOf(enabled));
            responder.onNext(EmptyProto.DEFAULT_INSTANCE);
            responder.onCompleted();
            return;
        }
/* 5 */   case 5: {
            DockManagerGrpcImpl grpc = (DockManagerGrpcImpl) second;
            FailureCallback callback = (FailureCallback) first;
            Runnable onDisconnected = (Runnable) third;
            DockClient dockClient = grpc.dockConnection;
            // With a live dockConnection the callback receives the client; otherwise the
            // disconnected fallback runs.
            if (dockClient != null) {
                callback.handle(dockClient);
            } else {
                DockManagerGrpcImpl.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "lambda$runIfConnected$6", 287, "DockManagerGrpcImpl.java").log("Dock disconnected, GRPC interface unavailable");
                onDisconnected.run();
            }
            return;
        }
/* 6 */   case 6: {
            try {
                // finally always calls PendingResult.finish, so the broadcast is released on every
                // outcome; only ExecutionException is caught, and other exceptions still propagate
                // after finish.
                GrpcSupport.getDone((Future) first);
                Log.i("PhenotypeBackgroundRecv", "Successfully updated snapshot for " + (String) third);
            } catch (ExecutionException e) {
                Log.w("PhenotypeBackgroundRecv", "Failed to update local snapshot for " + (String) third, e);
            } finally {
                ((BroadcastReceiver.PendingResult) second).finish();
            }
            return;
        }
/* 7 */   case 7: {
            // The list size is read once before the loop. Each subscriber receives the message
            // under its own lock, and the dispatcher is flushed and completed only after all
            // subscribers have been called.
            for (int i = 0, length = ((List) third).size();
                 i < length;
                 i++) {
                Subscriber subscriber = (Subscriber) ((List) third).get(i);
                synchronized (subscriber) {
                    subscriber.onMessage((Message) second);
                }
            }
            ((Dispatcher) first).flush();
            ((Dispatcher) first).complete();
            return;
        }
/* 8 */   case 8: {
            ((DelayedClientCall) third).call.start((ClientCallListener) second, (Metadata) first);
            return;
        }
/* 9 */   case 9: {
            ((DelayedListener) third).listener.onClose((Message) first, (Metadata) second);
            return;
        }
/* 10 */  default: {
            // Picker updates apply only while this helper is still the channel's activeOwner. A
            // SHUTDOWN state installs the picker but is neither logged nor passed to the state
            // tracker.
            if (third == ((LbHelperImpl) third).channel.activeOwner) {
                ((LbHelperImpl) third).channel.updatePicker((SubchannelPicker) first);

                if (second != ConnectivityState.SHUTDOWN) {
                    ((LbHelperImpl) third).channel.channelLogger.log(
                        2, "Entering {0} state with picker: {1}", second, first
                    );
                    ((LbHelperImpl) third).channel.stateTracker.setState((ConnectivityState) second);
                }
            }
        }
        }
    }

    public SwitchRunnable2(DockManagerGrpcImpl second, Object first, Object third, int opCode) {this.opCode=opCode; this.second=second; this.first=first; this.third=third;}
    public SwitchRunnable2(ViewGroup third, View first, TransitionHolder second, int opCode) {this.opCode=opCode; this.third=third; this.first=first; this.second=second;}
    public SwitchRunnable2(DelayedClientCall third, ClientCallListener second, Metadata first, int opCode) {this.opCode=opCode; this.third=third; this.second=second; this.first=first;}
    public SwitchRunnable2(DockManagerAndroidService first, DeviceConnectionManager second, Runnable third, int opCode) {this.opCode=opCode; this.first=first; this.second=second; this.third=third;}
    public SwitchRunnable2(Object first, Object third, Object second, int opCode) {this.opCode=opCode; this.first=first; this.third=third; this.second=second;}
    /**
     * marker is not stored; apart from it, this constructor differs from the one above only in
     * taking third before first.
     */
    public SwitchRunnable2(Object third, Object first, Object second, int opCode, byte[] marker) {this.opCode=opCode; this.third=third; this.first=first; this.second=second;}
}
