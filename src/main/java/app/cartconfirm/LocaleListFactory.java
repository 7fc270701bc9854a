/*
 * Wraps a plain Locale array in an Android LocaleList through one static call.
 */
package app.cartconfirm;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListFactory {

    public static LocaleList fromLocales(final Locale[] locales) {
        return new LocaleList(locales);
    }
}
