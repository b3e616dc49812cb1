package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

/**
 * Builds a new DockManagerGrpcImpl on each b() call, fetching settings, executor and latency
 * tracker from their providers at that time.
 */
public final class DockManagerGrpcImplFactory implements Factory {
    private final cyy executorProvider;
    private final cyy settingsProvider;
    private final cyy latencyProvider;

    @Override
    public final DockManagerGrpcImpl b() {
        DockSettingsManager settings = (DockSettingsManager) settingsProvider.b();
        ListeningScheduledExecutorService executor = (ListeningScheduledExecutorService) executorProvider.b();
        LatencyTracker latencyTracker = (LatencyTracker) latencyProvider.b();
        return new DockManagerGrpcImpl(settings, executor, latencyTracker);
    }

    /**
     * The parameter order is settings, executor, latency, which differs from the field declaration
     * order. Swapping them mis-wires the casts in b().
     */
    public DockManagerGrpcImplFactory(cyy settingsProvider, cyy executorProvider, cyy latencyProvider) {
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
        this.latencyProvider = latencyProvider;
    }
}
