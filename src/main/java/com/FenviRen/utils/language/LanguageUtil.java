/*
 * Maps one of the three LanguageType codes to a Locale and writes it into the context's resource
 * configuration. Any other code, including null or empty, returns without changes.
 */
package com.FenviRen.utils.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Sets the resources' locale from a saved language code; an empty code keeps the system's.
 */
public class LanguageUtil {

    public static void changeAppLanguage(Context context, String language) {
        Locale locale;
        // For example, "zh_TW" fails this test and matches the next one, giving
        // Locale.TRADITIONAL_CHINESE.
        if (LanguageType.CHINESE.getLanguage().equals(language)) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (LanguageType.CHINESE_TW.getLanguage().equals(language)) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else if (LanguageType.ENGLISH.getLanguage().equals(language)) {
            locale = Locale.ENGLISH;
        } else {
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Affects only resources looked up after this call; text already shown keeps its language.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
