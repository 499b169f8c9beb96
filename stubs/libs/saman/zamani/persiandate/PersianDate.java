// Stand-in for the PersianDate library (saman.zamani.persiandate; not served by Maven Central):
// a Jalali (Persian) date kept beside the Gregorian instant it stands for, converting both ways.
package saman.zamani.persiandate;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A moment in time read as a Jalali date in the device's time zone. Leap years follow the 33-year
 * rule, which matches the official calendar for the years the app meets.
 */
public class PersianDate {

    /** Leap years are those whose remainder modulo 33 is one of these. */
    private static final int[] LEAP_REMAINDERS = {1, 5, 9, 13, 17, 22, 26, 30};
    /** 1 Farvardin 1403 fell on 20 March 2024; conversions count days from there. */
    private static final int ANCHOR_YEAR = 1403;
    private static final long ANCHOR_EPOCH_DAY = gregorianToEpochDay(2024, 3, 20);

    private final Calendar calendar = Calendar.getInstance();
    private int shYear;
    private int shMonth;
    private int shDay;

    public PersianDate() {
        this(new Date());
    }

    public PersianDate(Date date) {
        calendar.setTime(date);
        fromGregorian();
    }

    public int getShYear() {
        return shYear;
    }

    public int getShMonth() {
        return shMonth;
    }

    public int getShDay() {
        return shDay;
    }

    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }

    public int getSecond() {
        return calendar.get(Calendar.SECOND);
    }

    /** Day of the week, 0 for Saturday up to 6 for Friday. */
    public int dayOfWeek() {
        return calendar.get(Calendar.DAY_OF_WEEK) % 7;
    }

    /** Moves to the given Jalali day, keeping the time of day. */
    public PersianDate initJalaliDate(int year, int month, int day) {
        long epochDay = ANCHOR_EPOCH_DAY + daysBefore(year, month, day) - daysBefore(ANCHOR_YEAR, 1, 1);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(epochDay * 86400000L);
        calendar.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
        fromGregorian();
        return this;
    }

    public Date toDate() {
        return calendar.getTime();
    }

    public static boolean isLeap(int year) {
        int remainder = ((year % 33) + 33) % 33;
        for (int leap : LEAP_REMAINDERS) {
            if (leap == remainder) {
                return true;
            }
        }
        return false;
    }

    /** Days in a Jalali month: 31 for the first six, 30 for the next five, 29 or 30 for Esfand. */
    public static int monthLength(int year, int month) {
        if (month <= 6) {
            return 31;
        }
        return month <= 11 || isLeap(year) ? 30 : 29;
    }

    private void fromGregorian() {
        long days = gregorianToEpochDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)) - ANCHOR_EPOCH_DAY + daysBefore(ANCHOR_YEAR, 1, 1);
        int year = (int) (days * 33 / 12053) + 1;
        while (daysBefore(year + 1, 1, 1) <= days) {
            year++;
        }
        while (daysBefore(year, 1, 1) > days) {
            year--;
        }
        int dayOfYear = (int) (days - daysBefore(year, 1, 1));
        shYear = year;
        shMonth = dayOfYear < 186 ? dayOfYear / 31 + 1 : (dayOfYear - 186) / 30 + 7;
        shDay = dayOfYear < 186 ? dayOfYear % 31 + 1 : (dayOfYear - 186) % 30 + 1;
    }

    /** Days from 1 Farvardin of year 1 to the given Jalali day. */
    private static long daysBefore(int year, int month, int day) {
        long previous = year - 1;
        long leaps = previous / 33 * LEAP_REMAINDERS.length;
        for (int leap : LEAP_REMAINDERS) {
            if (leap <= previous % 33) {
                leaps++;
            }
        }
        int dayOfYear = month <= 7 ? (month - 1) * 31 : 186 + (month - 7) * 30;
        return previous * 365 + leaps + dayOfYear + day - 1;
    }

    private static long gregorianToEpochDay(int year, int month, int day) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(year, month - 1, day);
        return (long) Math.floor(utc.getTimeInMillis() / 86400000.0);
    }
}
