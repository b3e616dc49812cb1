// Stand-in for the fluent logger library: a backend built by kind: 0 = composite of brz parts, 1 = handle on the app's LogRewindLoggerBackend.
package unnamed;

import java.util.logging.Level;

public class byr extends LoggerBackend implements brz {
  private final Object target;
  private final int kind;

  public byr(Object target, int kind) {
    super(kind == 0 ? "composite" : "LogRewindHandle");
    this.target = target;
    this.kind = kind;
  }

  @Override
  public boolean isLoggable(Level level) {
    if (kind == 1) {
      return ((LoggerBackend) target).isLoggable(level);
    }
    for (brz part : (brz[]) target) {
      if (part.isLoggable(level)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void log(LogData record) {
    if (kind == 1) {
      ((LoggerBackend) target).log(record);
      return;
    }
    for (brz part : (brz[]) target) {
      if (part.isLoggable(record.getLevel())) {
        try {
          part.log(record);
        } catch (RuntimeException e) {
          part.handleError(e, record);
        }
      }
    }
  }

  @Override
  public void handleError(RuntimeException error, LogData record) {
    if (kind == 1) {
      ((LoggerBackend) target).handleError(error, record);
      return;
    }
    for (brz part : (brz[]) target) {
      part.handleError(error, record);
    }
  }
}
