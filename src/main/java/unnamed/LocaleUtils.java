package unnamed;

import java.util.Locale;

public final class LocaleUtils
{
    private static final Locale[] PSEUDO_LOCALES = new Locale[] {new Locale("en", "XA"),
            new Locale("ar", "XB")};

    public static Locale forLanguageTag(String str) {
        return Locale.forLanguageTag(str);
    }

    /**
     * Equal locales match. Otherwise the languages must agree, neither may be a pseudo-locale, and
     * the scripts must agree; with no script on the first, its country must be empty or equal.
     */
    static boolean matchesLocale(Locale locale, Locale locale2) {
        if (locale.equals(locale2)) {
            return true;
        }
        if (!locale.getLanguage().equals(locale2.getLanguage())) {
            return false;
        }
        // Pseudo-locales match only by plain equality.
        if (LocaleUtils.isPseudoLocale(locale) || LocaleUtils.isPseudoLocale(locale2)) {
            return false;
        }
        String string = LocaleTagUtils.getScript(locale);
        if (string.isEmpty()) {
            String string2 = locale.getCountry();
            return string2.isEmpty() || string2.equals(locale2.getCountry());
        }
        return string.equals(LocaleTagUtils.getScript(locale2));
    }

    private static boolean isPseudoLocale(Locale locale) {
        for (Locale obj : PSEUDO_LOCALES)
            if (obj.equals(locale))
                return true;
        return false;
    }
}
