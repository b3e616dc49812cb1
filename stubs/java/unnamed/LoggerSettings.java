// Stand-in for the fluent logger library: the platform settings value installed with the backend.
package unnamed;

public final class LoggerSettings {
  public static final LoggerSettings DEFAULT = new LoggerSettings();

  private LoggerSettings() {}
}
