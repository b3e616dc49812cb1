// Stand-in for the Phenotype flags library: reacts to an update broadcast for one package by dropping its loaded flags.
package unnamed;

public final class FlagUpdateListener implements Runnable {
  private final FlagStore config;

  public FlagUpdateListener(FlagStore config) {
    this.config = config;
  }

  @Override
  public void run() {
    config.invalidate();
  }
}
