package unnamed;

import android.os.Messenger;

/** The cast-auth connection as the retry callbacks see it (see CastAuthConnection). */
public interface MessengerSender {
    void send(int what, Messenger replyTo, FailureCallback errors);
}
