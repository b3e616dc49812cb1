// Stand-in for the injection runtime: dagger.internal.DoubleCheck, the caching provider.
package unnamed;

import javax.inject.Provider;

public final class DoubleCheck implements Factory {
  private static final Object UNSET = new Object();
  private volatile Provider source;
  private volatile Object value = UNSET;

  private DoubleCheck(Provider source) {
    this.source = source;
  }

  public static Provider provider(Provider source) {
    return source instanceof DoubleCheck ? source : new DoubleCheck(source);
  }

  @Override
  public Object get() {
    Object result = value;
    if (result == UNSET) {
      synchronized (this) {
        result = value;
        if (result == UNSET) {
          // Unlike Dagger, this stub skips the recursive-invocation check.
          result = source.get();
          value = result;
          source = null;
        }
      }
    }
    return result;
  }
}
