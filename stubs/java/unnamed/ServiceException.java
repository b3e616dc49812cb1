// Stand-in for Play services: an exception carrying a status code.
package unnamed;

public class ServiceException extends Exception {
    public final int statusCode;

    public ServiceException(int statusCode, String message, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }
}
