// Stand-in for the fluent logger library: the name under which the app builds byr kind 1 around its LogRewindLoggerBackend.
package unnamed;

public class LogRewindHandle extends byr {
  public LogRewindHandle(LogRewindLoggerBackend backend, int kind) {
    super(backend, kind);
  }
}
