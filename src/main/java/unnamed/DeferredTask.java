/*
 * Packs up to four objects and a kind tag into one Runnable, so several deferred actions share a
 * class. Each constructor fills the slots in the layout its kinds expect, and run() casts them
 * back by kind. Kind 0 drops a dock-state stream request from the proxy's map and hands a rebuilt
 * request to its gRPC client. Kind 1 closes an open submenu and performs an item's submenu action.
 * Kinds 2 to 4 deliver a close with status, progress and trailers, and any other kind releases a
 * shared resource once its reference count is zero.
 */
package unnamed;

import android.os.UserHandle;
import android.view.MenuItem;

public final class DeferredTask implements Runnable {

    /**
     * Chooses the branch in run(). Nothing checks that it matches the constructor used, so a
     * mismatch shows up as a ClassCastException when the task runs.
     */
    private final int kind;
    /**
     * The four slots are untyped: each holds whatever its constructor stored, and run() casts it
     * back.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Layout for kind 0: proxy, request message, request type, and the uuid that keys the proxy's
     * stream request map.
     */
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
                // The user handle is taken from the proxy when the task runs, not when it is
                // built.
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
                // The lock on the proxy covers only the map removal. The client call after it runs
                // outside the lock, once the entry is already gone.
                synchronized (proxy) {
                    proxy.streamRequests.remove(param.uuid);
                }
                proxy.grpcClient.accept(param);
                break;
            }

            case 1: {
                final Object rowView = third;
                // A null third skips the close and goes straight to the item check.
                // shouldCloseImmediately is raised only around the close call and lowered right
                // after it.
                if (rowView != null) {
                    ((SubMenuHoverListener) first).popup.shouldCloseImmediately = true;
                    ((CascadingMenuInfo) rowView).menu.close(false);
                    ((SubMenuHoverListener) first).popup.shouldCloseImmediately = false;
                }

                final Object action = fourth;
                // The action runs only if the item is both enabled and has a submenu; otherwise
                // run() does nothing more.
                if (((MenuItem) action).isEnabled() && ((MenuItem) action).hasSubMenu()) {
                    ((MenuBuilder) second).performItemAction((MenuItem) action, 4);
                }
                break;
            }

            case 2: {
                ((ClientStreamTransportState) second).closeListener((GrpcStatus) third, (RpcProgress) fourth, (Metadata) first);
                break;
            }

            case 3: {
                ((DelayedStreamListener) fourth).realListener.closed((GrpcStatus) third, (RpcProgress) second, (Metadata) first);
                break;
            }

            case 4: {
                // The stream is marked closed before the master listener is told, so it already
                // reads as closed inside that callback.
                RetriableStream.markClosed((RetriableStream) fourth);
                ((RetriableStream) fourth).masterListener.closed((GrpcStatus) third, (RpcProgress) second, (Metadata) first);
                break;
            }

            // Any kind other than 0 to 4 lands here. It expects the layout from the SharedResourceHolder
            // constructor.
            default: {
                // The refcount check and the removal from the holder's map both happen under the
                // holder's lock.
                synchronized (second) {
                    // When refcount is non-zero, nothing runs, and third is not removed either.
                    if (((SharedResourceInstance) first).refcount == 0) {
                        try {
                            ((SharedResource) third).close(fourth);
                        } finally {
                            ((SharedResourceHolder) second).instances.remove(third);
                            // The finally block removes third even if the call throws. Only when
                            // the last entry goes is destroyer shut down and clearDestroyer called.
                            if (((SharedResourceHolder) second).instances.isEmpty()) {
                                ((SharedResourceHolder) second).destroyer.shutdown();
                                SharedResourceHolder.clearDestroyer((SharedResourceHolder) second);
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Layout for the default branch: holder in second, reference counter in first, resource in
     * third, and the instance passed to close() in fourth.
     */
    public DeferredTask(SharedResourceHolder registry, SharedResourceInstance refCounter, SharedResource resource,
                        Object instance, int kind) {
        this.kind = kind;
        this.second = registry;
        this.first = refCounter;
        this.third = resource;
        this.fourth = instance;
    }

    /**
     * Layout for kind 1: hover listener in first, open submenu info in third (may be null), item
     * in fourth and menu in second.
     */
    public DeferredTask(SubMenuHoverListener selectionChange, CascadingMenuInfo rowView, MenuItem action, MenuBuilder dialog, int kind) {
        this.kind = kind;
        this.first = selectionChange;
        this.third = rowView;
        this.fourth = action;
        this.second = dialog;
    }

    /**
     * This layout stores the listener's owner in fourth and the progress in second, as kinds 3 and
     * 4 read them.
     */
    public DeferredTask(Object listenerOwner, GrpcStatus status, RpcProgress progress, Metadata trailers, int kind) {
        this.kind = kind;
        this.fourth = listenerOwner;
        this.third = status;
        this.second = progress;
        this.first = trailers;
    }

    /**
     * Unlike the constructor above, the transport state goes in second and the progress in fourth,
     * which is the layout kind 2 reads.
     */
    public DeferredTask(ClientStreamTransportState transportState, GrpcStatus status, RpcProgress progress, Metadata trailers, int kind) {
        this.kind = kind;
        this.second = transportState;
        this.third = status;
        this.fourth = progress;
        this.first = trailers;
    }
}
