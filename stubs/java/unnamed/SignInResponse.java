// Stand-in for Play services: signin SignInResponse.
package unnamed;

public class SignInResponse {
    public ConnectionResult connectionResult;
    public ResolveAccountResponse accountResponse;
}
