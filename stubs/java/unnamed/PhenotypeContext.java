// Stand-in for the Phenotype flags library: the process context that flag reads use (registered by the Application and the service).
package unnamed;

import android.content.Context;

public final class PhenotypeContext {
  static volatile PhenotypeContext instance;

  public final Context appContext;

  private PhenotypeContext(Context appContext) {
    this.appContext = appContext;
  }

  public static void setContext(Context context) {
    if (instance == null) {
      Context app = context.getApplicationContext();
      instance = new PhenotypeContext(app != null ? app : context);
    }
  }
}
