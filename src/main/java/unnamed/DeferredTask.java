package unnamed;

import android.os.UserHandle;
import android.view.MenuItem;

/**
 * One Runnable for several unrelated jobs chosen by kind. The constructors don't fix kind, so a
 * caller must pass the kind that matches the constructor's field layout. Otherwise the casts in
 * run() throw ClassCastException.
 */
public final class DeferredTask implements Runnable {

    private final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DeferredTask(DockManagerGrpcProxy proxy, MessageLite request, GrpcRequestType type,
                        String uuid, int kind) {
        this.kind = kind;
        this.first = proxy;
        this.second = request;
        this.third = type;
        this.fourth = uuid;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DockManagerGrpcProxy proxy = (DockManagerGrpcProxy) first;
                UserHandle userHandle = proxy.user;
                String uuid = (String) fourth;
                GrpcProxyParam param = GrpcProxyParam.create((MessageLite) second,
                        (GrpcRequestType) third,
                        uuid,
                        userHandle);
                DockManagerGrpcProxy.LOGGER
                        .atFine()
                        .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcProxy",
                                "removeDockStateStreamObserver", 44, "DockManagerGrpcProxy.java")
                        .log("Removing dock state observer %s", param.uuid);
                // The stream entry is removed locally before the removal request is forwarded to
                // grpcClient.
                synchronized (proxy) {
                    proxy.streamRequests.remove(param.uuid);
                }
                proxy.grpcClient.accept(param);
                break;
            }

            case 1: {
                final Object rowView = third;
                if (rowView != null) {
                    final Object rvp = first;
                    ((ep) rvp).a.f = true;
                    ((ayt) rowView).d.i(false);
                    ((ep) rvp).a.f = false;
                }

                final Object action = fourth;
                if (((MenuItem) action).isEnabled() && ((MenuItem) action).hasSubMenu()) {
                    ((ew) second).z((MenuItem) action, 4);
                }
                break;
            }

            case 2: {
                Object impl = second;
                Object mdo = third;
                Object dispatcher = fourth;
                Metadata req = (Metadata) first;
                ((ClientStreamTransportState) impl).closeListener((GrpcStatus) mdo, (RpcProgress) dispatcher, req);
                break;
            }

            case 3: {
                Object disp = ((DelayedStreamListener) fourth).realListener;
                Object o1 = third;
                Object o2 = second;
                Metadata req2 = (Metadata) first;
                ((ClientStreamListener) disp).closed((GrpcStatus) o1, (RpcProgress) o2, req2);
                break;
            }

            case 4: {
                Object srv = fourth;
                RetriableStream.markClosed((RetriableStream) srv);
                Object disp2 = ((RetriableStream) srv).masterListener;
                Object o3 = third;
                Object o4 = second;
                Metadata req3 = (Metadata) first;
                ((ClientStreamListener) disp2).closed((GrpcStatus) o3, (RpcProgress) o4, req3);
                break;
            }

            // Any kind other than 0 to 4 lands here. It expects the layout from the SharedResourceHolder
            // constructor.
            default: {
                Object second2 = second;
                // The check, the call and the cleanup all run under the lock on the registry in
                // second.
                synchronized (second2) {
                    // When b is non-zero, nothing runs, and third is not removed either.
                    if (((SharedResourceInstance) first).refcount == 0) {
                        try {
                            ((SharedResource) third).close(fourth);
                        } finally {
                            ((SharedResourceHolder) second2).instances.remove(third);
                            // The finally block removes third even if the call throws. Only when
                            // the last entry goes is b shut down and SharedResourceHolder.c called.
                            if (((SharedResourceHolder) second2).instances.isEmpty()) {
                                ((SharedResourceHolder) second2).destroyer.shutdown();
                                SharedResourceHolder.clearDestroyer((SharedResourceHolder) second2);
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    public DeferredTask(SharedResourceHolder registry, SharedResourceInstance refCounter, SharedResource options,
                        Object channel, int kind) {
        this.kind = kind;
        this.second = registry;
        this.first = refCounter;
        this.third = options;
        this.fourth = channel;
    }

    public DeferredTask(ep selectionChange, ayt rowView, MenuItem action, ew dialog, int kind) {
        this.kind = kind;
        this.first = selectionChange;
        this.third = rowView;
        this.fourth = action;
        this.second = dialog;
    }

    /**
     * This layout stores impl in fourth and the method descriptor in second, as kinds 3 and 4 read
     * them.
     */
    public DeferredTask(Object impl, GrpcStatus s2, RpcProgress methodDescriptor, Metadata payload, int kind) {
        this.kind = kind;
        this.fourth = impl;
        this.third = s2;
        this.second = methodDescriptor;
        this.first = payload;
    }

    /**
     * Unlike the constructor above, the dispatcher goes in second and the callback in fourth,
     * which is the layout kind 2 reads.
     */
    public DeferredTask(ClientStreamTransportState dispatcher, GrpcStatus s3, RpcProgress callback, Metadata request, int kind) {
        this.kind = kind;
        this.second = dispatcher;
        this.third = s3;
        this.fourth = callback;
        this.first = request;
    }
}
