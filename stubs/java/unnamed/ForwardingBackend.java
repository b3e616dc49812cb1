// Stand-in for the fluent logger library: a backend that forwards, by kind: 0 = to each of several BackendParts, 1 = to one LoggerBackend (the app's LogRewindLoggerBackend).
package unnamed;

import java.util.logging.Level;

public class ForwardingBackend extends LoggerBackend implements BackendPart {
  private final Object target;
  private final int kind;

  public ForwardingBackend(Object target, int kind) {
    super(kind == 0 ? "composite" : "forwarding");
    this.target = target;
    this.kind = kind;
  }

  @Override
  public boolean isLoggable(Level level) {
    if (kind == 1) {
      return ((LoggerBackend) target).isLoggable(level);
    }
    for (BackendPart part : (BackendPart[]) target) {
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
    for (BackendPart part : (BackendPart[]) target) {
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
    for (BackendPart part : (BackendPart[]) target) {
      part.handleError(error, record);
    }
  }
}
