// Stand-in for AndroidX activity: ActivityResultCallback.
package unnamed;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
