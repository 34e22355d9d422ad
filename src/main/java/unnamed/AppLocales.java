/*
 * Builds and compares locale lists by wrapping an Android LocaleList in a LocaleListWrapper,
 * parsed from comma-separated language tags. Null or empty input reuses the shared EMPTY instance.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class AppLocales {
    public static final AppLocales EMPTY;
    public final LocaleListWrapper delegate;

    static {
        LocaleList wrapped = LocaleList.getEmptyLocaleList();
        EMPTY = new AppLocales(new LocaleListWrapper(wrapped));
    }

    public AppLocales(LocaleListWrapper delegate) {
        this.delegate = delegate;
    }

    public static AppLocales forLanguageTags(String languageTags) {
        // Null and "" return the shared EMPTY instance instead of allocating a new empty list.
        if (languageTags == null || languageTags.isEmpty()) {
            return EMPTY;
        }

        // A limit of -1 keeps trailing empty entries, so "en,fr," gives three tags, not two.
        String[] tags = languageTags.split(",", -1);
        Locale[] locales = new Locale[tags.length];

        for (int i = 0; i < locales.length; i++) {
            locales[i] = Locale.forLanguageTag(tags[i]);
        }

        LocaleList impl = new LocaleList(locales);
        return new AppLocales(new LocaleListWrapper(impl));
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality defers to the wrappers, while hashCode and toString read the wrapped localeList
        // directly.
        if (!(obj instanceof AppLocales)) return false;
        LocaleListWrapper other = ((AppLocales) obj).delegate;
        return this.delegate.equals(other);
    }

    @Override
    public final int hashCode() {
        LocaleList value = this.delegate.localeList;
        return value.hashCode();
    }

    @Override
    public final String toString() {
        LocaleList value = this.delegate.localeList;
        return value.toString();
    }
}
