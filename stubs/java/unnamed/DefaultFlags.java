// Stand-in for the Phenotype flags library: the listener for default flag values.
package unnamed;

public final class DefaultFlags {
  public static final Listener listener = new Listener() {};
}
