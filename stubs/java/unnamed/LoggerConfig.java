// Stand-in for the fluent logger library: the once-only guard of backend configuration.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LoggerConfig {
  public static final AtomicBoolean configured = new AtomicBoolean();
}
