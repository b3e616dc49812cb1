// Stand-in for the Phenotype flags library: the flag stores made so far, by CacheKey.
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class InstanceCache {
  public final ConcurrentMap<CacheKey, FlagStore> map = new ConcurrentHashMap<>();
}
