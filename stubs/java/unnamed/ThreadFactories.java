// Stand-in for a named ThreadFactory builder (Guava ThreadFactoryBuilder-like).
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadFactories {
    public static ThreadFactory named(final String name, final ThreadSettings settings) {
        final AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setPriority(settings.priority);
            thread.setDaemon(settings.daemon);
            return thread;
        };
    }
}
