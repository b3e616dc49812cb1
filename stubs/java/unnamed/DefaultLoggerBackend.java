// Stand-in for the fluent logger library: the default backend, writing through android.util.Log at INFO and above.
package unnamed;

import java.util.logging.Level;

public class DefaultLoggerBackend extends LoggerBackend {
  private final AndroidLogPart part = new AndroidLogPart();

  public DefaultLoggerBackend() {
    super("default");
  }

  @Override public boolean isLoggable(Level level) { return part.isLoggable(level); }
  @Override public void log(LogData record) { part.log(record); }
  @Override public void handleError(RuntimeException e, LogData record) { part.handleError(e, record); }
}
