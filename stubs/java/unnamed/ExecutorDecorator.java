// Stand-in for an executor decorator from the executor module; built with no hooks, it hands the
// executor on as it is.
package unnamed;

public final class ExecutorDecorator {
    public ExecutorDecorator(char[] before, char[] after) {
    }

    public TaskExecutor wrap(TaskExecutor executor) {
        return executor;
    }
}
