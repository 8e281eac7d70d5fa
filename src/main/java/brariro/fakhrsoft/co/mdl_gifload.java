/*
 * Starts and stops GIF playback on b4xgifview instances, reading the files from the app assets.
 * _startgif loads a named file and _startgifdownload always loads download.gif. _stopgif and
 * _stopgifdownload run the same steps: they clear the view, recycle the drawable and leave the
 * wrapper uninitialized, so a later start call can load a new file.
 */
package brariro.fakhrsoft.co;

public class mdl_gifload {
private static mdl_gifload mostCurrent = new mdl_gifload();
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public brariro.fakhrsoft.co.main _main = null;
public brariro.fakhrsoft.co.mdl_keyboard _mdl_keyboard = null;
public brariro.fakhrsoft.co.mdl_init _mdl_init = null;
public brariro.fakhrsoft.co.mdl_msgbox _mdl_msgbox = null;
public brariro.fakhrsoft.co.mdl_encrypt _mdl_encrypt = null;
public brariro.fakhrsoft.co.mdl_farsidate _mdl_farsidate = null;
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
public static String  _startgif(anywheresoftware.b4a.BA _ba,b4xgifview _gifb,String _filename) throws Exception{
// Whatever the view was showing is replaced by the file read from the assets folder, so _filename
// must name an asset.
_gifb._setgif(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename);
return "";
}
public static String  _startgifdownload(anywheresoftware.b4a.BA _ba,b4xgifview _gifb) throws Exception{
_gifb._setgif(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"download.gif");
return "";
}
public static String  _stopgif(anywheresoftware.b4a.BA _ba,b4xgifview _gifb) throws Exception{
// This check makes stopping repeatable. A second stop call, or a stop call before any start, finds
// the wrapper uninitialized and does nothing.
if (_gifb._gifdrawable.IsInitialized()) { 
// clear the view, free the drawable and reset the wrapper to an uninitialized state
_gifb._mbase.GetView((int)(0)).SetBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// The view's bitmap is cleared just above, before this recycle, so the view is not left holding
// the drawable being freed.
_gifb._gifdrawable.RunMethod("recycle",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// Wrapping Null leaves _gifdrawable uninitialized, which is the state the IsInitialized check
// reads on the next stop call.
_gifb._gifdrawable = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), anywheresoftware.b4a.keywords.Common.Null));
 };
return "";
}
public static String  _stopgifdownload(anywheresoftware.b4a.BA _ba,b4xgifview _gifb) throws Exception{
if (_gifb._gifdrawable.IsInitialized()) { 
_gifb._mbase.GetView((int)(0)).SetBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_gifb._gifdrawable.RunMethod("recycle",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_gifb._gifdrawable = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), anywheresoftware.b4a.keywords.Common.Null));
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
