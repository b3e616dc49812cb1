/*
 * Immutable wrapper around a platform LocaleList held in a LocaleListHolder. The constructor is
 * private, so instances come from ofLocales or wrap, and equality, hashing, text and language tags
 * all delegate to the wrapped list.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
   /**
    * An empty instance, built by calling ofLocales with no locales.
    */
   public static final LocaleListCompat EMPTY = ofLocales();
   public final LocaleListHolder impl;

    public static LocaleListCompat ofLocales(Locale... locales) {
        return wrap(LocaleListFactory.createLocaleList(locales));
    }

    public static LocaleListCompat wrap(LocaleList localeList) {
        return new LocaleListCompat(new LocaleListHolder(localeList));
    }

    public final String toLanguageTags() {
        return this.impl.localeList.toLanguageTags();
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof LocaleListCompat) && this.impl.equals(((LocaleListCompat) other).impl);
    }

    @Override
    public final int hashCode() {
        return this.impl.hashCode();
    }

    @Override
    public final String toString() {
        return this.impl.toString();
    }

    private LocaleListCompat(LocaleListHolder localeListHolder) {
        this.impl = localeListHolder;
    }
}
