// Stand-in for the gRPC runtime: ManagedChannelOrphanWrapper.
package unnamed;

/**
 * Unlike gRPC, collecting an unshut channel logs nothing here.
 */
public class ManagedChannelOrphanWrapper extends ForwardingManagedChannel {
    public final ManagedChannelReference phantom = new ManagedChannelReference();

    ManagedChannelOrphanWrapper(ManagedChannel delegate) {
        super(delegate);
    }

    @Override
    public ManagedChannel shutdown() {
        phantom.clear();
        return super.shutdown();
    }

    @Override
    public ManagedChannel shutdownNow() {
        phantom.clear();
        return super.shutdownNow();
    }
}
