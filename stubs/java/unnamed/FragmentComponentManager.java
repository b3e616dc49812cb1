// Stand-in for the injection runtime: Hilt FragmentComponentManager.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import com.google.common.base.Preconditions;

public final class FragmentComponentManager implements GeneratedComponentManager {
  private final PreferenceFragmentCompat fragment;
  private volatile Object component;

  public FragmentComponentManager(PreferenceFragmentCompat fragment) {
    this.fragment = fragment;
  }

  @Override
  public Object generatedComponent() {
    if (component == null) {
      synchronized (this) {
        if (component == null) {
          Context context = fragment.getContext();
          Preconditions.checkNotNull(context);
          Application application = bzq.getApplication(context.getApplicationContext());
          // Built straight from the application's component, where Hilt builds it from the host
          // activity's component.
          component = new FragmentComponentImpl((DockManagerComponent) ((GeneratedComponentManager) application).generatedComponent());
        }
      }
    }
    return component;
  }

  /** The activity under any context wrappers, or null. */
  public static Context findActivity(Context context) {
    while (context instanceof ContextWrapper && !(context instanceof Activity)) {
      context = ((ContextWrapper) context).getBaseContext();
    }
    return context instanceof Activity ? context : null;
  }

  public static ContextWrapper createContextWrapper(Context base, PreferenceFragmentCompat fragment) {
    // A plain wrapper that ignores the fragment, unlike Hilt's FragmentContextWrapper.
    return new ContextWrapper(base);
  }

  public static ContextWrapper createContextWrapper(LayoutInflater inflater, PreferenceFragmentCompat fragment) {
    return new ContextWrapper(inflater.getContext());
  }
}
