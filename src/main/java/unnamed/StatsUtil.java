package unnamed;

/** Maps a stored metrics state (1-based, 1 = unknown) to the atom's 0-based enum value. */
public final class StatsUtil {
    private StatsUtil() {}

    public static int toProtoValue(int state) {
        return state - 1;
    }
}
