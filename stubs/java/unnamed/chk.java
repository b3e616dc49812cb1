// Stand-in for the gRPC binder runtime: BinderChannelBuilder (a = the channel builder; a() builds the channel).
package unnamed;

import android.content.Context;

public final class chk {
    public final chk managedChannelImplBuilder = this;
    private final ComponentAddress address;
    private final Context context;

    public chk(ComponentAddress address, Context context, cmg securityPolicy) {
        this.address = address;
        this.context = context;
    }

    public GrpcChannel build() {
        return ChannelImpl.forBinder(context, address);
    }
}
