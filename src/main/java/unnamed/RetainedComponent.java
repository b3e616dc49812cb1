/*
 * Hands out the pieces needed to create the one listed view model, building its module from the
 * singleton component it was given.
 */
package unnamed;

import java.util.Set;

/** Generated activity-level component: hands out the view-model factory pieces. */
public final class RetainedComponent implements ActivityEntryPoint, ViewModelComponentBuilder, GeneratedComponent {
  private final DockManagerComponent singletonComponent;

  public RetainedComponent(DockManagerComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Builds a new factory on each call, keyed by a fixed one-entry set of view-model class names.
    return new InternalFactoryFactory(this, Set.of("com.google.android.apps.nest.dockmanager.app.settingsui.DockSettingsViewModel"));
  }

  @Override
  public ViewModelFactoriesEntryPoint build() {
    return new DockSettingsViewModelModule(singletonComponent);
  }
}
