// Stand-in for the fluent logger library: one part of a composite logger backend (bsh, byr).
package unnamed;

import java.util.logging.Level;

public interface brz {
  boolean isLoggable(Level level);

  void log(LogData record);

  void handleError(RuntimeException error, LogData record);
}
