/*
 * Switches the app language by changing both the JVM default locale and the configuration of the
 * given context's resources.
 */
package com.norrono.strikeshooting.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LanguageManager {

    /**
     * Sets the locale of the context's resources, so views inflated afterwards read values-vi for
     * "vi" and the default values otherwise.
     */
    public static void setLanguage(Context context, String langCode) {
        Locale locale = new Locale(langCode);
        // Setting the default as well means locale-dependent formatting anywhere in the process
        // follows the chosen language.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        // Strings and views that were already created keep the old language.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
