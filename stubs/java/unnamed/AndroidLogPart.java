// Stand-in for the fluent logger library: the backend part that writes records through android.util.Log.
package unnamed;

import android.util.Log;
import java.util.logging.Level;

public final class AndroidLogPart implements BackendPart {
  /** Tag prefix. */
  public final String tagPrefix;
  /** When set, every level is written; otherwise only levels at or above {@link #minLevel}. */
  public final boolean logAllLevels;
  /** Longest tag written. */
  public final int maxTagLength;
  /** Lowest level written when {@link #logAllLevels} is not set. */
  public final Level minLevel;

  public AndroidLogPart() {
    this("", false, 23, Level.INFO);
  }

  public AndroidLogPart(String tagPrefix, boolean logAllLevels, int maxTagLength, Level minLevel) {
    this.tagPrefix = tagPrefix;
    this.logAllLevels = logAllLevels;
    this.maxTagLength = maxTagLength;
    this.minLevel = minLevel;
  }

  @Override
  public boolean isLoggable(Level level) {
    return logAllLevels || level.intValue() >= minLevel.intValue();
  }

  @Override
  public void log(LogData record) {
    write(record, priority(record.getLevel()), TemplateFormatter.format(record), record.getCause());
  }

  @Override
  public void handleError(RuntimeException error, LogData record) {
    write(record, Log.ERROR, "Internal logging error for: " + record.getTemplate(), error);
  }

  private void write(LogData record, int priority, String message, Throwable cause) {
    String logger = record.getLoggerName();
    String tag = tagPrefix + logger.substring(logger.lastIndexOf('.') + 1);
    if (tag.length() > maxTagLength) {
      tag = tag.substring(0, maxTagLength);
    }
    if (cause != null) {
      message = message + '\n' + Log.getStackTraceString(cause);
    }
    Log.println(priority, tag, message);
  }

  private static int priority(Level level) {
    int v = level.intValue();
    if (v >= Level.SEVERE.intValue()) return Log.ERROR;
    if (v >= Level.WARNING.intValue()) return Log.WARN;
    if (v >= Level.INFO.intValue()) return Log.INFO;
    if (v >= Level.FINE.intValue()) return Log.DEBUG;
    return Log.VERBOSE;
  }
}
