// Stand-in for AndroidX fragment: Fragment as the FragmentFactory builds it (Fragment.instantiate).
package unnamed;

import android.content.Context;

public class ResourceLookup extends x {
    public static ResourceLookup instantiate(Context context, String className) {
        return (ResourceLookup) Fragment.instantiate(context, className);
    }
}
