/*
 * Base class with a private volatile cachedState that starts at -1.
 */
package unnamed;

public class RegistryBase {
    private static volatile int cachedState = -1;
}
