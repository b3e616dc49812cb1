// Stand-in for an executor decorator from the executor module; built with no hooks, it hands the
// executor on as it is.
package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

public final class ExecutorDecorator {
    public ExecutorDecorator(char[] before, char[] after) {
    }

    public ListeningScheduledExecutorService wrap(ListeningScheduledExecutorService executor) {
        return executor;
    }
}
