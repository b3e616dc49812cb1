// Stand-in for the fluent logger library: the slot of the installed backend.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class LoggerRegistry {
  public static final AtomicReference<LoggerBackend> backend = new AtomicReference<>();
  private static final LoggerBackend FALLBACK = new DefaultLoggerBackend();
  private static volatile LoggerBackend active;

  /** Makes the backend published in {@link #backend} the one that statements go to. */
  public static void initialize() {
    active = backend.get();
  }

  /** The backend statements go to: the installed one, else the default one. */
  static LoggerBackend current() {
    LoggerBackend b = active;
    return b != null ? b : FALLBACK;
  }
}
