// Stand-in for AndroidX activity: OnBackPressedCallback.
package unnamed;

/**
 * The back-gesture hooks take no BackEventCompat here, unlike AndroidX, and enabled is a plain
 * field.
 */
public abstract class OnBackPressedCallback {
    public boolean enabled;

    public abstract void handleOnBackPressed();

    public void handleOnBackCancelled() {
    }

    public void handleOnBackStarted() {
    }

    public void handleOnBackProgressed() {
    }
}
