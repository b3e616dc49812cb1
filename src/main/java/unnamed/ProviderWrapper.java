package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

import javax.inject.Provider;

public final class ProviderWrapper implements Factory {
  private final Provider source;

  @Override
  public final ListeningScheduledExecutorService get() {
    // Wraps the source's result on every call. The cast throws ClassCastException if the source
    // does not yield a ListeningScheduledExecutorService.
    return SchedulerModule.provideScheduler((ListeningScheduledExecutorService) source.get());
  }

  public ProviderWrapper(Provider source) {
    this.source = source;
  }
}
