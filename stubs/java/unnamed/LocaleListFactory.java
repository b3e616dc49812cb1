// Stand-in for AndroidX core: LocaleListCompat.Api24Impl.
package unnamed;

import android.os.LocaleList;
import java.util.Locale;

public final class LocaleListFactory {
    public static LocaleList createLocaleList(Locale... locales) {
        return new LocaleList(locales);
    }
}
