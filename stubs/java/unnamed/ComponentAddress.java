// Stand-in for the gRPC binder runtime: AndroidComponentAddress (also ComponentAddress).
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class ComponentAddress {
    public final ComponentName component;

    ComponentAddress(ComponentName component) {
        this.component = component;
    }

    public static ComponentAddress forLocalComponent(Context context, Class cls) {
        return new ComponentAddress(new ComponentName(context, cls));
    }

    public static ComponentAddress forComponent(ComponentName component) {
        return new ComponentAddress(component);
    }

    public Intent asBindIntent() {
        return new Intent().setComponent(component);
    }

    @Override
    public String toString() {
        return component.flattenToShortString();
    }
}
