/*
 * Tracks the client's binding to the cast authentication content service: the held
 * ServiceConnection and a ConnectionState3 that unbind and CastAuthServiceConnection update.
 * createMessenger wraps a CastAuthIncomingHandler so that replies reach the given callbacks.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Messenger;

import java.time.Duration;
import java.util.Optional;

public final class CastAuthServiceClient {
    public static final GoogleLogger LOGGER = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/service/CastAuthServiceClient");
    public static final GoogleLogger logger = LOGGER;
    /**
     * One minute; CastAuthIncomingHandler waits this long before retrying when registration is not
     * complete.
     */
    public static final Duration TIMEOUT = Duration.ofMinutes(1);
    /**
     * Holds the ServiceConnection while bound and is empty otherwise; unbind casts its content to
     * ServiceConnection.
     */
    public Optional binding;
    public final Context context;
    public ConnectionState3 state;

    public CastAuthServiceClient(Context context) {
        this.context = context;
        this.state = ConnectionState3.NOT_CONNECTED;
        this.binding = Optional.empty();
    }

    public static Messenger createMessenger(FailureCallback success, FailureCallback error, FailureCallback retry) {
        return new Messenger(new CastAuthIncomingHandler(success, error, retry));
    }

    public final void unbind() {
        LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/CastAuthServiceClient", "unBindCastAuthContentService", 242, "CastAuthServiceClient.java").log("Unbinding from %s", "com.google.android.apps.nest.castauth.contentservice.CastAuthContentService");
        this.state = ConnectionState3.DISCONNECTING;
        this.binding.ifPresent(connection -> this.context.unbindService((ServiceConnection) connection));
        // Cleared after unbinding, so a repeated unbind still logs and sets DISCONNECTING but
        // calls unbindService no more.
        this.binding = Optional.empty();
    }
}
