/*
 * Loads an image file, scales it to fit the screen, rotates it and writes it as a JPEG to another
 * file. _resizeandsaveimage does all of this in one pass and keeps no state. The bitmap passed in
 * is reinitialized, so its earlier content is lost.
 */
package brariro.fakhrsoft.co;

import anywheresoftware.b4a.BA;

public class mdl_saveimages {
private static mdl_saveimages mostCurrent = new mdl_saveimages();
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public brariro.fakhrsoft.co.main _main = null;
public brariro.fakhrsoft.co.mdl_keyboard _mdl_keyboard = null;
public brariro.fakhrsoft.co.mdl_init _mdl_init = null;
public brariro.fakhrsoft.co.mdl_msgbox _mdl_msgbox = null;
public brariro.fakhrsoft.co.mdl_encrypt _mdl_encrypt = null;
public brariro.fakhrsoft.co.mdl_farsidate _mdl_farsidate = null;
public brariro.fakhrsoft.co.mdl_gifload _mdl_gifload = null;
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
 * _quality is the JPEG quality (0 to 100) passed to WriteToStream; _degrees is the rotation.
 */
public static String  _resizeandsaveimage(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b,String _path,String _file,String _pathsave,String _filesave,int _quality,int _degrees) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// load scaled to the screen size, rotate, then save as JPEG with the given quality
_b.InitializeResize(_path,_file,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),_ba),anywheresoftware.b4a.keywords.Common.True);
// Rotate returns a new bitmap and the local _b now points to it, so the caller's bitmap holds the
// resized but unrotated image. A value of 0 keeps the orientation.
_b = _b.Rotate(_degrees);
// False opens the file for overwriting rather than appending, and the _pathsave folder must
// already exist.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_pathsave,_filesave,anywheresoftware.b4a.keywords.Common.False);
_b.WriteToStream((java.io.OutputStream)(_out.getObject()),_quality,BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
// Closing the stream flushes the compressed JPEG data to the file.
_out.Close();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
