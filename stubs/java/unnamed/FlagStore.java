// Stand-in for the Phenotype flags library: the flag store of one package (its snapshot, loaded lazily and dropped on an update broadcast).
package unnamed;

import android.content.Context;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FlagStore {
  public static final InstanceCache instances = new InstanceCache();
  /** A flag read from the system property PROPERTY_PREFIX + the flag's class name takes that value. */
  public static final String PROPERTY_PREFIX = "dockmanager.flag.";
  private static final FlagRegistry registry = new FlagRegistry(Collections.emptySet(), null, null);

  public final boolean stickyAccountSupport;
  public final FlagSnapshotBinding binding;
  public final TaskRunner taskRunner = new TaskRunner();
  public volatile Map flagsSnapshot = Collections.emptyMap();
  /** The names of the package's flags (its flags are declared with blank names). */
  public final Set flagNames = ImmutableSet.of("");
  public final String packageName;
  private volatile ImmutableMap values;

  public FlagStore(PhenotypeContext context, String packageName, Set accountPackages) {
    this.packageName = packageName;
    this.stickyAccountSupport = accountPackages.contains(packageName);
    Context appContext = context.appContext;
    this.binding = new FlagSnapshotBinding(appContext, packageName);
  }

  /** The snapshot's values, loaded on first use. */
  ImmutableMap values() {
    ImmutableMap v = values;
    if (v == null) {
      v = (ImmutableMap) new SnapshotLoader(this).load();
      values = v;
    }
    return v;
  }

  /** Drops the loaded values, so the next read loads the snapshot again. */
  void invalidate() {
    values = null;
  }

  /**
   * The value of the app's flag {@code name}: the system property named after {@code flagClass} if
   * set, else the package's snapshot value, else {@code defaultValue}.
   */
  public static boolean read(String flagClass, String name, boolean defaultValue) {
    String override = System.getProperty(PROPERTY_PREFIX + flagClass);
    if (override != null) {
      return Boolean.parseBoolean(override);
    }
    PhenotypeContext context = PhenotypeContext.instance;
    if (context == null) {
      return defaultValue;
    }
    Object value = registry.getOrCreateConfig(context, context.appContext.getPackageName()).values().get(name);
    return value == null ? defaultValue : Boolean.parseBoolean(value.toString());
  }

  public static final class TaskRunner {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(r -> {
      Thread t = new Thread(r, "PhenotypeBackground");
      t.setDaemon(true);
      return t;
    });

    public Executor executor() {
      return EXECUTOR;
    }
  }
}
