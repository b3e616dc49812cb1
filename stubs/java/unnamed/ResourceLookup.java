// Stand-in for AndroidX fragment: Fragment as the FragmentFactory builds it (Fragment.instantiate).
package unnamed;

import android.content.Context;

public class ResourceLookup extends x {
    public static ResourceLookup instantiate(Context context, String className) {
        try {
            Class<?> cls = Class.forName(className, false, context.getClassLoader());
            return (ResourceLookup) cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to instantiate fragment " + className, e);
        }
    }
}
