// Stand-in for Play services: ResolveAccountResponse.
package unnamed;

public class ResolveAccountResponse {
    public ConnectionResult connectionResult;
    private IAccountAccessor accountAccessor;

    public IAccountAccessor getAccountAccessor() {
        // Nothing here assigns accountAccessor, so this always returns null.
        return accountAccessor;
    }
}
