/*
 * Keeps the app's stored settings in a key-value store file, settings.dat, in the internal folder,
 * and copies some of them into static fields. _process_globals creates the store object.
 * _makedirectories creates the image folders and opens the store. Only after that can
 * _readsettings, _saveusername, _activeuser and _searchedcity read or write it. _readsettings
 * copies stored values into _username, _loginstatus, _lastnotifid and _city. _saveusername writes
 * only to the store, so those fields keep their old values until _readsettings runs again.
 */
package brariro.fakhrsoft.co;

import anywheresoftware.b4a.BA;

public class mdl_init {
private static mdl_init mostCurrent = new mdl_init();
/**
 * Created in _process_globals but usable only after _makedirectories initializes it.
 */
public static keyvaluestore _kvs = null;
public static String _username = "";
public static boolean _loginstatus = false;
public static int _lastnotifid = 0;
public static String _city = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public brariro.fakhrsoft.co.main _main = null;
public brariro.fakhrsoft.co.mdl_keyboard _mdl_keyboard = null;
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
public static String  _activeuser(anywheresoftware.b4a.BA _ba) throws Exception{
// Reads the store directly instead of _username, so it sees _saveusername calls made since the
// last _readsettings. It returns an empty string when no name is stored.
return BA.ObjectToString(mostCurrent._kvs._getdefault("username",(Object)("")));
}
public static String  _makedirectories(anywheresoftware.b4a.BA _ba) throws Exception{
// create the image folders on first run
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"bonoPics")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"bonoPics/real");
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"bonoPics/thumb");
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"bonoPics/downloaded");
 };
// The store is opened on every call, whether or not the folders were just made. It uses
// _ba.processBA when that is set and _ba otherwise.
mostCurrent._kvs._initialize(_ba.processBA != null ? _ba.processBA : _ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings.dat");
return "";
}
public static String  _process_globals() throws Exception{
_kvs = new keyvaluestore();
_username = "";
_loginstatus = false;
_lastnotifid = 0;
_city = "";
return "";
}
public static String  _readsettings(anywheresoftware.b4a.BA _ba) throws Exception{
_username = BA.ObjectToString(mostCurrent._kvs._getdefault("username",(Object)("")));
_loginstatus = BA.ObjectToBoolean(mostCurrent._kvs._getdefault("loginStatus",(Object)(anywheresoftware.b4a.keywords.Common.False)));
// The stored value goes through ObjectToNumber and is cast to int. It defaults to 0 when the key
// is missing.
_lastnotifid = (int) (BA.ObjectToNumber(mostCurrent._kvs._getdefault("lastNotifId",(Object)(0))));
// Same default as _searchedcity. Keep the two equal.
_city = BA.ObjectToString(mostCurrent._kvs._getdefault("citySearch","همه شهرها"));
// Logs each loaded value so the state after startup can be checked in the log.
anywheresoftware.b4a.keywords.Common.LogImpl("512255238",_username,0);
anywheresoftware.b4a.keywords.Common.LogImpl("512255239","loginStatus="+BA.ObjectToString(_loginstatus),0);
anywheresoftware.b4a.keywords.Common.LogImpl("512255240","lastNotifId="+BA.NumberToString(_lastnotifid),0);
anywheresoftware.b4a.keywords.Common.LogImpl("512255241","city="+_city,0);
return "";
}
public static String  _saveusername(anywheresoftware.b4a.BA _ba,String _name,boolean _status) throws Exception{
// Each put goes to the store at once. Passing an empty name makes _activeuser return an empty
// string from then on.
mostCurrent._kvs._put("username",(Object)(_name));
mostCurrent._kvs._put("loginStatus",(Object)(_status));
return "";
}
public static String  _searchedcity(anywheresoftware.b4a.BA _ba) throws Exception{
return BA.ObjectToString(mostCurrent._kvs._getdefault("citySearch","همه شهرها"));
}
}
