package unnamed;

/** Generated fragment component: the fragments read the singleton component's providers. */
public final class FragmentComponentImpl implements cfl {
  public final DockManagerComponent singletonComponent;

  public FragmentComponentImpl(DockManagerComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }
}
