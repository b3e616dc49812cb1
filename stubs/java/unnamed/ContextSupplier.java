// Stand-in for the injection runtime: Hilt ApplicationContextModule_ProvideContextFactory (also ContextFactory).
package unnamed;

import android.content.Context;

public final class ContextSupplier implements ControllerProvider {
  private final ConfigCacheHolder module;

  public ContextSupplier(ConfigCacheHolder module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context context = module.instance;
    context.getClass();
    return context;
  }

  @Override
  public Context b() {
    return get();
  }
}
