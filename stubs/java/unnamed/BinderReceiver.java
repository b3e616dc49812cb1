// Stand-in for the gRPC binder runtime: IBinderReceiver (also BinderReceiver).
package unnamed;

import android.os.IBinder;

public class BinderReceiver {
    public volatile IBinder binder;
}
