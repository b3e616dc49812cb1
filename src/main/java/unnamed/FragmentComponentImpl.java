package unnamed;

/** Generated fragment component: the fragments read the singleton component's providers. */
public final class FragmentComponentImpl implements GeneratedComponent {
  public final DockManagerComponent singletonComponent;

  public FragmentComponentImpl(DockManagerComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }
}
