/*
 * forLanguageTag parses a BCP 47 tag. matchesLocale decides whether two locales count as the same
 * language, refusing a match with the pseudo-locales en-XA and ar-XB unless both locales are
 * exactly equal.
 */
package unnamed;

import java.util.Locale;

public final class LocaleUtils
{
    private static final Locale[] PSEUDO_LOCALES = new Locale[] {new Locale("en", "XA"),
            new Locale("ar", "XB")};

    public static Locale forLanguageTag(String languageTag) {
        return Locale.forLanguageTag(languageTag);
    }

    /**
     * The checks run in order: exact equality returns true, a different language returns false,
     * and a pseudo-locale returns false, so en-XA against en-US fails. After that the maximized
     * script decides, or the country when that script is empty; an empty country matches any
     * country.
     */
    static boolean matchesLocale(Locale locale, Locale other) {
        if (locale.equals(other)) {
            return true;
        }
        if (!locale.getLanguage().equals(other.getLanguage())) {
            return false;
        }
        if (LocaleUtils.isPseudoLocale(locale) || LocaleUtils.isPseudoLocale(other)) {
            return false;
        }
        String script = ICUCompat.maximizeAndGetScript(locale);
        if (script.isEmpty()) {
            String country = locale.getCountry();
            return country.isEmpty() || country.equals(other.getCountry());
        }
        return script.equals(ICUCompat.maximizeAndGetScript(other));
    }

    private static boolean isPseudoLocale(Locale locale) {
        for (Locale pseudoLocale : PSEUDO_LOCALES)
            if (pseudoLocale.equals(locale))
                return true;
        return false;
    }
}
