// Stand-in for Play services: ConnectionResult.
package unnamed;

public final class ConnectionResult {
    public final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }

    @Override
    public String toString() {
        // Prints the numeric code, unlike Play services, which prints its name.
        return "ConnectionResult{statusCode=" + statusCode + "}";
    }
}
