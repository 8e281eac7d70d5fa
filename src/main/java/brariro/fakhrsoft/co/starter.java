package brariro.fakhrsoft.co;

import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.keywords.Common;

/**
 * The starter service. It holds the cities database: cities(name, id) with id the province's id, and
 * provinces(id, name). The database ships in the assets and is copied to the internal folder once.
 */
public class starter extends android.app.Service {
public static anywheresoftware.b4a.sql.SQL _sql = null;

public static String  _process_globals() throws Exception{
_sql = new anywheresoftware.b4a.sql.SQL();
return "";
}
public static String  _service_create() throws Exception{
if (_sql.IsInitialized()) return "";
if (Common.File.Exists(Common.File.getDirInternal(),"cities.db")==Common.False) {
Common.File.Copy(Common.File.getDirAssets(),"cities.db",Common.File.getDirInternal(),"cities.db");
}
_sql.Initialize(Common.File.getDirInternal(),"cities.db",Common.False);
return "";
}

@Override
public void onCreate() {
super.onCreate();
try {
main.initializeProcessGlobals();
_service_create();
} catch (Exception e) {
throw new RuntimeException(e);
}
}

@Override
public IBinder onBind(Intent intent) {
return null;
}
}
