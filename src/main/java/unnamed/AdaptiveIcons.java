package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

public final class AdaptiveIcons
{
	/**
	 * Creates adaptive drawable icon by the help of background image and foreground image.
	 *
	 * @param background background image
	 * @param foreground foreground image
	 * @return drawable adaptive icon
	 */
	static Drawable newAdaptiveIconDrawable(Drawable background, Drawable foreground)
	{
		// AdaptiveIconDrawable exists only from API level 26, so callers must guard older devices.
		return new AdaptiveIconDrawable(background, foreground);
	}

	/**
	 * Creates adaptive bitmap icon from a bitmap.
	 *
	 * @param bitmap bitmap from which icon shall be created.
	 * @return an adaptive {@link Icon} backed by the bitmap
	 */
	static Icon createAdaptiveIcon(Bitmap bitmap)
	{
		// Also requires API level 26.
		return Icon.createWithAdaptiveBitmap(bitmap);
	}

	/**
	 * Maps a zero-based index to its one-based value; indices outside 0..5 map to 1.
	 */
	public static int fromIndex(int index) {
		// Indices 0 to 5 give 1 to 6; any other value, negative or too large, gives 1, the same as
		// index 0.
		switch (index) {
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			case 5:
				return 6;
			default:
				return 1;
		}
	}
}
