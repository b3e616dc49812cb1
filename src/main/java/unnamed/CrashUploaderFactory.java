package unnamed;

public final class CrashUploaderFactory implements ControllerProvider {
    private final ContextProvider executorProvider;

    public CrashUploaderFactory(ContextProvider contextProvider) {
        this.executorProvider = contextProvider;
    }

    @Override
    public final CrashUploader get() {
        TaskExecutor taskExecutor = (TaskExecutor) this.executorProvider.get();
        return new CrashUploader(taskExecutor);
    }
}
