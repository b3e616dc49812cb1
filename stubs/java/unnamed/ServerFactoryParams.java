// Stand-in for the gRPC binder runtime: the transport-server factory of BinderServerBuilder.
package unnamed;

public final class ServerFactoryParams {
    public final BinderServerSetup serverBuilder;
    public final ComponentAddress address;
    public final BinderReceiver binderReceiver;

    public ServerFactoryParams(BinderServerSetup serverBuilder, ComponentAddress address, BinderReceiver binderReceiver) {
        this.serverBuilder = serverBuilder;
        this.address = address;
        this.binderReceiver = binderReceiver;
    }
}
