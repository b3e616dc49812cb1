/*
 * Static accessors that cast an Object to the platform Icon and read its resource id, type, URI or
 * resource package. Passing anything that is not an Icon throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Looper;

public class IconAccessor {

    public static int getResId(Object icon) {
        return ((Icon) icon).getResId();
    }

    public static int getType(Object icon) {
        return ((Icon) icon).getType();
    }

    static Uri getUri(Object icon) {
        return ((Icon) icon).getUri();
    }

    static String getResPackage(Object icon) {
        return ((Icon) icon).getResPackage();
    }

    @Deprecated
    public ApiClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        throw null;
    }
}
