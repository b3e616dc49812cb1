/*
 * Back-press handler bound to one FragmentManager that logs each back event at debug level, or
 * verbose for progress events, and acts only on a completed press.
 */
package unnamed;

import android.util.Log;

final class FragmentBackCallback extends OnBackPressedCallback {
    final FragmentManager fragmentManager;

    public FragmentBackCallback(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void handleOnBackCancelled() {
        if (FragmentManager.isLoggingEnabled(Log.DEBUG)) {
            Log.d("FragmentManager", "handleOnBackCancelled. PREDICTIVE_BACK = false");
        }
    }

    @Override
    public final void handleOnBackPressed() {
        if (FragmentManager.isLoggingEnabled(Log.DEBUG)) {
            Log.d("FragmentManager", "handleOnBackPressed. PREDICTIVE_BACK = false");
        }
        FragmentManager fragmentManager = this.fragmentManager;
        // Pending fragment actions are executed first, so the decision below sees an up-to-date
        // back stack.
        fragmentManager.execPendingActions(true);
        // While the manager's own back callback is enabled the top entry is popped at once;
        // otherwise the press is passed to the back dispatcher.
        if (fragmentManager.backCallback.enabled) {
            fragmentManager.popBackStackImmediate();
        } else {
            fragmentManager.backDispatcher.onBackPressed();
        }
    }

    @Override
    public final void handleOnBackStarted() {
        if (FragmentManager.isLoggingEnabled(Log.DEBUG)) {
            Log.d("FragmentManager", "handleOnBackStarted. PREDICTIVE_BACK = false");
        }
    }

    @Override
    public final void handleOnBackProgressed() {
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            Log.v("FragmentManager", "handleOnBackProgressed. PREDICTIVE_BACK = false");
        }
    }
}
