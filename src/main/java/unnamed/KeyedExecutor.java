package unnamed;

/** The service's pair of executors: the default one's provider and the background one. */
public final class KeyedExecutor {
    public final SwitchProvider defaultExecutor;
    public final TaskExecutor backgroundExecutor;

    public KeyedExecutor(SwitchProvider defaultExecutor, TaskExecutor backgroundExecutor) {
        this.defaultExecutor = defaultExecutor;
        this.backgroundExecutor = backgroundExecutor;
    }
}
