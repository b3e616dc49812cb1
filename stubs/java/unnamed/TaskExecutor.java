// Stand-in for Guava's ListeningScheduledExecutorService (also bxm, bxl, SubmittingExecutor,
// ListeningTaskExecutor, ListeningExecutor, FutureExecutor, ExecutorHolder,
// BackgroundExecutor).
package unnamed;

public interface TaskExecutor extends SubmittingExecutor {
}
