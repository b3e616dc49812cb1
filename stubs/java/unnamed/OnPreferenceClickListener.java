// Stand-in for AndroidX preference: Preference.OnPreferenceClickListener (onPreferenceClick is a).
package unnamed;

public interface OnPreferenceClickListener {
    void onPreferenceClick();
}
