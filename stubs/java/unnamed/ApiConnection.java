// Stand-in for Play services: GoogleApiManager's per-API connection.
package unnamed;

public abstract class ApiConnection {
    public abstract void onConnectionFailed(ConnectionResult result);
}
