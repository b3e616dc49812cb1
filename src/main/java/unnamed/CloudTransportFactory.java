package unnamed;

/** Generated factory for the core thread count of the app's pools. */
public final class CloudTransportFactory implements ControllerProvider {
  private final ContextProvider settingsProvider;
  private final ContextProvider threadCountProvider;
  private final ContextProvider schedulerProvider;

  public CloudTransportFactory(ContextProvider settingsProvider, ContextProvider threadCountProvider, ContextProvider schedulerProvider) {
    this.settingsProvider = settingsProvider;
    this.threadCountProvider = threadCountProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Integer get() {
    settingsProvider.get();
    schedulerProvider.get();
    return (Integer) threadCountProvider.get();
  }
}
