package unnamed;

import android.os.Messenger;

/** The cast-auth connection under the name the service connection builds it with. */
public final class CastAuthSession extends CastAuthConnection {
    public CastAuthSession(CastAuthServiceClient client, Messenger messenger) {
        super(client, messenger);
    }
}
