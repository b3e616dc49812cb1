// Stand-in for the injection runtime: dagger.internal.DoubleCheck, the caching provider.
package unnamed;

public final class cfp implements ControllerProvider {
  private static final Object UNSET = new Object();
  private volatile ContextProvider source;
  private volatile Object value = UNSET;

  private cfp(ContextProvider source) {
    this.source = source;
  }

  public static ContextProvider a(ContextProvider source) {
    return source instanceof cfp ? source : new cfp(source);
  }

  @Override
  public Object get() {
    Object result = value;
    if (result == UNSET) {
      synchronized (this) {
        result = value;
        if (result == UNSET) {
          result = source.get();
          value = result;
          source = null;
        }
      }
    }
    return result;
  }
}
