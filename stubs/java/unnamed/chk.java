// Stand-in for the gRPC binder runtime: BinderChannelBuilder (a = the channel builder; a() builds the channel).
package unnamed;

import android.content.Context;

public final class chk {
    public final chk managedChannelImplBuilder = this;
    private final ckq address;
    private final Context context;

    public chk(ckq address, Context context, cmg securityPolicy) {
        this.address = address;
        this.context = context;
    }

    public ciq build() {
        return ChannelImpl.forBinder(context, address);
    }
}
