/*
 * Reads and writes the locale list of a Configuration; setLocales unwraps the LocaleListCompat to
 * its platform LocaleList through impl.localeList.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public final class ConfigLocales
{
    public static LocaleList getLocales(Configuration configuration)
    {
        return configuration.getLocales();
    }

    static void setLocales(Configuration configuration, LocaleListCompat localeListCompat)
    {
        configuration.setLocales(localeListCompat.impl.localeList);
    }

}
