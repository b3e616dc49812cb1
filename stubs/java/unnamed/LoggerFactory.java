// Stand-in for the fluent logger library: another name of the logger (see Logger).
package unnamed;

public class LoggerFactory extends AppLogger {
  LoggerFactory(String name) { super(name); }

  public static LoggerFactory forClassName(String name) { return new LoggerFactory(name); }
  public static LoggerFactory getLogger(String name) { return new LoggerFactory(name); }
  public static LoggerFactory create(String name) { return new LoggerFactory(name); }
}
