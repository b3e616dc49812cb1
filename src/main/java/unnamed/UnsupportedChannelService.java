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
    public final bxi fetchByName(String deviceId) {
        return bzq.J(new UnsupportedOperationException());
    }

    @Override
    public final bxi fetchDefault() {
        return bzq.J(new UnsupportedOperationException());
    }

    @Override
    public final bxi fetchAll() {
        return bzq.J(new UnsupportedOperationException());
    }

    @Override
    public final bxi fetchWithTimeout(Duration timeout) {
        return bzq.J(new UnsupportedOperationException());
    }

    @Override
    public final bxi fetchStatus() {
        return bzq.J(new UnsupportedOperationException());
    }

    @Override
    public final bxi fetchByKey(String content) {
        return bzq.J(new UnsupportedOperationException());
    }

    @Override
    public final bxi setEnabled(boolean enabled) {
        return bzq.J(new UnsupportedOperationException());
    }

    @Override
    public final bxi reset() {
        return bzq.J(new UnsupportedOperationException());
    }

    @Override
    public final bxi remove(String str) {
        return bzq.J(new UnsupportedOperationException());
    }

    @Override
    public final DockInfo getState() {
        return this.channelInfo;
    }
}
