package unnamed;

import javax.inject.Provider;

/** Generated assisted-factory implementation (ValueHolder), read through its binding field. */
public class ComponentHolder extends ValueHolder {
  public final Object binding;

  public ComponentHolder(Object binding) {
    super(binding);
    this.binding = binding;
  }

  /** The event log of one class; binding is the provider of the LogRewindManager. */
  public DockEventLog forClass(Class<?> owner) {
    return new DockEventLog(owner, (LogRewindManager) ((Provider) binding).get());
  }
}
