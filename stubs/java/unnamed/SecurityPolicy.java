// Stand-in for the gRPC binder runtime: SecurityPolicy (decides whether a calling uid may call).
package unnamed;

public abstract class SecurityPolicy {
    public abstract boolean checkAuthorization(int uid);
}
