// Stand-in for the gRPC runtime: ClientCalls under another name (see Calls).
package unnamed;

public final class FutureAdapter extends Calls {
}
