/*
 * Exposes one shared SwitchProvider, built with the argument 18, as a static I/O executor
 * constant.
 */
package unnamed;

public final class IoExecutors {
    public static final SwitchProvider ioExecutor = new SwitchProvider(18);
}
