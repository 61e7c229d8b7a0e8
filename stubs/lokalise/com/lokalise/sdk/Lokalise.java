// Stand-in for the Lokalise SDK (not served by the registry): not the vendor's code. There is no
// over-the-air translation service here: the app's own bundled strings are used, in the locale set
// through setLocale (applied by LokaliseContextWrapper to contexts wrapped afterwards).
package com.lokalise.sdk;

import android.content.Context;

import java.util.Locale;

public final class Lokalise {
    private static Locale locale;

    private Lokalise() {
    }

    public static void init(Context context, String sdkToken, String projectId) {
    }

    /** languageCode such as "de" or "pt-BR"; contexts wrapped from now on use it. */
    public static void setLocale(String languageCode) {
        locale = Locale.forLanguageTag(languageCode.replace('_', '-'));
    }

    /** No translation bundles can be fetched; the bundled strings stay in use. */
    public static void updateTranslations() {
    }

    static Locale getLocale() {
        return locale;
    }
}
