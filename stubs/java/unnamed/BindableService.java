// Stand-in for the gRPC runtime: BindableService.
package unnamed;

public interface BindableService {
    ServerServiceDefinition bindService();
}
