// Stand-in for AndroidX core: FontRequestWorker.TypefaceResult.
package unnamed;

import android.graphics.Typeface;

public final class LoadResult {
    public final int status;
    public final Typeface typeface;

    public LoadResult(int status) {
        this.status = status;
        this.typeface = null;
    }
}
