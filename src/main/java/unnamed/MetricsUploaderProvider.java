package unnamed;

/**
 * Provides the {@link MetricsUploader}.
 */
public final class MetricsUploaderProvider implements Factory {
    private final Provider contextProvider;

    @Override
    public final MetricsUploader get() {
        TaskExecutor executor = (TaskExecutor) this.contextProvider.get();
        Integer.valueOf(5).intValue();
        return new MetricsUploader(executor);
    }

    public MetricsUploaderProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }
}
