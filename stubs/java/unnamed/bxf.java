// Stand-in for Guava's ImmediateFuture under its shrunk name (see ImmediateFuture).
package unnamed;

public final class bxf {
    public static final ImmediateFuture a = ImmediateFuture.NULL;
}
