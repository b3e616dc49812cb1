// Stand-in for the fluent logger library: another name of the logger (see Logger).
package unnamed;

public class AppLogger extends Logger {
  AppLogger(String name) { super(name); }
}
