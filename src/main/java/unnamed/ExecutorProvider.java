package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

import javax.inject.Provider;

/** Generated provider that hands out its source's executor as a ListeningScheduledExecutorService. */
public final class ExecutorProvider implements Factory {
  private final Provider source;

  public ExecutorProvider(Provider source) {
    this.source = source;
  }

  @Override
  public ListeningScheduledExecutorService get() {
    return (ListeningScheduledExecutorService) source.get();
  }
}
