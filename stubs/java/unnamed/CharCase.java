// Stand-in for Guava's Ascii letter index: 0-25 for letters of either case, 26 or more otherwise.
package unnamed;

public final class CharCase {
    public static int alphaIndex(char c) {
        return (char) ((c | 0x20) - 'a');
    }
}
