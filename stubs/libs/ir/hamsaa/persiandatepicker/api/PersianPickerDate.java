// Stand-in for the Persian date picker library (ir.hamsaa.persiandatepicker; not served by Maven
// Central): the date a user picked, as Jalali fields and as a Gregorian Date.
package ir.hamsaa.persiandatepicker.api;

import java.util.Date;

import saman.zamani.persiandate.PersianDate;

public class PersianPickerDate {

    private final PersianDate date;

    public PersianPickerDate(int year, int month, int day) {
        date = new PersianDate().initJalaliDate(year, month, day);
    }

    public int getPersianYear() {
        return date.getShYear();
    }

    public int getPersianMonth() {
        return date.getShMonth();
    }

    public int getPersianDay() {
        return date.getShDay();
    }

    public Date getGregorianDate() {
        return date.toDate();
    }
}
