package unnamed;

import java.time.Duration;

/**
 * Every operation except getState hands a new UnsupportedOperationException to bzq.J and returns
 * its result. getState returns one fixed DockInfo.
 */
public final class UnsupportedChannelService implements DockClient {

    /**
     * Created once per instance, so every getState call returns the same object.
     */
    private final DockInfo channelInfo = DockInfo.create("1", "yuzu", false);

    @Override
    public final bxi setHgsId(String deviceId) {
        return bzq.J(new UnsupportedOperationException());
    }

    @Override
    public final bxi getHgsId() {
        return bzq.J(new UnsupportedOperationException());
    }

    @Override
    public final bxi getHgsIdCache() {
        return bzq.J(new UnsupportedOperationException());
    }

    @Override
    public final bxi getHgsIdOrCacheIfTimeout(Duration timeout) {
        return bzq.J(new UnsupportedOperationException());
    }

    @Override
    public final bxi getMetricsOptIn() {
        return bzq.J(new UnsupportedOperationException());
    }

    @Override
    public final bxi forceUpdateOta(String content) {
        return bzq.J(new UnsupportedOperationException());
    }

    @Override
    public final bxi setMetricsOptIn(boolean enabled) {
        return bzq.J(new UnsupportedOperationException());
    }

    @Override
    public final bxi setupCompleted() {
        return bzq.J(new UnsupportedOperationException());
    }

    @Override
    public final bxi triggerFeedbackReport(String id) {
        return bzq.J(new UnsupportedOperationException());
    }

    @Override
    public final DockInfo getState() {
        return this.channelInfo;
    }
}
