/*
 * Keeps the ten newest tagged messages in a deque guarded by a read-write lock. On demand, it
 * writes them out as one INFO log entry.
 */
package unnamed;

import java.time.Instant;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class LogRewindManager {
  private static final GoogleLogger LOGGER = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/log/LogRewindManager");
  private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
  private final ArrayDeque records = new ArrayDeque<>();

  public final void printLogs() {
    StringBuilder builder = new StringBuilder("History logs:");
    this.lock.readLock().lock();
    try {
      Iterator iterator = this.records.iterator();
      // Iterates oldest first; with the cap of ten in addLog, this prints every held record.
      for (int i = 0; i < Math.min(10, this.records.size()); i++) {
        LogRecord logRecord = (LogRecord) iterator.next();
        builder.append(String.format("\n\t[%s] %s: %s", logRecord.timestamp, logRecord.tag, logRecord.message));
      }
    } finally {
      this.lock.readLock().unlock();
    }

    // Logs after releasing the lock, so the read lock is not held during logging.
    LoggingApi api = this.LOGGER.atInfo();
    api.withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/log/LogRewindManager", "printLogs", 69, "LogRewindManager.java").log("%s", builder);
  }

  public final void addLog(String tag, String message) {
    // The timestamp is taken before waiting for the lock, so it marks the call rather than the
    // insertion.
    Instant instant = Instant.now();

    this.lock.writeLock().lock();
    try {
      this.records.addLast(new LogRecord(instant, tag, message));
      // The eleventh record evicts the oldest, keeping at most ten.
      if (this.records.size() > 10) {
        this.records.removeFirst();
      }
    } finally {
      this.lock.writeLock().unlock();
    }
  }
}
