// Stand-in for the gRPC runtime: ClientCall.
package unnamed;

public abstract class ClientCall {
    public abstract void start(ClientCallListener listener, Metadata headers);

    public abstract void request(int numMessages);

    public abstract void cancel(String message, Throwable cause);

    public abstract void halfClose();

    public abstract void sendMessage(Object message);
}
