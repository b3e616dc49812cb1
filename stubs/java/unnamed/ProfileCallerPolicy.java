// Stand-in for the gRPC binder runtime: a SecurityPolicy that admits this app's uid and trusted packages.
package unnamed;

import android.os.Process;

/**
 * Returns a boolean, where gRPC binder's SecurityPolicy.checkAuthorization returns a Status.
 */
public final class ProfileCallerPolicy extends SecurityPolicy {
    private final ProfileRegistry registry;

    public ProfileCallerPolicy(ProfileRegistry registry) {
        this.registry = registry;
    }

    @Override
    public boolean checkAuthorization(int uid) {
        if (uid == Process.myUid()) {
            return true;
        }
        String[] packages = registry.context.getPackageManager().getPackagesForUid(uid);
        if (packages != null) {
            for (String pkg : packages) {
                ProfileEntry entry = registry.lookup(pkg);
                entry.refresh();
                if (entry.enabled) {
                    return true;
                }
            }
        }
        return false;
    }
}
