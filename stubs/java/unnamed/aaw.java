// Stand-in for AndroidX preference: PreferenceFragmentCompat under its short name (same class as RecyclerHolder).
package unnamed;

public abstract class aaw extends RecyclerHolder {
}
