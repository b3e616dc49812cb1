/*
 * Takes a DockStateResponse and posts its state to the view model's uiState, or
 * DockState.DEFAULT_INSTANCE when the state is null, then returns null. postValue hands the value
 * to the main thread, so this may run on any thread.
 */
package unnamed;

import com.google.android.apps.nest.dockmanager.app.settingsui.DockSettingsViewModel;

import com.google.common.base.Function;

public final class DockStatusFunction implements Function {
    public final DockSettingsViewModel viewModel;

    public DockStatusFunction(DockSettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object response) {
        DockState dockState = ((DockStateResponse) response).state;
        viewModel.uiState.postValue(dockState == null ? DockState.DEFAULT_INSTANCE : dockState);
        return null;
    }
}
