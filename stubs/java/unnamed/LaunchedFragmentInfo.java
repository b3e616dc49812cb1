// Stand-in for AndroidX fragment: FragmentManager.LaunchedFragmentInfo (the fragment waiting for a permission result).
package unnamed;

final class LaunchedFragmentInfo {
    String who;
    int requestCode;
}
