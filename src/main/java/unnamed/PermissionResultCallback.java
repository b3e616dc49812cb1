/*
 * Converts a permission-result map into the name and grant-code arrays that
 * onRequestPermissionsResult takes. It delivers them to the fragment named by the oldest pending
 * request in the FragmentManager.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

final class PermissionResultCallback implements ActivityResultCallback {
    final FragmentManager fragmentManager;

    public PermissionResultCallback(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onActivityResult(Object result) {
        Map<String, Boolean> map = (Map) result;
        String[] keys = map.keySet().toArray(new String[0]);
        // keySet and values of one map iterate in the same order, so index i of keys lines up with
        // index i of the grant codes.
        ArrayList grants = new ArrayList(map.values());
        int[] grantedResults = new int[grants.size()];
        for (int i = 0; i < grants.size(); i++) {
            // true becomes PERMISSION_GRANTED (0), false becomes PERMISSION_DENIED (-1), and a
            // null value fails on unboxing.
            grantedResults[i] = true != ((Boolean) grants.get(i)).booleanValue() ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        // The request is removed even when its fragment is gone, which keeps later results matched
        // to requests in order.
        LaunchedFragmentInfo pendingRequest = (LaunchedFragmentInfo) this.fragmentManager.pendingRequests.pollFirst();
        if (pendingRequest == null) {
            Log.w("FragmentManager", "No permissions were requested for ".concat(String.valueOf(this)));
        } else if (this.fragmentManager.fragmentStore.findActiveFragment(pendingRequest.who) != null) {
            this.fragmentManager.fragmentStore.findActiveFragment(pendingRequest.who).onRequestPermissionsResult(pendingRequest.requestCode, keys, grantedResults);
        } else {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment ".concat(String.valueOf(pendingRequest.who)));
        }
    }
}
