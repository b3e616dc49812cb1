package unnamed;

/** Generated assisted factory holding a component and its executor provider. */
public final class ConnectionComponents {
  public final Object component;
  public final Object executorProvider;

  public ConnectionComponents(Object component, Object executorProvider) {
    this.component = component;
    this.executorProvider = executorProvider;
  }
}
