package unnamed;

import java.util.UUID;
import java.util.concurrent.Executor;

/** The dock link (also called DockCommunication): opens request/response streams over it. */
public class Timeout {
    public final Executor backgroundExecutor;
    public final ProtobufReceiver receiver;
    public final ProtobufTransmitter transmitter;

    public Timeout(Executor backgroundExecutor, ProtobufReceiver receiver, ProtobufTransmitter transmitter) {
        this.backgroundExecutor = backgroundExecutor;
        this.receiver = receiver;
        this.transmitter = transmitter;
    }

    /** A new stream with a fresh id, registered with the receiver. */
    public final MessageStream openStream() {
        return new MessageStream(receiver, transmitter, UUID.randomUUID().toString());
    }
}
