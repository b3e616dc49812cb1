package unnamed;

/** Metric value helpers. */
public final class MetricsUtil {
    private MetricsUtil() {}

    /** A duration in seconds as an int-range metric value; negative (unknown) stays -1. */
    public static long toMetricValue(long seconds) {
        return seconds < 0 ? -1 : Math.min(seconds, Integer.MAX_VALUE);
    }
}
