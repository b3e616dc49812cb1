package unnamed;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

/**
 * Setters for {@link Size} and {@link SizeF} values in a Bundle.
 */
public final class BundleSizeExt
{
    /**
     * Both setters replace whatever value the Bundle already holds under the same key.
     */
    public static final void putSize(Bundle receiver, String key, Size value)
    {
        receiver.putSize(key, value);
    }

    public static final void putSizeF(Bundle receiver, String key, SizeF value)
    {
        receiver.putSizeF(key, value);
    }
}
