// Stand-in for the Phenotype flags library: the per-package resolver kept in ResolverRegistry (kind 5: reload the package's flags).
package unnamed;

public final class ResolverCallback implements Runnable {
  private final Object target;
  private final int kind;

  public ResolverCallback(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  @Override
  public void run() {
    if (kind == 5) {
      ((FlagStore) target).invalidate();
    }
  }
}
