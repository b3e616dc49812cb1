// Stand-in for the gRPC runtime: the cloud channel builder (ManagedChannelBuilder.forTarget(...).build()).
package unnamed;

public final class Ids {
    /** The target of the cloud channel; a test host registers its stand-in server under this name. */
    public static final String CLOUD_TARGET = "cloud-stream-service";

    public static ManagedChannel newTraceContext() {
        return ManagedChannelImpl.forTarget(CLOUD_TARGET);
    }
}
