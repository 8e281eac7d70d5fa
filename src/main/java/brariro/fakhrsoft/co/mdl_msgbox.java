/*
 * Builds styled asynchronous message boxes with a FontAwesome icon as the title and a two-part
 * message, then rounds the dialog window's background. _msgbx builds both rich-text strings with
 * CSBuilder, opens the dialog with Msgbox2Async and passes the dialog it returns to
 * _fixmsgboxcorner. The static colors and icon size set in _process_globals are values callers can
 * pass into _msgbx.
 */
package brariro.fakhrsoft.co;

import anywheresoftware.b4a.BA;

public class mdl_msgbox {
private static mdl_msgbox mostCurrent = new mdl_msgbox();
/**
 * ARGB colors assigned in _process_globals. _green has alpha 0x78 and so draws partly transparent,
 * while the others are fully opaque.
 */
public static int _red = 0;
public static int _blue = 0;
public static int _green = 0;
public static int _darkgray = 0;
public static int _iconsize = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public brariro.fakhrsoft.co.main _main = null;
public brariro.fakhrsoft.co.mdl_keyboard _mdl_keyboard = null;
public brariro.fakhrsoft.co.mdl_init _mdl_init = null;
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
 * _m must be the dialog object that Msgbox2Async returns, because getWindow is called on it by
 * reflection. The new background is a light gray fill with a 10 dip corner radius and a 0 dip
 * border, so the white border color does not show.
 */
public static String  _fixmsgboxcorner(anywheresoftware.b4a.BA _ba,Object _m) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bc = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_jo, _m);
// rounded background for the dialog window
_bc = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bc.Initialize2((int) (0xffeaeaea),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (0xffffffff));
_jo.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("setBackgroundDrawable",new Object[]{(Object)(_bc.getObject())});
return "";
}
/**
 * _icon is drawn with FontAwesome, so it should hold a FontAwesome glyph. _ok, _cancel and
 * _negative are the three button captions in Msgbox2Async order.
 */
public static String  _msgbx(anywheresoftware.b4a.BA _ba,String _msgrun,int _msgrunclr,int _msgrunsize,String _msgx,int _msgxclr,int _msgxsize,String _icon,int _iconclr,int _iconsize,String _ok,String _cancel,String _negative) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _title = null;
anywheresoftware.b4a.objects.CSBuilder _msg = null;
// the icon goes into the title, the two text runs into the message body
_title = new anywheresoftware.b4a.objects.CSBuilder();
// The title is right-aligned and holds only the icon glyph, in _iconclr at _iconsize. PopAll
// closes every style opened in the chain.
_title.Initialize().Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_RIGHT")).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Color(_iconclr).Size(_iconsize).Append(BA.ObjectToCharSequence(_icon)).PopAll();
_msg = new anywheresoftware.b4a.objects.CSBuilder();
// Both runs use the FontAwesome typeface, so plain text in _msgrun or _msgx is drawn in that font
// too. Each run gets its own color and size, and both are centered.
_msg.Initialize().Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Color(_msgrunclr).Size(_msgrunsize).Append(BA.ObjectToCharSequence(_msgrun)).Color(_msgxclr).Size(_msgxsize).Append(BA.ObjectToCharSequence(_msgx)).PopAll();
// A null bitmap shows no picture in the dialog, and the final True makes it cancelable. The call
// returns at once, and the chosen button arrives later as a Msgbox_Result event. It uses processBA
// when that is set.
_fixmsgboxcorner(_ba,anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(_msg.getObject()),BA.ObjectToCharSequence(_title.getObject()),_ok,_cancel,_negative,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),_ba.processBA == null ? _ba : _ba.processBA,anywheresoftware.b4a.keywords.Common.True));
return "";
}
public static String  _process_globals() throws Exception{
_red = (int) (0xffff5d5d);
_blue = (int) (0xff42a9ff);
_green = (int) (0x78004b15);
_darkgray = (int) (0xff3b3b3b);
// Default icon text size used with _msgbx's _iconsize parameter.
_iconsize = (int) (25);
return "";
}
}
