package unnamed;

/** The dock manager RPC service base under another name (see DockManagerGrpcService). */
public abstract class DockManagerServiceBase extends DockController {
}
