package unnamed;

import java.util.Set;

/** Generated activity-level component: hands out the view-model factory pieces. */
public final class RetainedComponent implements ceo, acz, cfl {
  private final DockManagerComponent singletonComponent;

  public RetainedComponent(DockManagerComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public dgq b() {
    return new dgq(this, Set.of("com.google.android.apps.nest.dockmanager.app.settingsui.DockSettingsViewModel"));
  }

  @Override
  public ceq a() {
    return new DockSettingsViewModelModule(singletonComponent);
  }
}
