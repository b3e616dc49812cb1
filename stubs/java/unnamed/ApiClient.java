// Stand-in for Play services: Api.Client.
package unnamed;

import java.util.Set;

public interface ApiClient {
    boolean requiresSignIn();

    void getRemoteService(IAccountAccessor accountAccessor, Set scopes);

    Set getScopes();

    void disconnect(String reason);

    void disconnect();
}
