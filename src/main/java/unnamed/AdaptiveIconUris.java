package unnamed;

import android.graphics.drawable.Icon;
import android.net.Uri;

public class AdaptiveIconUris
{

    /**
     * Creates an adaptive icon whose bitmap is loaded from the given content URI.
     *
     * @param uri A uri referring to the image data.
     */
    static Icon createAdaptiveBitmapFromUri(Uri uri)
    {
        // This factory needs API level 30; older devices must take another path.
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }
}
