/*
 * One Factory class serves many fixed bindings. get switches on the index given at construction
 * and returns a duration, a constant, a module-provided object or a new instance. Each
 * ProviderSlot class holds a shared instance for one index. The static helpers are also called
 * directly, and backgroundExecutor keeps its one lazily built executor in a static field.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import java.time.Duration;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class SwitchProvider implements Factory {
  /**
   * Indexes 0 to 19 pick a binding; any other value, negatives included, takes the default branch.
   */
  private final int type;

  /**
   * Duration is a value type, so repeated calls return equal values.
   */
  public static Duration tenMinuteDuration() {
    Duration duration = Duration.ofMinutes(10L);
    duration.getClass();
    return duration;
  }

  public static Duration otaConnectionTimeout() {
    Duration duration = Duration.ofMinutes(10L);
    duration.getClass();
    return duration;
  }

  public static Duration otaCheckInterval() {
    Duration duration = Duration.ofHours(4L);
    duration.getClass();
    return duration;
  }

  public static Duration otaRetryDelay() {
    Duration duration = Duration.ofHours(4L);
    duration.getClass();
    return duration;
  }

  public static Duration oneMinuteDuration() {
    Duration duration = Duration.ofMinutes(1L);
    duration.getClass();
    return duration;
  }

  public static Duration otaChunkTimeout() {
    Duration duration = Duration.ofMinutes(1L);
    duration.getClass();
    return duration;
  }

  /**
   * Autoboxing goes through Boolean.valueOf, so this is the shared TRUE instance.
   */
  public static final Boolean trueValue() {
    return true;
  }

  /**
   * Autoboxed through Integer.valueOf; 10 lies in the cached range, so the same Integer object
   * comes back each time.
   */
  public static final Integer tenValue() {
    return 10;
  }

  public static Duration otaStagingTimeout() {
    Duration duration = Duration.ofMinutes(1L);
    duration.getClass();
    return duration;
  }

  public static TimeSource timeSource() {
    TimeSource instance = SystemTimeSource.INSTANCE;
    instance.getClass();
    return instance;
  }

  public static Duration otaRestartDelay() {
    Duration duration = Duration.ofMinutes(5L);
    duration.getClass();
    return duration;
  }

  public static Duration otaIdleTimeout() {
    Duration duration = Duration.ofMinutes(5L);
    duration.getClass();
    return duration;
  }

  @Override
  public final Object get() {
    // Indexes 16 to 19 and the default build a fresh object on every call. The others return
    // durations, constants, or whatever the named module method returns.
    switch (type) {
      case 0: return tenMinuteDuration();
      case 1: return CommonModule.provideDefault();
      case 2: return otaConnectionTimeout();
      case 3: return otaCheckInterval();
      case 4: return otaRetryDelay();
      case 5: return oneMinuteDuration();
      case 6: return otaChunkTimeout();
      case 7: return trueValue();
      case 8: return ExecutorModule.provideExecutorDecorator();
      case 9: return tenValue();
      case 10: return otaStagingTimeout();
      case 11: return timeSource();
      case 12: return ExecutorModule.provideDefault();
      case 13: return otaRestartDelay();
      case 14: return otaIdleTimeout();
      case 15: return MoreExecutors.directExecutor();
      case 16: {
        timeSource();
        Integer.valueOf(10).intValue();
        return new LogRewindManager();
      }
      case 17: return new ProvidedInstance();
      case 18: return new CreatedInstance();
      case 19: {
        Integer.valueOf(11).intValue();
        return new IndexedInstance(11);
      }
      default: {
        Integer.valueOf(0).intValue();
        return new IndexedInstance(0);
      }
    }
  }

  public SwitchProvider(int type) {
    this.type = type;
  }

  private static ListeningScheduledExecutorService background;

  /** The one-thread executor on which every dock connection runs its own work, in order. */
  public static synchronized ListeningScheduledExecutorService backgroundExecutor() {
    // Checked under the class lock, so concurrent first calls create only one executor.
    if (background == null) {
      background = ListeningDecorator.decorate(new ScheduledThreadPoolExecutor(1, ThreadFactories.named("DockMain", ThreadSettings.DEFAULT)));
    }
    return background;
  }

  /**
   * These four return the same values as indexes 0, 5, 7 and 9 of get.
   */
  public static Duration dcsDuration() {
    return tenMinuteDuration();
  }

  public static Duration dcsSecondDuration() {
    return oneMinuteDuration();
  }

  public static Boolean isConnectivityEnabled() {
    return trueValue();
  }

  public static Integer connectivityRetries() {
    return tenValue();
  }
}
