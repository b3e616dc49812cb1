package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

/**
 * Holds an activity, its context and handler, plus a FragmentManager created for each instance.
 */
public class BaseActivityComponent extends FragmentContainer {
    public final Activity activity;
    public final Context context;
    public final Handler handler;
    public final FragmentManager serviceComponent;

    /**
     * Both FragmentContainer overrides always throw, so views cannot be looked up through this class.
     */
    @Override
    public boolean onHasView() {
        throw null;
    }

    @Override
    public View onFindViewById(int i) {
        throw null;
    }

    public BaseActivityComponent(Activity activity, Context context, Handler handler) {
        this.serviceComponent = new FragmentManager();
        this.activity = activity;
        this.context = context;
        this.handler = handler;
    }
}
