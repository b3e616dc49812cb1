// Stand-in for the fluent logger library: the API of one log statement (LogContext implements it).
package unnamed;

public interface LoggingApi {
  LoggingApi withInjectedLogSite(String className, String methodName, int line, String file);

  LoggingApi withCause(Throwable cause);

  /** Lets this statement through at most once per one {@code unit} at its log site. */
  LoggingApi atMostOncePer(java.util.concurrent.TimeUnit unit);

  /** Formats printf-style when arguments are given, and hands the statement to the backend. */
  void log(String message, Object... args);

  default LoggingApi withLogSite(String c, String m, int l, String f) { return withInjectedLogSite(c, m, l, f); }
  default LoggingApi withSite(String c, String m, int l, String f) { return withInjectedLogSite(c, m, l, f); }
  default LoggingApi withSourceLocation(String c, String m, int l, String f) { return withInjectedLogSite(c, m, l, f); }
  default LoggingApi withCallSite(String c, String m, int l, String f) { return withInjectedLogSite(c, m, l, f); }
  default LoggingApi withSourceInfo(String c, String m, int l, String f) { return withInjectedLogSite(c, m, l, f); }
  default LoggingApi withSource(String c, String m, int l, String f) { return withInjectedLogSite(c, m, l, f); }
  default LoggingApi withInjectedTags(String c, String m, int l, String f) { return withInjectedLogSite(c, m, l, f); }
  default LoggingApi h(String c, String m, int l, String f) { return withInjectedLogSite(c, m, l, f); }
  default LoggingApi g(Throwable cause) { return withCause(cause); }

  default void p(String msg) { log(msg, new Object[0]); }
  default void q(String fmt, Object a) { log(fmt, a); }
  default void r(String fmt, Object a) { log(fmt, a); }
  default void s(String fmt, Object a) { log(fmt, a); }
  default void t(String fmt, Object a, Object b) { log(fmt, new Object[] {a, b}); }
  default void u(String fmt, Object a, Object b) { log(fmt, a, b); }
  default void v(String fmt, Object a, Object b) { log(fmt, a, b); }
  default void w(String fmt, Object a, Object b) { log(fmt, a, b); }
  default void y(String fmt, Object a, Object b, Object c) { log(fmt, new Object[] {a, b, c}); }
  default void logFormat(String fmt, Object... args) { log(fmt, args); }
  default void logFormatted(String fmt, Object... args) { log(fmt, args); }
  default void logWarnFormat(String fmt, Object... args) { log(fmt, args); }
  default void logWith(String fmt, Object... args) { log(fmt, args); }
  default void logWithArg(String fmt, Object a) { log(fmt, a); }
  default void logWithArgs(String fmt, Object... args) { log(fmt, args); }
  default void logWithResolver(String fmt, Object... args) { log(fmt, args); }
  default void logObject(String fmt, Object a) { log(fmt, a); }
  default void logLong(String fmt, long a) { log(fmt, a); }
  default void logIntLong(String fmt, int a, long b) { log(fmt, a, b); }
  default void logWithInt(String fmt, int a) { log(fmt, a); }
  default void logWithTwoInts(String fmt, int a, int b) { log(fmt, a, b); }
  default void logWithThreeInts(String fmt, int a, int b, int c) { log(fmt, a, b, c); }

  /** The forms whose message text the code does not carry: the values are logged as given. */
  default void E(Object a, Object b) { log("%s %s", a, b); }
  default void logValues(Object a, Object b) { log("%s %s", a, b); }

  default void logCheckDeferred(long intervalSeconds, boolean inProgress) {
    log("Check deferred by %d s, session in progress: %b", intervalSeconds, inProgress);
  }
}
