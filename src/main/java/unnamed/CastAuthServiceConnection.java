/*
 * Binding callbacks for the cast authentication service, linking a CastAuthServiceClient to a
 * callback that receives an Optional session. A successful connection marks the client CONNECTED
 * and passes a CastAuthSession built around a Messenger for the service binder. A disconnect or a
 * null binding passes an empty Optional, and a dead or null binding also unbinds through the
 * client.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import java.util.Optional;

public final class CastAuthServiceConnection implements ServiceConnection {
    final FailureCallback callback;
    final CastAuthServiceClient client;

    public CastAuthServiceConnection(CastAuthServiceClient client, FailureCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        CastAuthServiceClient.LOGGER.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/CastAuthServiceClient$1", "onBindingDied", 197, "CastAuthServiceClient.java").log("onBindingDied");
        // Unlike the other failure paths, this one does not notify the callback.
        this.client.unbind();
    }

    @Override
    public final void onNullBinding(ComponentName name) {
        CastAuthServiceClient.LOGGER.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/CastAuthServiceClient$1", "onNullBinding", 190, "CastAuthServiceClient.java").log("onNullBinding");
        this.callback.onResult(Optional.empty());
        // The callback hears about the failure before unbind sets DISCONNECTING.
        this.client.unbind();
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        CastAuthServiceClient.LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/CastAuthServiceClient$1", "onServiceConnected", 175, "CastAuthServiceClient.java").log("onServiceConnected");
        // State changes before the callback runs, so code inside the callback sees CONNECTED.
        this.client.state = ConnectionState3.CONNECTED;
        this.callback.onResult(Optional.of(new CastAuthSession(this.client, new Messenger(service))));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        CastAuthServiceClient.LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/CastAuthServiceClient$1", "onServiceDisconnected", 182, "CastAuthServiceClient.java").log("onServiceDisconnected");
        this.client.state = ConnectionState3.NOT_CONNECTED;
        // Drops the held connection without calling unbindService; a later unbind then has nothing
        // to release.
        this.client.binding = Optional.empty();
        this.callback.onResult(Optional.empty());
    }
}
