package brariro.fakhrsoft.co;

public class mdl_keyboard {
private static mdl_keyboard mostCurrent = new mdl_keyboard();
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public brariro.fakhrsoft.co.main _main = null;
public brariro.fakhrsoft.co.mdl_init _mdl_init = null;
public brariro.fakhrsoft.co.mdl_msgbox _mdl_msgbox = null;
public brariro.fakhrsoft.co.mdl_encrypt _mdl_encrypt = null;
public brariro.fakhrsoft.co.mdl_farsidate _mdl_farsidate = null;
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
 * A fresh IME is made on each call. The empty event name means no IME events are raised.
 */
public static String  _closekeyboard(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.IME _ime = null;
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("");
_ime.HideKeyboard(_ba);
return "";
}
public static String  _openkeyboard(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _edittxt) throws Exception{
anywheresoftware.b4a.objects.IME _ime = null;
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("");
// _edittxt must wrap an Android View, or the cast fails.
_ime.ShowKeyboard((android.view.View)(_edittxt.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
