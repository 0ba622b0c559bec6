package com.evnevo.shunhing.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's language: 1 = English ("en"), 2 = Traditional Chinese ("zh-HK"). The choice is kept in
 * its own preferences file and applied to the default Locale and the application's resources;
 * each screen picks it up through wrapContext in attachBaseContext. Until a choice is saved, the
 * system language stays.
 */
public class LanguageManager {

    private static final int ENGLISH = 1;
    private static final int TRADITIONAL_CHINESE = 2;

    private static final String PREFS_NAME = "language_setting";
    private static final String KEY_LANGUAGE = "language";

    private final Context context;

    public LanguageManager(Context context) {
        this.context = context;
    }

    /**
     * Applies the saved language, if any. Called at start and after a system configuration
     * change, which resets the default Locale.
     */
    public void loadSavedLanguage() {
        int language = getSavedLanguage(context);
        if (language != 0) {
            applyLanguage(language);
        }
    }

    /**
     * Saves and applies the language. Screens already open keep theirs until they are recreated.
     */
    public void setLanguage(int language) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putInt(KEY_LANGUAGE, language)
                .commit();
        applyLanguage(language);
    }

    private void applyLanguage(int language) {
        Locale locale = toLocale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * The saved choice, or 0 when none has been made yet.
     */
    public static int getSavedLanguage(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_LANGUAGE, 0);
    }

    /**
     * The language in use: 2 when the default Locale is Chinese, otherwise 1.
     */
    public static int getCurrentLanguage() {
        if ("zh".equals(Locale.getDefault().getLanguage())) {
            return TRADITIONAL_CHINESE;
        }
        return ENGLISH;
    }

    /**
     * Returns a context whose resources use the saved language, or the given one when no
     * language is saved.
     */
    public static Context wrapContext(Context base) {
        int language = getSavedLanguage(base);
        if (language == 0) {
            return base;
        }
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(toLocale(language));
        return base.createConfigurationContext(configuration);
    }

    private static Locale toLocale(int language) {
        if (language == TRADITIONAL_CHINESE) {
            return new Locale("zh", "HK");
        }
        return Locale.ENGLISH;
    }
}
