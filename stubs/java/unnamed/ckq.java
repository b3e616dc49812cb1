// Stand-in for the gRPC binder runtime: AndroidComponentAddress under its short name (see ComponentAddress).
package unnamed;

import android.content.ComponentName;

public final class ckq extends ComponentAddress {
    ckq(ComponentName component) {
        super(component);
    }
}
