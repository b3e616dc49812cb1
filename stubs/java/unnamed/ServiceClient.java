// Stand-in for Play services: Api.Client.
package unnamed;

import java.util.Set;

public interface ServiceClient {
    boolean requiresSignIn();

    void getRemoteService(AccountAccessor accountAccessor, Set scopes);

    Set getScopes();

    void disconnect(String reason);

    void disconnect();
}
