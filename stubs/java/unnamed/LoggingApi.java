// Stand-in for the fluent logger library: the API of one log statement (LogContext implements it).
package unnamed;

public interface LoggingApi {
  LoggingApi withInjectedLogSite(String className, String methodName, int line, String file);

  LoggingApi withCause(Throwable cause);

  /** Lets this statement through at most once per one {@code unit} at its log site. */
  LoggingApi atMostOncePer(java.util.concurrent.TimeUnit unit);

  /** Formats printf-style when arguments are given, and hands the statement to the backend. */
  void log(String message, Object... args);

  default void log(String msg) { log(msg, new Object[0]); }
  default void log(String fmt, Object a, Object b) { log(fmt, new Object[] {a, b}); }
  default void log(String fmt, Object a, Object b, Object c) { log(fmt, new Object[] {a, b, c}); }
  /** The form whose message text the code does not carry: the values are logged as given. */
  default void logValues(Object a, Object b) { log("%s %s", a, b); }

  default void logCheckDeferred(long intervalSeconds, boolean inProgress) {
    log("Check deferred by %d s, session in progress: %b", intervalSeconds, inProgress);
  }
}
