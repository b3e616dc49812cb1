/*
 * Exposes one shared SwitchProvider, built with the argument 17, as a static constant.
 */
package unnamed;

public final class BackgroundExecutors {
    public static final SwitchProvider backgroundExecutor = new SwitchProvider(17);
}
