/*
 * Checks that DateUtils.formatBsDate turns Gregorian dates into Bikram Sambat dates in the Nepali
 * year/month/day format across year and month boundaries.
 */
package dynamic.school.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilsTest {

    private static String bs(String date) {
        return DateUtils.formatBsDate(date, DateUtils.NEPALI_FORMAT);
    }

    @Test
    public void convertsToBikramSambatAcrossMonthsAndYears() {
        assertEquals("2070/01/01", bs("2013-04-14"));
        assertEquals("2079/12/30", bs("2023-04-13"));
        // Input with a time part converts the same as the bare date.
        assertEquals("2080/01/01", bs("2023-04-14T00:00:00"));
        assertEquals("2081/01/01", bs("2024-04-13"));
        assertEquals("2081/01/31", bs("2024-05-13"));
        assertEquals("2081/02/01", bs("2024-05-14"));
        assertEquals("2090/12/30", bs("2034-04-13"));
    }
}
