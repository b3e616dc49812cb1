/*
 * Holds what building an OtaManager needs: an executor factory and two providers passed to the
 * constructor, plus eight duration providers copied from static ProviderSlot fields.
 */
package unnamed;

import javax.inject.Provider;

/** Generated assisted factory of OtaManager: its executor factory and providers. */
public final class OtaManagerFactory {
  public final ExecutorFactory executorFactory;
  public final Provider settingsManagerProvider;
  public final Provider updateSourceProvider;
  /**
   * These initializers run during construction, so each field keeps whatever its slot held at that
   * moment; a slot assigned later is not seen.
   */
  public final Provider connectionTimeoutProvider = ProviderSlot2.provider;
  public final Provider checkIntervalFastProvider = ProviderSlot3.provider;
  public final Provider checkIntervalProvider = ProviderSlot4.provider;
  public final Provider haltDelayProvider = ProviderSlot5.provider;
  public final Provider restartDelayProvider = ProviderSlot6.provider;
  public final Provider restartDelayLongProvider = ProviderSlot10.provider;
  public final Provider otaStateTimeoutProvider = ProviderSlot13.provider;
  public final Provider pushTimeoutProvider = ProviderSlot14.provider;

  /**
   * Only the three injected values come through here.
   */
  public OtaManagerFactory(ExecutorFactory executorFactory, Provider settingsManagerProvider, Provider updateSourceProvider) {
    this.executorFactory = executorFactory;
    this.settingsManagerProvider = settingsManagerProvider;
    this.updateSourceProvider = updateSourceProvider;
  }
}
