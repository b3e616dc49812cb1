// Stand-in for a value slot cleared under its owner's lock (TaskCallable's default kind).
package unnamed;

public final class OwnedValue {
    /** The owner whose lock guards the value. */
    public static final class Owner {
        public final Object lock = new Object();
    }

    public final Owner owner;
    public Object value;

    public OwnedValue(Owner owner, Object value) {
        this.owner = owner;
        this.value = value;
    }
}
