package unnamed;

import android.content.Context;
import java.io.File;

/** Files in the app's cache directory. */
class CacheFiles {
    static File createFile(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }
}
