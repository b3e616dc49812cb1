// Stand-in for the fluent logger library: the per-class logger (GoogleLogger).
package unnamed;

import java.util.logging.Level;

public class GoogleLogger {
  final String name;

  GoogleLogger(String injectedClassName) {
    this.name = injectedClassName.replace('/', '.');
  }

  public static GoogleLogger forInjectedClassName(String name) {
    return new GoogleLogger(name);
  }

  public final LoggingApi at(Level level) {
    return new LogContext(this, level, LoggerRegistry.current().isLoggable(level));
  }

  public final LoggingApi atSevere() { return at(Level.SEVERE); }
  public final LoggingApi atWarning() { return at(Level.WARNING); }
  public final LoggingApi atInfo() { return at(Level.INFO); }
  public final LoggingApi atFine() { return at(Level.FINE); }
  public final LoggingApi atFiner() { return at(Level.FINER); }
}
