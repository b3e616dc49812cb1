/*
 * Holds the system ConnectivityManager, the last known NetworkState (DISCONNECTED until a callback
 * reports otherwise) and an AtomicReference callback slot that starts empty.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.concurrent.atomic.AtomicReference;

final class NetworkMonitor {
    public final ConnectivityManager connectivityManager;
    public NetworkState state;
    public final AtomicReference callback;

    public NetworkMonitor(Context context) {
        this.state = NetworkState.DISCONNECTED;
        this.callback = new AtomicReference(null);
        this.connectivityManager = context.getSystemService(ConnectivityManager.class);
    }
}
