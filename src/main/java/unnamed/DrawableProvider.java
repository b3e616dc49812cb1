/*
 * Contract for an object that can refresh itself and return a Drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableProvider
{
    void refresh();

    Drawable getDrawable();
}
