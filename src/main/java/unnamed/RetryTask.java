/*
 * Runs the next upload attempt by calling uploadMetricsLogInternal with attempt plus one and the
 * delay doubled. For example, a task built with attempt 0 and a 5-second delay passes attempt 1
 * and 10 seconds.
 */
package unnamed;

import com.google.common.util.concurrent.SettableFuture;
import java.time.Duration;

public final class RetryTask implements Runnable {
    public final MetricsUploader uploader;
    public final MetricsSession session;
    public final SettableFuture pending;
    public final int attempt;
    public final Duration delay;

    public RetryTask(MetricsUploader metricsUploader, MetricsSession metricsSession, SettableFuture pending, int attempt, Duration duration) {
        this.uploader = metricsUploader;
        this.session = metricsSession;
        this.pending = pending;
        this.attempt = attempt;
        this.delay = duration;
    }

    @Override
    public final void run() {
        this.uploader.uploadMetricsLogInternal(this.session, this.pending, this.attempt + 1, this.delay.plus(this.delay));
    }
}
