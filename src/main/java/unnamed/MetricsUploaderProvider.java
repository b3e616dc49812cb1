/*
 * Builds a new MetricsUploader on each get() call, casting whatever the injected provider returns
 * to the scheduled executor it needs; any other type fails that cast with ClassCastException.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

import javax.inject.Provider;

/**
 * Provides the {@link MetricsUploader}.
 */
public final class MetricsUploaderProvider implements Factory {
    private final Provider contextProvider;

    @Override
    public final MetricsUploader get() {
        return new MetricsUploader((ListeningScheduledExecutorService) this.contextProvider.get());
    }

    public MetricsUploaderProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }
}
