// Stand-in for AndroidX core: ICUCompat.maximizeAndGetScript.
package unnamed;

import android.icu.util.ULocale;
import java.util.Locale;

public final class ICUCompat {
    public static String maximizeAndGetScript(Locale locale) {
        return ULocale.addLikelySubtags(ULocale.forLocale(locale)).getScript();
    }
}
