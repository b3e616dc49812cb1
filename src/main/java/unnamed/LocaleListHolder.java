/*
 * Holds a platform LocaleList, cast from the Object passed in, and delegates equals, hashCode and
 * toString to it, so two holders are equal when their lists are.
 */
package unnamed;

import android.os.LocaleList;

public final class LocaleListHolder {
    public final LocaleList localeList;

    public LocaleListHolder(Object localeList) {
        this.localeList = (LocaleList) localeList;
    }

    @Override
    public final boolean equals(Object other) {
        return this.localeList.equals(((LocaleListHolder) other).localeList);
    }

    @Override
    public final int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public final String toString() {
        return this.localeList.toString();
    }
}
