// Stand-in for AndroidX preference: Preference.OnPreferenceClickListener.
package unnamed;

public interface OnPreferenceClickListener {
    void onPreferenceClick();
}
