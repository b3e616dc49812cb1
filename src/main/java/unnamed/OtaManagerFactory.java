package unnamed;

/** Generated assisted factory of OtaManager: its executor factory and providers. */
public final class OtaManagerFactory {
  public final ExecutorFactory executorFactory;
  public final ContextProvider settingsManagerProvider;
  public final ValueProvider updateSourceProvider;
  public final ValueProvider connectionTimeoutProvider = ProviderSlot2.provider;
  public final ValueProvider checkIntervalProvider = ProviderSlot3.provider;
  public final ValueProvider retryDelayProvider = ProviderSlot4.provider;
  public final ValueProvider requestTimeoutProvider = ProviderSlot5.provider;
  public final ValueProvider chunkTimeoutProvider = ProviderSlot6.provider;
  public final ValueProvider stagingTimeoutProvider = ProviderSlot10.provider;
  public final ValueProvider restartDelayProvider = ProviderSlot13.provider;
  public final ValueProvider idleTimeoutProvider = ProviderSlot14.provider;

  public OtaManagerFactory(ExecutorFactory executorFactory, ContextProvider settingsManagerProvider, ValueProvider updateSourceProvider) {
    this.executorFactory = executorFactory;
    this.settingsManagerProvider = settingsManagerProvider;
    this.updateSourceProvider = updateSourceProvider;
  }
}
