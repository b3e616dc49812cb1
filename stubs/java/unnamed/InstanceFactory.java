// Stand-in for the injection runtime: dagger.internal.InstanceFactory (the app builds it and reads its instance field, which the real one keeps private).
package unnamed;

public final class InstanceFactory implements Factory {
  public final Object instance;

  public InstanceFactory(Object instance) {
    this.instance = instance;
  }

  @Override
  public Object get() {
    return instance;
  }
}
