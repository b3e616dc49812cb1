package unnamed;

import java.time.Duration;

/**
 * Every operation except getState is asynchronous. getState returns the current DockInfo directly.
 */
public interface DockClient {
    bxi getHgsId();

    bxi getHgsIdCache();

    DockInfo getState();

    bxi getHgsIdOrCacheIfTimeout(Duration timeout);

    bxi getMetricsOptIn();

    bxi setHgsId(String hgsId);

    bxi setMetricsOptIn(boolean enabled);

    bxi setupCompleted();

    bxi forceUpdateOta(String file);

    bxi triggerFeedbackReport(String id);
}
