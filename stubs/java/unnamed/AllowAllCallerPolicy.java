// Stand-in for the gRPC binder runtime: a SecurityPolicy that admits every caller.
package unnamed;

public final class AllowAllCallerPolicy extends SecurityPolicy {
    @Override
    public boolean checkAuthorization(int uid) {
        return true;
    }
}
