package unnamed;

/** The flag for keeping recent log records for log rewind (its name is blank; default true). */
public final class LoggingFlags {
  private LoggingFlags() {}

  public static boolean isEnabled() {
    return FlagStore.read("LoggingFlags", "", true);
  }
}
