// Stand-in for AndroidX collection: the DELETED marker of LongSparseArray.
package unnamed;

public final class nx {
    public static final Object DELETED = new Object();
}
