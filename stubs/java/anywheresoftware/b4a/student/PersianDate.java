// Small working replacement of the B4A library class PersianDate (outside code), written from the
// app's callers: converts a Gregorian date with ICU's Persian calendar.
package anywheresoftware.b4a.student;

import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;

public class PersianDate {
  /** The Persian (solar hijri) date of the Gregorian year/month/day as "y{sep}mm{sep}dd". */
  public String getDate(int year, int month, int day, String separator) {
    TimeZone utc = TimeZone.getTimeZone("UTC");
    GregorianCalendar g = new GregorianCalendar(utc);
    g.clear();
    g.set(year, month - 1, day, 12, 0, 0);
    Calendar p = Calendar.getInstance(utc, new ULocale("fa_IR@calendar=persian"));
    p.setTime(g.getTime());
    return p.get(Calendar.YEAR) + separator + pad(p.get(Calendar.MONTH) + 1) + separator
        + pad(p.get(Calendar.DAY_OF_MONTH));
  }

  private static String pad(int n) {
    return n < 10 ? "0" + n : Integer.toString(n);
  }
}
