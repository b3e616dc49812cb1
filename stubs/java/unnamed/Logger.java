// Stand-in for the fluent logger library: the per-class logger (also Logger, Logger3, Logger, Logger, Logger).
package unnamed;

import java.util.logging.Level;

public class Logger {
  final String name;

  Logger(String injectedClassName) {
    this.name = injectedClassName.replace('/', '.');
  }

  public static Logger forInjectedClassName(String name) {
    return new Logger(name);
  }

  public final LogBuilder at(Level level) {
    return new LogBuilder(this, level, LoggerRegistry.current().isLoggable(level));
  }

  public final LogBuilder atSevere() { return at(Level.SEVERE); }
  public final LogBuilder atWarning() { return at(Level.WARNING); }
  public final LogBuilder atInfo() { return at(Level.INFO); }
  public final LogBuilder atFine() { return at(Level.FINE); }
  public final LogBuilder atFiner() { return at(Level.FINER); }
}
