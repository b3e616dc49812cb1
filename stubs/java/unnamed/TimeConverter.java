// Stand-in for the fluent logger library: log timestamps (nanoseconds since the epoch) as Instants.
package unnamed;

import java.time.Instant;

public final class TimeConverter {
  public static Instant toInstant(long nanos) {
    return Instant.ofEpochSecond(0, nanos);
  }
}
