package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

import javax.inject.Provider;

/**
 * Builds a new DockManagerGrpcImpl on each get() call, fetching settings, executor and latency
 * tracker from their providers at that time.
 */
public final class DockManagerGrpcImplFactory implements Factory {
    private final Provider executorProvider;
    private final Provider settingsProvider;
    private final Provider latencyProvider;

    @Override
    public final DockManagerGrpcImpl get() {
        DockSettingsManager settings = (DockSettingsManager) settingsProvider.get();
        ListeningScheduledExecutorService executor = (ListeningScheduledExecutorService) executorProvider.get();
        LatencyTracker latencyTracker = (LatencyTracker) latencyProvider.get();
        return new DockManagerGrpcImpl(settings, executor, latencyTracker);
    }

    /**
     * The parameter order is settings, executor, latency, which differs from the field declaration
     * order. Swapping them mis-wires the casts in get().
     */
    public DockManagerGrpcImplFactory(Provider settingsProvider, Provider executorProvider, Provider latencyProvider) {
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
        this.latencyProvider = latencyProvider;
    }
}
