package unnamed;

import java.util.Map;

/**
 * Maps the view-model class name to the factory that builds it.
 */
public final class DockSettingsViewModelModule implements ceq, cfl {
  private ContextProvider viewModelClasses;
  
  private DockManagerComponent settingsOwner;
  
  public DockSettingsViewModelModule() {}
  
  @Override
  public final Map a() {
    return FlagResult.d("com.google.android.apps.nest.dockmanager.app.settingsui.DockSettingsViewModel", this.viewModelClasses);
  }
  
  /**
   * The owner's providers are read once here, so the owner must already be fully constructed.
   */
  public DockSettingsViewModelModule(DockManagerComponent settingsOwner) {
    this.settingsOwner = settingsOwner;
    ContextProvider settingsProvider = this.settingsOwner.lightweightExecutorProvider;
    ContextProvider androidServiceProvider = this.settingsOwner.serviceChannelProvider;
    this.viewModelClasses = new DockViewModelFactory(settingsProvider, androidServiceProvider, 3, null);
  }
}
