package unnamed;

/** Generated assisted factory of CrashStream: its executor and exchange providers. */
public final class ComponentBindings {
  public final Object executorProvider;
  public final Object exchangeProvider;

  public ComponentBindings(Object executorProvider, Object exchangeProvider) {
    this.executorProvider = executorProvider;
    this.exchangeProvider = exchangeProvider;
  }
}
