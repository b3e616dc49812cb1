// Stand-in for the protobuf-lite runtime: protobuf-util's Instant-to-Timestamp conversion.
package unnamed;

import java.time.Instant;

public final class InstantConverter {
    public static Timestamp toTimestamp(Instant instant) {
        GeneratedMessageLiteBuilder builder = Timestamp.DEFAULT_INSTANCE.createBuilder();
        ((Timestamp) builder.instance).seconds = instant.getEpochSecond();
        ((Timestamp) builder.instance).nanos = instant.getNano();
        return (Timestamp) builder.build();
    }
}
