// Stand-in for the gRPC binder runtime: the transport-server factory of BinderServerBuilder.
package unnamed;

public final class ServerFactoryParams {
    public final BinderServerBuilder serverBuilder;
    public final AndroidComponentAddress address;
    public final IBinderReceiver binderReceiver;

    public ServerFactoryParams(BinderServerBuilder serverBuilder, AndroidComponentAddress address, IBinderReceiver binderReceiver) {
        this.serverBuilder = serverBuilder;
        this.address = address;
        this.binderReceiver = binderReceiver;
    }
}
