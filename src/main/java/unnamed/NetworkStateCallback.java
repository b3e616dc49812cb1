/*
 * Records each network change in the monitor: onAvailable sets CONNECTED and onLost sets
 * DISCONNECTED, and each then passes the new state to the listener. The monitor's state is written
 * before the listener runs, so the listener sees it already updated.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

import java.util.function.Consumer;

final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    final NetworkMonitor monitor;
    final Consumer listener;

    public NetworkStateCallback(NetworkMonitor monitor, Consumer listener) {
        this.monitor = monitor;
        this.listener = listener;
    }

    @Override
    public final void onAvailable(Network network) {
        this.monitor.state = NetworkState.CONNECTED;
        this.listener.accept(monitor.state);
    }

    @Override
    public final void onLost(Network network) {
        this.monitor.state = NetworkState.DISCONNECTED;
        this.listener.accept(monitor.state);
    }
}
