// Stand-in for the fluent logger library: the context of one log statement (level, site, cause, message), handed to the installed backend.
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

public final class LogContext implements LoggingApi, LogData {
  /** Last time (nanos) a rate-limited statement went through, by log site. */
  private static final Map<String, Long> lastBySite = new ConcurrentHashMap<>();

  private final GoogleLogger logger;
  private final Level level;
  private final boolean enabled;
  private final long timestampNanos;
  private LogSite site = LogSite.UNKNOWN;
  private Throwable cause;
  private String template;
  private Object[] args;
  private long periodNanos;

  LogContext(GoogleLogger logger, Level level, boolean enabled) {
    this.logger = logger;
    this.level = level;
    this.enabled = enabled;
    java.time.Instant now = java.time.Instant.now();
    this.timestampNanos = now.getEpochSecond() * 1_000_000_000L + now.getNano();
  }

  @Override
  public LogContext withInjectedLogSite(String className, String methodName, int line, String file) {
    this.site = new LogSite(className, methodName, line, file);
    return this;
  }

  @Override
  public LogContext withCause(Throwable cause) {
    this.cause = cause;
    return this;
  }

  @Override
  public LogContext atMostOncePer(TimeUnit unit) {
    this.periodNanos = unit.toNanos(1);
    return this;
  }

  @Override
  public void log(String message, Object... args) {
    if (!enabled || (periodNanos > 0 && !claimSite())) {
      return;
    }
    this.template = String.valueOf(message);
    this.args = args;
    LoggerBackend backend = LoggerRegistry.current();
    try {
      backend.log(this);
    } catch (RuntimeException e) {
      backend.handleError(e, this);
    }
  }

  private boolean claimSite() {
    String key = site.getClassName() + '#' + site.getMethodName() + ':' + site.line;
    long now = System.nanoTime();
    Long last = lastBySite.get(key);
    if (last != null && now - last < periodNanos) {
      return false;
    }
    lastBySite.put(key, now);
    return true;
  }

  @Override public Level getLevel() { return level; }
  @Override public long getTimestampNanos() { return timestampNanos; }
  @Override public LogSite getLogSite() { return site; }
  @Override public String getLoggerName() { return logger.name; }
  @Override public String getTemplate() { return template; }
  @Override public Object[] getArguments() { return args; }
  @Override public Throwable getCause() { return cause; }

  @Override
  public Map<String, Object> getMetadata() {
    return cause == null ? Collections.emptyMap() : Collections.singletonMap("cause", cause);
  }
}
