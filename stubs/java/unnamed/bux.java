// Stand-in for Guava's Optional.absent() singleton.
package unnamed;

public final class bux extends OptionalValue {
    public static final bux INSTANCE = new bux();

    private bux() {
    }

    @Override
    public boolean isPresent() {
        return false;
    }

    @Override
    public Object get() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }
}
