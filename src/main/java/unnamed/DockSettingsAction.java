/*
 * Handles clicks for preferences on the dock settings screen; each instance is bound to one
 * DockSettingsFragment and a fixed type that picks the branch on every click. The switch branch
 * writes the switch state to the fragment's prefsStore and refreshes the switch. The feedback
 * branch sends an RPC over the view model's repository channel, but only while the fragment
 * reports docked. Every other type opens the system privacy controls screen. The fragment creates
 * types 0 and 1, and DockStateObserver creates type 2.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.google.common.util.concurrent.Futures;

/**
 * One click action class serves several preferences, chosen by `type`: 0 for the automatic-updates switch, 1 for
 * feedback, and any other value opens system settings.
 */
public final class DockSettingsAction implements OnPreferenceClickListener {
    private final int type;
    public final DockSettingsFragment fragment;

    public DockSettingsAction(DockSettingsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    public DockSettingsAction(DockSettingsFragment fragment, int type, char[] overloadMarker) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onPreferenceClick() {
        DockSettingsFragment fragment;
        switch (type) {
            case 0:
                fragment = this.fragment;
                // The switch value after the click is stored first, and updateOtaSwitch then reads
                // it back from the store.
                boolean enabled = fragment.otaSwitch.checked;
                fragment.prefsStore.setOtaEnabled(enabled);
                fragment.updateOtaSwitch();
                return;
            case 1: {
                fragment = this.fragment;
                // While undocked the click does nothing: break leaves the switch, so control never
                // falls into the default branch.
                if (!fragment.docked) {
                    break;
                } else {
                    DockSettingsFragment.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/settingsui/DockSettingsFragment", "onTriggerFeedbackClicked", 204, "DockSettingsFragment.java").log("Triggering dock feedback report.");
                    AbstractStub repository = fragment.viewModel.repository;
                    // The call is built from FeedbackRequest.create() and the repository's call
                    // options, with SimpleProtoC's default instance as the request body.
                    // MappingFunction handles the reply on the fragment's executor, which is the
                    // main executor, and the future returned by transform is not kept.
                    Futures.transform(
                            ClientCalls.futureUnaryCall(repository.channel.newCall(FeedbackRequest.create(), repository.callOptions), SimpleProtoC.DEFAULT_INSTANCE),
                            new MappingFunction(fragment, 6),
                            fragment.executor
                    );
                    break;
                }
            }
            default:
                DockSettingsFragment.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/settingsui/DockSettingsFragment$2", "onPreferenceClick", 168, "DockSettingsFragment.java")
                        .log("Jumping to system mic toggle");

                Bundle bundle = new Bundle();
                bundle.putString(":settings:fragment_args_key", "privacy_mic_toggle");
                Intent intent = new Intent("android.settings.PRIVACY_CONTROLS")
                        .putExtra(":settings:show_fragment_args", bundle);
                // NEW_TASK lets the activity start from the host's context, and CLEAR_TASK removes
                // any activities already in the target task first.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Fragment hostFragment = this.fragment;
                HostCallbacks host = hostFragment.host;
                // A detached fragment has no host, so the click throws IllegalStateException
                // instead of starting the activity.
                if (host == null) {
                    throw new IllegalStateException(ErrorLogger.surround(hostFragment, "Fragment ", " not attached to Activity"));
                }
                ContextCompat.startActivity(host.context, intent, null);
        }
    }
}
