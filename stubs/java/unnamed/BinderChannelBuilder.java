// Stand-in for the gRPC binder runtime: BinderChannelBuilder (managedChannelImplBuilder: the builder it forwards to, itself here).
package unnamed;

import android.content.Context;

public final class BinderChannelBuilder {
    public final BinderChannelBuilder managedChannelImplBuilder = this;
    private final AndroidComponentAddress address;
    private final Context context;

    public BinderChannelBuilder(AndroidComponentAddress address, Context context, ChannelSecurityPolicy securityPolicy) {
        this.address = address;
        this.context = context;
    }

    public ManagedChannel build() {
        return ManagedChannelImpl.forBinder(context, address);
    }
}
