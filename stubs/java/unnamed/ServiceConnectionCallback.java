// Stand-in for Play services: GoogleApiManager's per-client connection callback.
package unnamed;

import java.util.Map;
import java.util.Set;

public abstract class ServiceConnectionCallback {
    public Manager manager;
    public Object apiKey;
    public boolean ready;
    public ApiClient client;
    public IAccountAccessor accountAccessor;
    public Set scopes;

    public static class Manager {
        public Map connections;
    }

    /** Asks the client for its remote service once ready, with the account and scopes known. */
    public void requestService() {
        if (ready && accountAccessor != null) {
            client.getRemoteService(accountAccessor, scopes);
        }
    }

    public abstract void reportFailure(ConnectionResult result);
}
