// Stand-in for AndroidX core: a FontsContractCompat.FontRequestCallback (resultHolder = the hook refreshed on failure).
package unnamed;

import android.graphics.Typeface;

public class FontRequestCallback {
    public Object resultHolder;

    public void onTypefaceRetrieved(Typeface typeface) {
    }
}
