/*
 * Holds DEFAULT_FLAG, which a static initializer sets to 0.
 */
package unnamed;

/**
 * Default values.
 */
public final class Defaults
{
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

}
