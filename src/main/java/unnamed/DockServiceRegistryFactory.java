/*
 * Builds a server security policy mapping one fixed service name to the caller policy from
 * DockStatusProviderFactory; each get call builds a new immutable map.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

public final class DockServiceRegistryFactory implements Factory {
    private final Provider callerPolicyProvider;

    @Override
    public final ServerSecurityPolicy get() {
        // The provider must be the concrete DockStatusProviderFactory, otherwise this cast throws
        // ClassCastException.
        SecurityPolicy callerPolicy = ((DockStatusProviderFactory) this.callerPolicyProvider).get();

        Map registry = new HashMap<>();
        registry.put("java.com.google.android.apps.nest.dockmanager.app.service.proto.DockManager", callerPolicy);
        return new ServerSecurityPolicy(ImmutableMap.copyOf(registry));
    }

    public DockServiceRegistryFactory(Provider callerPolicyProvider) {
        this.callerPolicyProvider = callerPolicyProvider;
    }
}
