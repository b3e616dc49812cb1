// Stand-in for the fluent logger library: a logger backend (subclasses: DefaultLoggerBackend, byr, the app's LogRewindLoggerBackend).
package unnamed;

import java.util.logging.Level;

public abstract class LogBackend {
  private final String name;

  protected LogBackend(String name) {
    this.name = name;
  }

  @Override
  public String toString() { return name; }

  public abstract boolean isLoggable(Level level);

  public abstract void logRecord(LogRecordData record);

  public abstract void logInternalError(RuntimeException error, LogRecordData record);
}
