// Stand-in for the injection runtime: Hilt ViewModelComponentBuilder.
package unnamed;

public interface acz {
  /** Builds a new view-model component. */
  ceq a();
}
