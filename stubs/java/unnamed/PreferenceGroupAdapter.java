// Stand-in for AndroidX preference: PreferenceGroupAdapter's update runnable target.
package unnamed;

public abstract class PreferenceGroupAdapter {
    public abstract void updatePreferences();
}
