/*
 * Keeps dock settings state for the settings screen. The injected channel is wrapped in a
 * ChannelCall stub. Each loadDockSettings issues one unary GetDockState call and hands the result
 * to DockStatusFunction on the shared executor, with the resulting future tracked by a
 * TaskSubject. onCleared releases the channel and cancels tracked work, so loads are only
 * meaningful before it runs.
 */
package com.google.android.apps.nest.dockmanager.app.settingsui;

import com.google.common.util.concurrent.Futures;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import unnamed.ViewModel;
import unnamed.ChannelCall;
import unnamed.StubFactory;
import unnamed.ManagedChannel;
import unnamed.ManagedChannelImpl;
import unnamed.ManagedChannelReference;
import unnamed.ManagedChannelOrphanWrapper;
import unnamed.DockStateRpc;
import unnamed.DockStatusFunction;
import unnamed.ErrorLogger;
import unnamed.ForwardingManagedChannel;
import unnamed.ClientCalls;
import unnamed.GetDockStateRequest;
import unnamed.MutableLiveData;
import unnamed.GoogleLogger;
import unnamed.TaskSubject;

/** The view model for the dock settings screen. */
public final class DockSettingsViewModel extends ViewModel {

    private static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/settingsui/DockSettingsViewModel");

    /**
     * Created here and never written in this class; DockStatusFunction receives this view model
     * along with each response.
     */
    public final MutableLiveData uiState;
    public final ChannelCall repository;
    private final ManagedChannel channelHolder;
    private final Executor executor;

    private final TaskSubject sequencer;

    public DockSettingsViewModel(
            final Executor executor, final ManagedChannel channelHolder) {
        uiState = new MutableLiveData();
        this.executor = executor;
        // The sequencer runs on the same executor as the response transform.
        sequencer = new TaskSubject(executor);

        this.channelHolder = channelHolder;
        repository =
                ChannelCall.create(
                        new StubFactory(1),
                        channelHolder);
    }

    public final void loadDockSettings() {
        // Every call starts a fresh RPC with the default empty request, and overlapping calls are
        // each tracked separately.
        sequencer.trackFuture(
                Futures.transform(
                        ClientCalls.futureUnaryCall(
                                repository.channel.newCall(DockStateRpc.getDockStateMethod(), repository.callOptions),
                                GetDockStateRequest.DEFAULT_INSTANCE),
                        new DockStatusFunction(this),
                        this.executor));
    }

    @Override
    public final void onCleared() {
        // The casts require channelHolder to be both a ManagedChannelOrphanWrapper and a
        // ForwardingManagedChannel around a ManagedChannelImpl; any other channel throws
        // ClassCastException here.
        ManagedChannelReference state = ((ManagedChannelOrphanWrapper) channelHolder).phantom;
        state.clear();
        ((ManagedChannelImpl) ((ForwardingManagedChannel) channelHolder).delegate).shutdown();
        // An interruption while waiting is logged as severe and swallowed, so cancelAll below
        // still runs.
        try {
            ((ForwardingManagedChannel) channelHolder).delegate.awaitTermination(TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            ErrorLogger.logWithCause(logger.atSevere(), "Failed to terminate gRPC channel.",
                    "com/google/android/apps/nest/dockmanager/app/settingsui/DockSettingsViewModel", "onCleared", 'G',
                    "DockSettingsViewModel.java", e);
        }

        // Cancelling tracked work after shutdown keeps pending transforms from acting on a cleared
        // view model.
        sequencer.cancelAll();
    }
}
