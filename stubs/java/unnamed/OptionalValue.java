// Stand-in for Guava's base Optional.
package unnamed;

public abstract class OptionalValue {
    public abstract boolean isPresent();

    public abstract Object get();
}
