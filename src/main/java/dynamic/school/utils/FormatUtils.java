/*
 * Reads the settings from one SharedPreferences file and hands them to DateUtils, then formats
 * dates from the flags DateUtils holds. init must come first: before it, preferences is null and
 * the getters throw NullPointerException.
 */
package dynamic.school.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's language (English or Nepali) and calendar (AD or BS), kept in the app's
 * SharedPreferences; English and AD while unset.
 */
public final class FormatUtils {

    public static final String PREFERENCES = "settings";
    public static final String KEY_ENGLISH = "english";
    public static final String KEY_AD_FORMAT = "adFormat";

    private static SharedPreferences preferences;

    private FormatUtils() {
    }

    /**
     * Called once with the application context, before the other methods.
     */
    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // Settings changed later reach formatDate only after init runs again.
        DateUtils.initDateFormat();
    }

    public static boolean isEnglish() {
        return preferences.getBoolean(KEY_ENGLISH, true);
    }

    public static boolean isAdFormat() {
        return preferences.getBoolean(KEY_AD_FORMAT, true);
    }

    /**
     * Turns a server date into display text, as DateUtils.initDateFormat last set it up.
     */
    public static String formatDate(String date) {
        // Nepali picks the year-first pattern and Devanagari digits; for example English with BS
        // gives a BS date as dd/MM/yyyy in ASCII digits.
        String pattern = DateUtils.nepali ? DateUtils.NEPALI_FORMAT : DateUtils.ENGLISH_FORMAT;
        String text = DateUtils.adFormat
                ? DateUtils.formatAdDate(date, pattern)
                : DateUtils.formatBsDate(date, pattern);
        return DateUtils.nepali ? DateUtils.toNepaliDigits(text) : text;
    }
}
