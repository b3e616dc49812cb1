// Stand-in for the protobuf-lite runtime: protobuf-util's Durations.checkValid.
package unnamed;

public final class Durations {
    public static int validatorVersion;

    public static ProtoDuration checkValid(ProtoDuration duration) {
        long seconds = duration.seconds;
        int nanos = duration.nanos;
        if (seconds < -315576000000L || seconds > 315576000000L || nanos <= -1000000000 || nanos >= 1000000000
                || (seconds < 0 && nanos > 0) || (seconds > 0 && nanos < 0)) {
            throw new IllegalArgumentException("Duration is not valid. See proto definition for valid values. Seconds (" + seconds + ") must be in range [-315,576,000,000, +315,576,000,000]. Nanos (" + nanos + ") must be in range [-999,999,999, +999,999,999]. Nanos must have the same sign as seconds");
        }
        return duration;
    }
}
