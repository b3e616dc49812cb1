package unnamed;

import android.content.Context;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Looper;

public class IconAccessor {

    /**
     * Each accessor casts its argument to Icon, so any other type throws ClassCastException.
     */
    public static int getResId(Object obj) {
        return ((Icon) obj).getResId();
    }

    public static int getType(Object obj) {
        return ((Icon) obj).getType();
    }

    static Uri getUri(Object obj) {
        return ((Icon) obj).getUri();
    }

    /**
     * getResId and getResPackage throw IllegalStateException unless the icon is a resource icon.
     */
    static String getResPackage(Object obj) {
        return ((Icon) obj).getResPackage();
    }

    @Deprecated
    public ServiceClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        throw null;
    }
}
