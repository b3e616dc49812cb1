// Stand-in for the fluent logger library: a logger backend (subclasses: DefaultLoggerBackend, ForwardingBackend, the app's LogRewindLoggerBackend).
package unnamed;

import java.util.logging.Level;

public abstract class LoggerBackend {
  private final String name;

  protected LoggerBackend(String name) {
    this.name = name;
  }

  @Override
  public String toString() { return name; }

  public abstract boolean isLoggable(Level level);

  public abstract void log(LogData record);

  public abstract void handleError(RuntimeException error, LogData record);
}
