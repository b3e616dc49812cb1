package unnamed;

import android.content.Context;

public final class ConnectionProvider implements ControllerProvider {
  private final ContextProvider context;
  private final ContextProvider cyclesProvider;

  /**
   * Builds a new OtaSourceOmaha on every call. The context source must be a ContextSupplier and
   * cyclesProvider must yield a TaskExecutor, or a cast throws.
   */
  @Override
  public final UpdateSource get() {
    Context appContext = ((ContextSupplier) context).get();
    TaskExecutor executor = (TaskExecutor) cyclesProvider.get();
    RequestFactory decorator = new RequestFactory();
    return new OtaSourceOmaha(appContext,
        SchedulerModule.provideScheduler(executor),
        decorator);
  }

  public ConnectionProvider(ContextProvider context, ContextProvider cyclesProvider) {
    this.context = context;
    this.cyclesProvider = cyclesProvider;
  }
}
