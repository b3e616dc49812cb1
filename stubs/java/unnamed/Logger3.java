// Stand-in for the fluent logger library: another name of the logger (see Logger).
package unnamed;

public class Logger3 extends LoggerFactory {
  Logger3(String name) { super(name); }

  public static Logger3 forClassName(String name) { return new Logger3(name); }
  public static Logger3 forInjectedClassName(String name) { return new Logger3(name); }
  public static Logger3 forName(String name) { return new Logger3(name); }
  public static Logger3 getLogger(String name) { return new Logger3(name); }
  public static Logger3 j(String name) { return new Logger3(name); }
}
