package unnamed;

/** The cloud id-type enum as its wire number (0 UNKNOWN_ID_TYPE .. 9); 4 is HGS. */
public final class IdType {
    private IdType() {}

    public static int fromNumber(int number) {
        if (number < 0 || number > 9) {
            throw new IllegalArgumentException("Unknown IdType " + number);
        }
        return number;
    }
}
