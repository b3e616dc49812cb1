/*
 * Implements DockClient for a channel that supports none of its operations. Every call that
 * returns a future hands back one that has already failed with UnsupportedOperationException.
 * getState instead returns a fixed DockInfo built once per instance.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.time.Duration;

public final class UnsupportedChannelService implements DockClient {

    /**
     * Created once when the service is built, so every getState call returns this same object.
     */
    private final DockInfo channelInfo = DockInfo.create("1", "yuzu", false);

    @Override
    public final ListenableFuture setHgsId(String deviceId) {
        // The failure is delivered inside the future rather than thrown, so a caller sees it only
        // when reading or listening to the result.
        return Futures.immediateFailedFuture(new UnsupportedOperationException());
    }

    @Override
    public final ListenableFuture getHgsId() {
        return Futures.immediateFailedFuture(new UnsupportedOperationException());
    }

    @Override
    public final ListenableFuture getHgsIdCache() {
        return Futures.immediateFailedFuture(new UnsupportedOperationException());
    }

    @Override
    public final ListenableFuture getHgsIdOrCacheIfTimeout(Duration timeout) {
        return Futures.immediateFailedFuture(new UnsupportedOperationException());
    }

    @Override
    public final ListenableFuture getMetricsOptIn() {
        return Futures.immediateFailedFuture(new UnsupportedOperationException());
    }

    @Override
    public final ListenableFuture forceUpdateOta(String content) {
        return Futures.immediateFailedFuture(new UnsupportedOperationException());
    }

    @Override
    public final ListenableFuture setMetricsOptIn(boolean enabled) {
        return Futures.immediateFailedFuture(new UnsupportedOperationException());
    }

    @Override
    public final ListenableFuture setupCompleted() {
        return Futures.immediateFailedFuture(new UnsupportedOperationException());
    }

    @Override
    public final ListenableFuture triggerFeedbackReport(String id) {
        return Futures.immediateFailedFuture(new UnsupportedOperationException());
    }

    @Override
    public final DockInfo getState() {
        return this.channelInfo;
    }
}
