package unnamed;

/** Generated assisted-factory implementation: holds the factory that builds the object. */
public class ValueHolder {
  public final Object value;

  public ValueHolder(Object value) {
    this.value = value;
  }
}
