// Stand-in for the injection runtime: Hilt ApplicationContextModule_ProvideContextFactory.
package unnamed;

import android.content.Context;

public final class ApplicationContextModule_ProvideContextFactory implements Factory {
  private final ApplicationContextModule module;

  public ApplicationContextModule_ProvideContextFactory(ApplicationContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context context = module.applicationContext;
    // A null context throws a bare NullPointerException here, without Dagger's message about a
    // null @Provides result.
    context.getClass();
    return context;
  }
}
