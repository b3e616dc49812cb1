// Stand-in for Play services: ConnectionResult (not a stream observer).
package unnamed;

public final class Observer {
    public final int statusCode;

    public Observer(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + statusCode + "}";
    }
}
