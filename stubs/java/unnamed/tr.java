// Stand-in for a shrunk Preconditions holder: checkNotNull that hands the reference back.
package unnamed;

public final class tr {
    public static <T> T e(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
