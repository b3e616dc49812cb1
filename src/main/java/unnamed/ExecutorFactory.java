/*
 * Hands out the OTA executor by asking its provider anew on each create call and casting the
 * result, so a provider that gives another type fails there with ClassCastException.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

import javax.inject.Provider;

/** Generated factory of the OTA executor. */
public final class ExecutorFactory {
  private final Provider executorProvider;

  public ExecutorFactory(Provider executorProvider) {
    this.executorProvider = executorProvider;
  }

  public ListeningScheduledExecutorService create() {
    return (ListeningScheduledExecutorService) executorProvider.get();
  }
}
