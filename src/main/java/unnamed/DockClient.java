/*
 * Asynchronous operations on a docked device. Each returns a ListenableFuture except getState,
 * which returns the current DockInfo directly. getHgsIdOrCacheIfTimeout takes its wait limit as a
 * Duration.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import java.time.Duration;

public interface DockClient {
    ListenableFuture getHgsId();

    ListenableFuture getHgsIdCache();

    DockInfo getState();

    ListenableFuture getHgsIdOrCacheIfTimeout(Duration timeout);

    ListenableFuture getMetricsOptIn();

    ListenableFuture setHgsId(String hgsId);

    ListenableFuture setMetricsOptIn(boolean enabled);

    ListenableFuture setupCompleted();

    ListenableFuture forceUpdateOta(String file);

    ListenableFuture triggerFeedbackReport(String id);
}
