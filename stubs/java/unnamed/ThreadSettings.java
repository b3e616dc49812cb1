// Stand-in for the thread settings that ThreadFactories applies.
package unnamed;

public final class ThreadSettings {
    public static final ThreadSettings DEFAULT = new ThreadSettings(Thread.NORM_PRIORITY, true);

    final int priority;
    final boolean daemon;

    ThreadSettings(int priority, boolean daemon) {
        this.priority = priority;
        this.daemon = daemon;
    }
}
