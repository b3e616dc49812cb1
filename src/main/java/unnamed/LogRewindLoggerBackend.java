/*
 * Logging backend that, while LoggingFlags is enabled, accepts CONFIG and higher levels. It turns
 * each log call or logging error into a LogEntry. Entries are not stored on the calling thread;
 * each one is handed to the executor inside a LogRecordTask. addRecord keeps the newest 40 entries
 * in a deque.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import java.util.Optional;

import java.util.ArrayDeque;
import java.util.Set;
import java.util.logging.Level;

/** Logger backend that keeps recent log entries for log rewind. */
public final class LogRewindLoggerBackend extends LoggerBackend {
  private final ArrayDeque recentRecords;
  private final ListeningScheduledExecutorService executor;

  public LogRewindLoggerBackend(ListeningScheduledExecutorService executor) {
    super("LogRewindLoggerBackend");
    this.recentRecords = new ArrayDeque<>();
    this.executor = Preconditions.checkNotNull(executor);
  }

  public final void addRecord(LogEntry record) {
    this.recentRecords.add(record);

    // Adding the 41st entry drops the oldest, so the deque never holds more than 40.
    if (this.recentRecords.size() > 40) {
      this.recentRecords.removeFirst();
    }
  }

  @Override
  public final void handleError(RuntimeException exception, LogData record) {
    // The flag is read on every call, so turning it off stops capture without removing the
    // backend.
    if (!LoggingFlags.isEnabled()) {
      return;
    }

    // Error entries carry a fixed message and the exception text in the Optional, whereas ordinary
    // entries carry Optional.empty().
    LogEntry entry = new LogEntry(
      TimeConverter.toInstant(record.getTimestampNanos()),
      record.getLogSite().getClassName(),
      record.getLogSite().getMethodName(),
      "Internal logging error",
      record.getLoggerName(),
      Optional.of(exception.toString()));
    this.executor.execute(new LogRecordTask(this, entry, 18));
  }

  @Override
  public final void log(LogData record) {
    if (!LoggingFlags.isEnabled()) {
      return;
    }

    MetadataProcessor callSite = MetadataProcessor.create(LoggingPlatform.getInjectedMetadata(), record.getMetadata());
    MessageFormatter formatting = MessageFormatter.DEFAULT_FORMAT;
    String message;
    // Template formatting plus metadata context runs only when the record needs it; otherwise the
    // literal message is used unchanged.
    if (MessageFormatter.mustBeFormatted(record, callSite, (Set) formatting.second)) {
      StringBuilder builder = new StringBuilder();
      TemplateFormatter.appendFormattedMessage(record, builder);
      MessageFormatter.appendContext(callSite, formatting.first, builder);
      message = builder.toString();
    } else {
      message = MessageFormatter.getLiteralLogMessage(record);
    }
    LogEntry entry = new LogEntry(
      TimeConverter.toInstant(record.getTimestampNanos()),
      record.getLogSite().getClassName(),
      record.getLogSite().getMethodName(),
      message,
      record.getLoggerName(),
      Optional.empty());
    this.executor.execute(new LogRecordTask(this, entry, 19));
  }

  @Override
  public final boolean isLoggable(Level level) {
    if (!LoggingFlags.isEnabled()) {
      return false;
    }

    // Level.CONFIG is 700, so INFO (800) and WARNING (900) pass while FINE (500) is rejected.
    return level.intValue() >= Level.CONFIG.intValue();
  }
}
