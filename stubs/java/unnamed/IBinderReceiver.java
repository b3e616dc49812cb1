// Stand-in for the gRPC binder runtime: IBinderReceiver.
package unnamed;

import android.os.IBinder;

public class IBinderReceiver {
    public volatile IBinder binder;
}
