/*
 * Click listener that does nothing; DockStateObserver sets it to drop the status preference's
 * earlier action.
 */
package unnamed;

final class EmptyAction implements OnPreferenceClickListener {
    @Override
    public final void onPreferenceClick() {
    }
}
