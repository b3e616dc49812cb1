// Stand-in for the gRPC runtime: LoadBalancer.SubchannelPicker.
package unnamed;

public abstract class SubchannelPicker {
}
