/*
 * Applies a dock connection snapshot to the manager and fans it out. run() compares the captured
 * docking state, authenticity and mic-mute flag with the manager's current values and does nothing
 * if all three match. Otherwise it stores them and the dock client, pushes a fresh dock state to
 * every local stream observer and every proxied stream request, and may write a stats event. All
 * inputs are fixed at construction, so a queued updater applies the snapshot as it was when
 * created.
 */
package unnamed;

import android.util.StatsEvent;
import android.util.StatsLog;

import java.util.Set;

public final class ConnectionStateUpdater implements Runnable {
    public final DockClient adapter;
    public final DockStatus authState;
    public final DockingState connectionState;
    public final DockManagerGrpcImpl dockManager;
    public final boolean micMuted;
    public final int observerCount;

    public ConnectionStateUpdater(DockManagerGrpcImpl dockManager, DockingState dockingState, DockStatus dockStatus, boolean micMuted, DockClient dockClient, int observerCount) {
        this.dockManager = dockManager;
        this.connectionState = dockingState;
        this.authState = dockStatus;
        this.micMuted = micMuted;
        this.adapter = dockClient;
        this.observerCount = observerCount;
    }

    @Override
    public final void run() {
        DockManagerGrpcImpl dockManagerGrpcImpl = this.dockManager;
        DockingState dockingState = this.connectionState;
        DockStatus dockStatus = this.authState;
        boolean micMuted = this.micMuted;
        DockClient dockClient = this.adapter;
        int observerCount = this.observerCount;
        // The dock client is not part of this comparison, so a new client arriving with unchanged
        // state, authenticity and mute flag is not stored.
        if (!dockManagerGrpcImpl.dockState.equals(dockingState) || !dockManagerGrpcImpl.authenticity.equals(dockStatus) || dockManagerGrpcImpl.micMuted.get() != micMuted) {
            dockManagerGrpcImpl.dockState = dockingState;
            dockManagerGrpcImpl.authenticity = dockStatus;
            dockManagerGrpcImpl.micMuted.set(micMuted);
            DockManagerGrpcImpl.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "lambda$onConnectionState$0", 102, "DockManagerGrpcImpl.java").log("onConnectionState: %s, authenticated=%s, mic_muted=%b, observers=%d", dockingState, dockStatus, micMuted, dockManagerGrpcImpl.stateObservers.size());
            DockManagerGrpcImpl.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcImpl", "lambda$onConnectionState$0", 105, "DockManagerGrpcImpl.java").log("Setting dock adapter: %s", dockClient);
            dockManagerGrpcImpl.dockConnection = dockClient;
            // Every registered local observer is resent the current state through sendDockState;
            // an empty set sends nothing.
            for (StreamObserver responseObserver : (Set<StreamObserver>) dockManagerGrpcImpl.stateObservers) {
                dockManagerGrpcImpl.sendDockState((ServerCallStreamObserver) responseObserver);
            }
            // Each proxied stream request gets its own DockStateStreamResponse, built fresh from
            // buildDockState and tagged with that request's parameters by copyWithParam before
            // going to the responseObserver callback.
            for (GrpcProxyParam grpcProxyParam : (Set<GrpcProxyParam>) dockManagerGrpcImpl.proxyStreamRequests) {
                FailureCallback failureCallback = dockManagerGrpcImpl.responseObserver;
                GeneratedMessageLiteBuilder createBuilder = DockStateStreamResponse.DEFAULT_INSTANCE.createBuilder();
                DockState buildDockState = dockManagerGrpcImpl.buildDockState();
                // Writes go to the builder's instance, so it is made mutable through copyOnWrite
                // first when it is not.
                if (!createBuilder.instance.isMutable()) {
                    createBuilder.copyOnWrite();
                }
                DockStateStreamResponse dockStateStreamResponse = (DockStateStreamResponse) createBuilder.instance;
                // getClass() serves as a null check: a null state throws NullPointerException
                // before it is stored in the response.
                buildDockState.getClass();
                dockStateStreamResponse.state = buildDockState;
                // Setting bit 0 of presenceBits records that the state field was assigned.
                dockStateStreamResponse.presenceBits |= 1;
                failureCallback.accept(GrpcProxyParam.copyWithParam(createBuilder.build(), grpcProxyParam));
            }
            // The stats atom is skipped when the docked device type is 2 or the product is "yuzu". A
            // null client or null dock info still logs.
            if (dockManagerGrpcImpl.settings.getDockedDeviceType() != 2 && (dockClient == null || dockClient.getState() == null || !dockClient.getState().product.equals("yuzu"))) {
                // Read from the just-stored dockState, which at this point equals the captured
                // connectionState.
                int number = dockManagerGrpcImpl.dockState.getNumber();
                StatsEvent.Builder newBuilder = StatsEvent.newBuilder();
                newBuilder.setAtomId(210001);
                newBuilder.writeInt(number);
                // This writes the observer count captured at construction, while the log line
                // above uses the current size of stateObservers.
                newBuilder.writeInt(observerCount);
                newBuilder.usePooledBuffer();
                StatsLog.write(newBuilder.build());
            }
        }
    }
}
