// Stand-in for Play services phenotype: the registry of flag resolvers.
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class ResolverRegistry {
    public static final ConcurrentMap REGISTRY = new ConcurrentHashMap();
    public static final ConcurrentMap resolvers = REGISTRY;
}
