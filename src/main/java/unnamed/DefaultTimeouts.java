/*
 * Holds the shared twenty-second Duration that the service injector copies into the service's
 * timeout field.
 */
package unnamed;

import java.time.Duration;

public final class DefaultTimeouts {
    public static final Duration defaultTimeout = Duration.ofSeconds(20L);
}
