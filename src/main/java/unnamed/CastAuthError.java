/*
 * Failure kinds for the cast authentication client; CastAuthIncomingHandler reports only
 * ERROR_REQUEST_FAILED.
 */
package unnamed;

public enum CastAuthError {
    ERROR_SERVICE_NOT_BOUND,
    ERROR_REQUEST_FAILED,
    SECURITY_EXCEPTION,
    REMOTE_EXCEPTION,
}
