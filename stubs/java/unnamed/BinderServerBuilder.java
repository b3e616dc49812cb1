// Stand-in for the gRPC binder runtime: BinderServerBuilder.
package unnamed;

import java.util.concurrent.Executor;

public final class BinderServerBuilder {
    public ServerSecurityPolicy securityPolicy = new ServerSecurityPolicy(java.util.Collections.emptyMap());
    public final ServerImplBuilder instanceBuilder = new ServerImplBuilder();
    public boolean built;
    /**
     * Tasks run on the calling thread, unlike gRPC's builder, which defaults to a shared thread
     * pool.
     */
    public final FixedObjectPool executorPool = new FixedObjectPool((Executor) Runnable::run);
    public final InboundParcelablePolicy inboundPolicy = new InboundParcelablePolicy();

    public BinderServerBuilder(AndroidComponentAddress address, IBinderReceiver receiver) {
        instanceBuilder.serverFactory = new ServerFactoryParams(this, address, receiver);
    }
}
