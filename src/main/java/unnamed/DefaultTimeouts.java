package unnamed;

import j$.time.Duration;

public final class DefaultTimeouts {
    public static final Duration defaultTimeout = Duration.ofSeconds(20L);
}
