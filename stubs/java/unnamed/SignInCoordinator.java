// Stand-in for Play services: SignInCoordinator.
package unnamed;

import java.util.Set;

public class SignInCoordinator {
    public ServiceConnectionCallback connectionCallback;
    public Set scopes;
    public ApiClient signInClient;
}
