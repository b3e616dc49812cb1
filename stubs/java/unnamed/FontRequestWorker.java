// Stand-in for AndroidX core: FontRequestWorker (no font provider is installed here, so every request fails with -3).
package unnamed;

import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class FontRequestWorker {
    public static final Object LOCK = new Object();
    public static final Map<String, ArrayList> PENDING_CALLBACKS = new HashMap<>();

    public static TypefaceResult load(String id, Context context, FontRequest request, int style) {
        return new TypefaceResult(-3);
    }
}
