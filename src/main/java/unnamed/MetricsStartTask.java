/*
 * Starts the upload of a session's metrics log by calling uploadMetricsLogInternal with attempt 0,
 * MetricsUploader.RETRY_DELAY and the pending future it was given.
 */
package unnamed;

import com.google.common.util.concurrent.SettableFuture;

public final class MetricsStartTask implements Runnable {
    public final MetricsUploader uploader;
    public final MetricsSession session;
    public final SettableFuture pending;

    public MetricsStartTask(MetricsUploader metricsUploader, MetricsSession metricsSession, SettableFuture pending) {
        this.uploader = metricsUploader;
        this.session = metricsSession;
        this.pending = pending;
    }

    @Override
    public final void run() {
        this.uploader.uploadMetricsLogInternal(this.session, this.pending, 0, MetricsUploader.RETRY_DELAY);
    }
}
