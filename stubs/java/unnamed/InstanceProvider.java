// Stand-in for the injection runtime: dagger.internal.InstanceFactory.
package unnamed;

public final class InstanceProvider implements ControllerProvider {
  public final Object instance;

  public InstanceProvider(Object instance) {
    this.instance = instance;
  }

  @Override
  public Object get() {
    return instance;
  }
}
