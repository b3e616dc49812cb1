package unnamed;

import android.content.Context;

public final class NetworkMonitorFactory implements ControllerProvider {
    private final ContextProvider contextProvider;

    @Override
    public final NetworkMonitor get(){
        // Any ContextProvider that is not a ContextSupplier fails here with ClassCastException.
        Context context = ((ContextSupplier) this.contextProvider).get();
        return new NetworkMonitor(context);
    }
    public NetworkMonitorFactory(ContextProvider provider) {
        this.contextProvider = provider;
    }

}
