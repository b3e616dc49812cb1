// Stand-in for the fluent logger library: the default backend, writing through android.util.Log at INFO and above.
package unnamed;

import java.util.logging.Level;

public class DefaultLoggerBackend extends LoggerBackend {
  private final bsh log = new bsh();

  public DefaultLoggerBackend() {
    super("default");
  }

  @Override public boolean isLoggable(Level level) { return log.isLoggable(level); }
  @Override public void logRecord(LogData record) { log.logRecord(record); }
  @Override public void logInternalError(RuntimeException e, LogData record) { log.logInternalError(e, record); }
}
