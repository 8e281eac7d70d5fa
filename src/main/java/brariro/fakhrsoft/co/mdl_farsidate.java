/*
 * Turns a Gregorian date-time string into a Persian-calendar date string, optionally followed by
 * the time as hours and minutes. The module holds no state. _persiandatetime splits the input,
 * hands year, month and day to PersianDate, then appends the trimmed time if asked.
 */
package brariro.fakhrsoft.co;

public class mdl_farsidate {
private static mdl_farsidate mostCurrent = new mdl_farsidate();
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public brariro.fakhrsoft.co.main _main = null;
public brariro.fakhrsoft.co.mdl_keyboard _mdl_keyboard = null;
public brariro.fakhrsoft.co.mdl_init _mdl_init = null;
public brariro.fakhrsoft.co.mdl_msgbox _mdl_msgbox = null;
public brariro.fakhrsoft.co.mdl_encrypt _mdl_encrypt = null;
public brariro.fakhrsoft.co.mdl_gifload _mdl_gifload = null;
public brariro.fakhrsoft.co.mdl_saveimages _mdl_saveimages = null;
public brariro.fakhrsoft.co.mdl_setlistview _mdl_setlistview = null;
public brariro.fakhrsoft.co.starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public xuiviewsutils _xuiviewsutils = null;
public httputils2service _httputils2service = null;
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Throws if _datetime has no space, if the date part has fewer than three dash-separated parts or
 * a part is not numeric, or if the time part is shorter than five characters.
 */
public static String  _persiandatetime(anywheresoftware.b4a.BA _ba,String _datetime,boolean _addhour) throws Exception{
anywheresoftware.b4a.student.PersianDate _p = null;
String[] _parsdate = null;
String[] _miladidate = null;
String _hour = "";
_p = new anywheresoftware.b4a.student.PersianDate();
// expects "yyyy-MM-dd HH:mm..." and converts the date part to the Persian calendar
_miladidate = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_datetime);
_parsdate = anywheresoftware.b4a.keywords.Common.Regex.Split("-",_miladidate[(int)(0)]);
// Parsing through Double accepts parts such as "07" or "7.0" and truncates them to int before
// PersianDate joins them with "/".
_datetime = _p.getDate((int)(Double.parseDouble(_parsdate[(int)(0)])),(int)(Double.parseDouble(_parsdate[(int)(1)])),(int)(Double.parseDouble(_parsdate[(int)(2)])),"/");
// Keeps the first five characters, so "14:35:00" becomes "14:35". This runs even when _addhour is
// false, so a short time part throws either way.
_hour = _miladidate[(int)(1)].substring((int)(0),(int)(5));
if (_addhour) { 
_datetime = _datetime+" - "+_hour;
 };
return _datetime;
}
public static String  _process_globals() throws Exception{
return "";
}
}
