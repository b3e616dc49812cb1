// Stand-in for the fluent logger library: one part of a composite logger backend (AndroidLogPart, ForwardingBackend).
package unnamed;

import java.util.logging.Level;

public interface BackendPart {
  boolean isLoggable(Level level);

  void log(LogData record);

  void handleError(RuntimeException error, LogData record);
}
