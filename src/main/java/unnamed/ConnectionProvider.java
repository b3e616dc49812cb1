package unnamed;

import android.content.Context;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import javax.inject.Provider;

public final class ConnectionProvider implements Factory {
  private final Provider contextProvider;
  private final Provider executorProvider;

  /**
   * Builds a new OtaSourceOmaha on every call. The context source must be a ApplicationContextModule_ProvideContextFactory and
   * executorProvider must yield a ListeningScheduledExecutorService, or a cast throws.
   */
  @Override
  public final UpdateSource get() {
    Context appContext = ((ApplicationContextModule_ProvideContextFactory) contextProvider).get();
    ListeningScheduledExecutorService executor = (ListeningScheduledExecutorService) executorProvider.get();
    HttpRequestFactory requestFactory = new HttpRequestFactory();
    return new OtaSourceOmaha(appContext,
        SchedulerModule.provideScheduler(executor),
        requestFactory);
  }

  public ConnectionProvider(Provider contextProvider, Provider executorProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
  }
}
