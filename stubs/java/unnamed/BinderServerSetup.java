// Stand-in for the gRPC binder runtime: BinderServerBuilder.
package unnamed;

import java.util.concurrent.Executor;

public final class BinderServerSetup {
    public ServerSecurityPolicy securityPolicy = new ServerSecurityPolicy(java.util.Collections.emptyMap());
    public final ServerInstanceBuilder instanceBuilder = new ServerInstanceBuilder();
    public boolean built;
    public final FixedObjectHolder executorPool = new FixedObjectHolder((Executor) Runnable::run);
    public final InboundPolicy inboundPolicy = new InboundPolicy();

    public BinderServerSetup(ComponentAddress address, BinderReceiver receiver) {
        instanceBuilder.serverFactory = new ServerFactoryParams(this, address, receiver);
    }
}
