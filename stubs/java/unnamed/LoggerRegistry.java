// Stand-in for the fluent logger library: the slot of the installed backend.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class LoggerRegistry {
  public static final AtomicReference<LogBackend> backend = new AtomicReference<>();
  private static final LogBackend FALLBACK = new DefaultLoggerBackend();
  private static volatile LogBackend active;

  /** Makes the backend published in {@link #backend} the one that statements go to. */
  public static void initialize() {
    active = backend.get();
  }

  /** The backend statements go to: the installed one, else the default one. */
  static LogBackend current() {
    LogBackend b = active;
    return b != null ? b : FALLBACK;
  }
}
