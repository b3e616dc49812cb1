// Stand-in for the protobuf-lite runtime: protobuf-util's Instant-to-Timestamp conversion.
package unnamed;

import java.time.Instant;

public final class InstantConverter {
    public static Location toTimestamp(Instant instant) {
        MessageBuilder builder = Location.DEFAULT_INSTANCE.createBuilder();
        ((Location) builder.instance).seconds = instant.getEpochSecond();
        ((Location) builder.instance).nanos = instant.getNano();
        return (Location) builder.build();
    }
}
