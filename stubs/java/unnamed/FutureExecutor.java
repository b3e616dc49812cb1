// Stand-in for Guava's ListeningScheduledExecutorService under another name (see TaskExecutor).
package unnamed;

public interface FutureExecutor extends ExecutorHolder {
}
