// Stand-in for Play services: signin SignInResponse.
package unnamed;

public class SignInResponse {
    public Observer connectionResult;
    public ResolveAccountResponse accountResponse;
}
