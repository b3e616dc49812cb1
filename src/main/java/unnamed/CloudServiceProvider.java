package unnamed;

import android.content.ComponentName;
import android.content.Context;

import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;

import javax.inject.Provider;

/**
 * Each get() builds a new client for the DockManagerAndroidService component; nothing is cached.
 */
public final class CloudServiceProvider implements DockManagerChannelFactory {
  private final Provider contextProvider;

  @Override
  public final ManagedChannel get() {
    // The cast requires contextProvider to be a ApplicationContextModule_ProvideContextFactory.
    Context context = ((ApplicationContextModule_ProvideContextFactory)this.contextProvider).get();
    AndroidComponentAddress componentKey = AndroidComponentAddress.forComponent(new ComponentName(context, DockManagerAndroidService.class));
    return new BinderChannelBuilder(componentKey, context, new ChannelSecurityPolicy()).managedChannelImplBuilder.build();
  }

  public CloudServiceProvider(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }
}
