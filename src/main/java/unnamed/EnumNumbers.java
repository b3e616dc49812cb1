package unnamed;

/** The dock's PowerMode enum as an int: wire number + 2, or 0 for a number it doesn't know. */
public final class EnumNumbers {
    private EnumNumbers() {}

    public static int forNumber(int number) {
        switch (number) {
            case 0: case 1: case 10: case 11: case 12: case 20: case 21:
                return number + 2;
            default:
                return 0;
        }
    }
}
