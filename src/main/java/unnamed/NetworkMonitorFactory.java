/*
 * Builds a new NetworkMonitor on each get(), using the Context from its provider.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class NetworkMonitorFactory implements Factory {
    private final Provider contextProvider;

    @Override
    public final NetworkMonitor get(){
        // Any Provider that is not a ApplicationContextModule_ProvideContextFactory fails here with ClassCastException.
        Context context = ((ApplicationContextModule_ProvideContextFactory) this.contextProvider).get();
        return new NetworkMonitor(context);
    }
    public NetworkMonitorFactory(Provider provider) {
        this.contextProvider = provider;
    }

}
