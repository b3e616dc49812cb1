package unnamed;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/** The link to the bound cast-auth content service: sends it a request code with a reply Messenger. */
public class CastAuthConnection implements MessengerSender {
    public final CastAuthServiceClient client;
    public final Messenger messenger;

    public CastAuthConnection(CastAuthServiceClient client, Messenger messenger) {
        this.client = client;
        this.messenger = messenger;
    }

    /** what: 1 cast device id, 2 cert chain, 3 JWT; the answer comes to replyTo. */
    public final void sendRequest(int what, Messenger replyTo, FailureCallback errors) {
        Message message = Message.obtain(null, what);
        message.replyTo = replyTo;
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            ErrorLogger.logWithCause(CastAuthServiceClient.LOGGER.atSevere(), "Failed to send request",
                    "com/google/android/apps/nest/dockmanager/app/service/CastAuthServiceClient$CastAuthConnection", "sendRequest", 0, "CastAuthServiceClient.java", e);
            errors.accept(CastAuthError.REMOTE_EXCEPTION);
        } catch (SecurityException e) {
            errors.accept(CastAuthError.SECURITY_EXCEPTION);
        }
    }

    @Override
    public final void send(int what, Messenger replyTo, FailureCallback errors) {
        sendRequest(what, replyTo, errors);
    }
}
