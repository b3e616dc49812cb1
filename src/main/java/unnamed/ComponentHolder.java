package unnamed;

/** Generated assisted-factory implementation (ValueHolder), read through its binding field. */
public class ComponentHolder extends ValueHolder {
  public final Object binding;

  public ComponentHolder(Object binding) {
    super(binding);
    this.binding = binding;
  }
}
