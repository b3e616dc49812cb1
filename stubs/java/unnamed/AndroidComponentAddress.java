// Stand-in for the gRPC binder runtime: AndroidComponentAddress.
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class AndroidComponentAddress {
    public final ComponentName component;

    AndroidComponentAddress(ComponentName component) {
        this.component = component;
    }

    public static AndroidComponentAddress forLocalComponent(Context context, Class cls) {
        return new AndroidComponentAddress(new ComponentName(context, cls));
    }

    public static AndroidComponentAddress forComponent(ComponentName component) {
        return new AndroidComponentAddress(component);
    }

    /**
     * This bind intent has no action set, unlike gRPC's, which gives it the gRPC bind action.
     */
    public Intent asBindIntent() {
        return new Intent().setComponent(component);
    }

    @Override
    public String toString() {
        return component.flattenToShortString();
    }
}
