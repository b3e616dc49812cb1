package unnamed;

/**
 * Provides the {@link MetricsUploader}.
 */
public final class MetricsUploaderProvider implements ControllerProvider {
    private final ContextProvider contextProvider;

    @Override
    public final MetricsUploader get() {
        TaskExecutor executor = (TaskExecutor) this.contextProvider.get();
        Integer.valueOf(5).intValue();
        return new MetricsUploader(executor);
    }

    public MetricsUploaderProvider(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }
}
