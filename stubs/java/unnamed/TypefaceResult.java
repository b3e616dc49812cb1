// Stand-in for AndroidX core: FontRequestWorker.TypefaceResult.
package unnamed;

import android.graphics.Typeface;

public final class TypefaceResult {
    public final int status;
    public final Typeface typeface;

    public TypefaceResult(int status) {
        this.status = status;
        this.typeface = null;
    }
}
