// Stand-in for the shrinker's outlined helpers: one-call logging with a cause at a given site, and small checks and messages.
package unnamed;

public class ErrorLogger {
  public static void logWithCause(LoggingApi api, String message, String className, String method, int line, String file, Throwable cause) {
    api.withCause(cause).withInjectedLogSite(className, method, line, file).log(message);
  }

  public static void addSuppressed(Throwable target, Throwable suppressed) {
    target.addSuppressed(suppressed);
  }

  public static String surround(Object value, String prefix, String suffix) {
    return prefix + value + suffix;
  }

  public static String withNumber(int number, String prefix) {
    return prefix + number;
  }

  /** An unboxed enum value of 0 stands for null. */
  public static void requireNonZero(int enumValue) {
    if (enumValue == 0) {
      throw new NullPointerException();
    }
  }
}
