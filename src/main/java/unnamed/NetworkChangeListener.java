/*
 * Receives NetworkState updates and stores a changed one on the owner's DockInitialization,
 * reporting connection state only once dock info is known. Updates that arrive before
 * dockInitialization exists, or that equal the stored state, are dropped.
 */
package unnamed;


import java.util.function.Consumer;

public final class NetworkChangeListener implements Consumer {
    public final DeviceConnectionManager owner;

    public NetworkChangeListener(DeviceConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object state) {
        NetworkState networkState = (NetworkState) state;
        DockInitialization dockInitialization = this.owner.dockInitialization;
        if (dockInitialization != null && !networkState.equals(dockInitialization.networkState)) {
            dockInitialization.networkState = networkState;
            if (dockInitialization.dockInfo != null) {
                dockInitialization.reportConnectionState();
            }
        }
    }

    @Override
    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
