/*
 * Supplies the view model map, which has one entry. The entry is keyed by the settings view
 * model's class name and maps to a DockViewModelFactory built from the component's lightweight
 * executor and service-channel providers.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;
import java.util.Map;

import javax.inject.Provider;

public final class DockSettingsViewModelModule implements ViewModelFactoriesEntryPoint, GeneratedComponent {
  private Provider viewModelProvider;
  
  private DockManagerComponent singletonComponent;
  
  public DockSettingsViewModelModule() {}
  
  @Override
  public final Map getHiltViewModelMap() {
    // A new single-entry map is built on each call, with the provider created in the constructor.
    return ImmutableMap.of("com.google.android.apps.nest.dockmanager.app.settingsui.DockSettingsViewModel", this.viewModelProvider);
  }
  
  /**
   * The component's providers are read once here, so the component must already be fully constructed.
   */
  public DockSettingsViewModelModule(DockManagerComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
    this.viewModelProvider = new DockViewModelFactory(singletonComponent.lightweightExecutorProvider, singletonComponent.serviceChannelProvider, 3, null);
  }
}
