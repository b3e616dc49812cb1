/*
 * Reasons a cloud stream failed. CloudMessageObserver.onError reports three of them to its
 * listener.
 */
package unnamed;

public enum ConnectionError {
  ERROR_AUTH_REQUIREMENTS_NOT_MET, ERROR_LYCRA_CONNECTION_INACTIVE, FORCE_STOPPED,
  ERROR_TRAITS_SYNC, ERROR_LYCRA_DEADLINE_EXCEEDED, ERROR_LYCRA_REMOTE_ERROR;
}
