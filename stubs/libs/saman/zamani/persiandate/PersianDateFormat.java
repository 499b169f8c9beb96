// Stand-in for the PersianDate library's formatter (saman.zamani.persiandate; not served by Maven
// Central): writes a PersianDate as Persian text.
package saman.zamani.persiandate;

/**
 * Formats with the pattern "l j F Y H:i:s" (weekday, day, month name, year, time), for example
 * "شنبه 1 فروردین 1403 10:05:00". Pattern letters: Y year, m/n month with/without zero, d/j day
 * with/without zero, F month name, l weekday name, H hour, i minute, s second.
 */
public class PersianDateFormat {

    private static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    private static final String[] WEEKDAYS = {"شنبه", "یکشنبه", "دوشنبه", "سه شنبه", "چهارشنبه",
            "پنجشنبه", "جمعه"};

    private final String pattern = "l j F Y H:i:s";

    public String format(PersianDate date) {
        StringBuilder out = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            switch (c) {
                case 'Y': out.append(date.getShYear()); break;
                case 'm': out.append(twoDigits(date.getShMonth())); break;
                case 'n': out.append(date.getShMonth()); break;
                case 'd': out.append(twoDigits(date.getShDay())); break;
                case 'j': out.append(date.getShDay()); break;
                case 'F': out.append(MONTHS[date.getShMonth() - 1]); break;
                case 'l': out.append(WEEKDAYS[date.dayOfWeek()]); break;
                case 'H': out.append(twoDigits(date.getHour())); break;
                case 'i': out.append(twoDigits(date.getMinute())); break;
                case 's': out.append(twoDigits(date.getSecond())); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
