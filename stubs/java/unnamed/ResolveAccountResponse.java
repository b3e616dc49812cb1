// Stand-in for Play services: ResolveAccountResponse.
package unnamed;

public class ResolveAccountResponse {
    public ConnectionResult connectionResult;
    private AccountAccessor accountAccessor;

    public AccountAccessor getAccountAccessor() {
        return accountAccessor;
    }
}
