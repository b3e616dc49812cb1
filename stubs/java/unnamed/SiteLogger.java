// Stand-in for the fluent logger library: another name of the logger (see Logger).
package unnamed;

public class SiteLogger extends Logger {
  SiteLogger(String name) { super(name); }

  public static SiteLogger forClassName(String name) { return new SiteLogger(name); }
}
