// Stand-in for the gRPC binder runtime: ServerSecurityPolicy (a SecurityPolicy per service; same uid otherwise).
package unnamed;

import android.os.Process;
import java.util.Map;

public final class ServerSecurityPolicy {
    private final Map servicePolicies;

    public ServerSecurityPolicy(Map servicePolicies) {
        this.servicePolicies = servicePolicies;
    }

    public boolean checkAuthorizationForService(int uid, String serviceName) {
        SecurityPolicy policy = (SecurityPolicy) servicePolicies.get(serviceName);
        return policy == null ? uid == Process.myUid() : policy.checkAuthorization(uid);
    }
}
