// Stand-in for the Lokalise SDK: not the vendor's code (see Lokalise). The wrapped context returns the
// app's own strings, in the locale given to Lokalise.setLocale when one was given.
package com.lokalise.sdk;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

public class LokaliseContextWrapper extends ContextWrapper {
    private LokaliseContextWrapper(Context base) {
        super(base);
    }

    public static Context wrap(Context context) {
        Locale locale = Lokalise.getLocale();
        if (locale == null) {
            return new LokaliseContextWrapper(context);
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return new LokaliseContextWrapper(context.createConfigurationContext(configuration));
    }
}
