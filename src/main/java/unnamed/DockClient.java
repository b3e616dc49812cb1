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

    default bxi queryInfo() { return getHgsId(); }

    default bxi queryConfig() { return getHgsIdCache(); }

    default bxi queryStatus() { return setupCompleted(); }

    default bxi queryDetails() { return getMetricsOptIn(); }

    default bxi queryById(String id) { return triggerFeedbackReport(id); }

    default bxi setLabel(String id) { return triggerFeedbackReport(id); }

    default bxi setValue(String hgsId) { return setHgsId(hgsId); }

    default bxi getHgsId(Duration timeout) { return getHgsIdOrCacheIfTimeout(timeout); }

    default bxi updateMetricsOptIn(Boolean enabled) { return setMetricsOptIn(enabled); }

    default bxi getDock() { return getHgsId(); }
}
