// Stand-in for the fluent logger library: the source location injected into a log statement.
package unnamed;

public final class LogSite {
  static final LogSite UNKNOWN = new LogSite("<unknown>", "<unknown>", 0, "");

  private final String className;
  private final String methodName;
  final int line;

  LogSite(String className, String methodName, int line, String file) {
    this.className = className.replace('/', '.');
    this.methodName = methodName;
    this.line = line;
  }

  public String getClassName() { return className; }
  public String getMethodName() { return methodName; }
}
