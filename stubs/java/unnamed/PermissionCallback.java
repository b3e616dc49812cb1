// Stand-in for AndroidX activity: ActivityResultCallback.
package unnamed;

public interface PermissionCallback {
    void onActivityResult(Object result);
}
