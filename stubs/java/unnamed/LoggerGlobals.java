// Stand-in for the fluent logger library: the platform state that holds the installed settings.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class LoggerGlobals {
  public static final LoggerGlobals state = new LoggerGlobals();

  public final AtomicReference<LoggerSettings> backend = new AtomicReference<>();

  private LoggerGlobals() {}
}
