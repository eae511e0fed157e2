/*
 * Reads the first ten characters of a server date as an ISO date, then fills a pattern by
 * replacing yyyy, MM and dd, either with the AD fields directly or with BS fields found by
 * counting days from BS_START through a table of month lengths. adFormat and nepali are
 * package-visible so FormatUtils.formatDate can read what initDateFormat copied from the settings.
 */
package dynamic.school.utils;

import java.time.LocalDate;

/**
 * Turns the server's dates (yyyy-MM-dd, possibly followed by a time) into display text, in AD or
 * in Bikram Sambat (BS).
 */
public final class DateUtils {

    public static final String ENGLISH_FORMAT = "dd/MM/yyyy";
    public static final String NEPALI_FORMAT = "yyyy/MM/dd";

    /** 1 Baisakh 2070 BS. */
    private static final LocalDate BS_START = LocalDate.of(2013, 4, 14);
    private static final int BS_START_YEAR = 2070;
    /**
     * Days of each month of BS 2070 to 2090, less 29, twelve digits a year (from the data of the
     * npm package bikram-sambat).
     */
    private static final String BS_MONTH_LENGTHS = "222322011011223222101011232321101011232321110012"
            + "222322101011223222101011232321110011232321110102222322101011223222101011232321110011"
            + "232321110102223222101011223222101011223221110111232312110111132321110111223222110111"
            + "123312110111132321110111132321110111";

    /**
     * The defaults mean AD with ASCII digits until initDateFormat runs.
     */
    static boolean adFormat = true;
    static boolean nepali;

    private DateUtils() {
    }

    /**
     * Takes the calendar and language from the current settings for FormatUtils.formatDate.
     */
    public static void initDateFormat() {
        adFormat = FormatUtils.isAdFormat();
        nepali = !FormatUtils.isEnglish();
    }

    public static String formatAdDate(String date, String pattern) {
        // For example "2013-04-14", the BS_START date, gives "14/04/2013" with ENGLISH_FORMAT.
        LocalDate ad = parse(date);
        return format(pattern, ad.getYear(), ad.getMonthValue(), ad.getDayOfMonth());
    }

    public static String formatBsDate(String date, String pattern) {
        long days = parse(date).toEpochDay() - BS_START.toEpochDay();
        if (days < 0) {
            throw new IllegalArgumentException("Before 2070 BS: " + date);
        }
        int month = 0;
        // Each digit plus 29 is one month's length; whole months are subtracted until days falls
        // inside a month. A date past the table's end makes charAt throw
        // StringIndexOutOfBoundsException.
        for (int length; days >= (length = 29 + BS_MONTH_LENGTHS.charAt(month) - '0'); month++) {
            days -= length;
        }
        // month counts from Baisakh 2070, so index 13 is year 2071, month 2; the BS_START date
        // itself gives 2070/01/01.
        return format(pattern, BS_START_YEAR + month / 12, month % 12 + 1, (int) days + 1);
    }

    public static String toNepaliDigits(String text) {
        StringBuilder nepali = new StringBuilder(text);
        for (int i = 0; i < nepali.length(); i++) {
            char c = nepali.charAt(i);
            if (c >= '0' && c <= '9') {
                // Devanagari digits follow '०' in order, so '7' becomes '७'; other characters stay
                // as they are.
                nepali.setCharAt(i, (char) ('०' + c - '0'));
            }
        }
        return nepali.toString();
    }

    private static LocalDate parse(String date) {
        // Needs at least ten characters in ISO yyyy-MM-dd form, else substring or LocalDate.parse
        // throws.
        return LocalDate.parse(date.substring(0, 10));
    }

    private static String format(String pattern, int year, int month, int day) {
        // Month and day are zero-padded, so 3 becomes "03".
        return pattern.replace("yyyy", String.valueOf(year))
                .replace("MM", String.format("%02d", month))
                .replace("dd", String.format("%02d", day));
    }
}
