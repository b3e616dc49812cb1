// Stand-in for the injection runtime: Hilt ViewModelComponentBuilder.
package unnamed;

public interface ViewModelComponentBuilder {
  /** Builds a new view-model component. */
  ViewModelFactoriesEntryPoint build();
}
