// Stand-in for the fluent logger library: what a backend reads from one log statement.
package unnamed;

import java.util.Map;
import java.util.logging.Level;

public interface LogData {
  Level getLevel();
  long getTimestampNanos();
  LogSite getLogSite();
  String getLoggerName();
  /** The format (or the literal message when there are no arguments). */
  String getTemplate();
  Object[] getArguments();
  Throwable getCause();
  /** Key/value context of the statement; the cause under "cause". */
  Map<String, Object> getMetadata();
}
