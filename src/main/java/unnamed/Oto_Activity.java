package unnamed;

import android.content.Context;

/** Generated activity hook: once the activity has a context, it injects it (kind 2). */
public final class Oto_Activity implements OnContextAvailableListener {
  private final Object activity;

  public Oto_Activity(Object activity, int kind) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    InjectableActivity target = (InjectableActivity) activity;
    if (!target.injected) {
      target.injected = true;
      target.generatedComponent();
    }
  }
}
