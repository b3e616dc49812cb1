/*
 * Holds, in final fields set once by the constructor, the executor, timeout and label of an
 * exchange, along with two status requests: the one to send and a fallback.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

/** What an exchange with a legacy-protocol fallback captures before it starts. */
final class ExchangeResolver {
    final ListeningScheduledExecutorService executor;
    final Timeout timeout;
    final String label;
    final DcsStatusRequest fallbackRequest;
    final DcsStatusRequest request;

    ExchangeResolver(ListeningScheduledExecutorService executor, Timeout timeout, String label, DcsStatusRequest fallbackRequest, DcsStatusRequest request) {
        this.executor = executor;
        this.timeout = timeout;
        this.label = label;
        this.fallbackRequest = fallbackRequest;
        this.request = request;
    }
}
