// Stand-in for the Phenotype flags library: background steps after a snapshot load (8 none found, 9 loaded, 10 tokens registered).
package unnamed;

import android.util.Log;

public final class UpdateTask implements Runnable {
  private final FlagStore config;
  private final int kind;

  public UpdateTask(FlagStore config, int kind, Object unused) {
    this.config = config;
    this.kind = kind;
  }

  @Override
  public void run() {
    switch (kind) {
      case 8:
        Log.i("SnapshotHandler", "No flag snapshot for " + config.packageName + "; flags keep their defaults.");
        break;
      case 9:
        Log.i("SnapshotHandler", "Loaded " + config.flagsSnapshot.size() + " flag values for " + config.packageName);
        break;
      default:
        Log.i("SnapshotHandler", "Experiment tokens registered for " + config.packageName);
    }
  }
}
