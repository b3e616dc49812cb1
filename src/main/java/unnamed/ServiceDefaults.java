/*
 * Holds one shared SwitchProvider, built once with argument 0.
 */
package unnamed;

public final class ServiceDefaults {
    public static final SwitchProvider DEFAULT = new SwitchProvider(0);
}
