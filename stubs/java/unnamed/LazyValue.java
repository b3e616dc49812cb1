// Stand-in for the Phenotype flags library: a value made on first use.
package unnamed;

public interface LazyValue {
  Object load();
}
