package brariro.fakhrsoft.co;

import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.BA;

/**
 * The launcher Activity. It runs every module's process globals once per process, has the starter
 * service open the cities database, then hosts B4XPages: the main page is created as "MainPage" and
 * the activity's life cycle, back key and activity results are passed on.
 */
public class main extends android.app.Activity {
public static boolean _processglobalsrun = false;
public BA activityBA;

public static void initializeProcessGlobals() throws Exception {
if (_processglobalsrun) return;
_processglobalsrun = true;
starter._process_globals();
mdl_encrypt._process_globals();
mdl_farsidate._process_globals();
mdl_gifload._process_globals();
mdl_init._process_globals();
mdl_keyboard._process_globals();
mdl_msgbox._process_globals();
mdl_saveimages._process_globals();
mdl_setlistview._process_globals();
}

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
BA.applicationContext = getApplicationContext();
BA.activity = this;
try {
initializeProcessGlobals();
// B4A starts the starter service before the activity; its database must be open before any page queries it.
starter._service_create();
startService(new Intent(this, starter.class));
activityBA = new BA(null, this, null, "brariro.fakhrsoft.co.main");
b4xpages.startMain(activityBA, this);
} catch (Exception e) {
throw new RuntimeException(e);
}
}

@Override
protected void onResume() {
super.onResume();
BA.activity = this;
b4xpages.onResume();
}

@Override
protected void onPause() {
super.onPause();
b4xpages.onPause();
}

@Override
public void onBackPressed() {
if (!b4xpages.onBackPressed()) super.onBackPressed();
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
super.onActivityResult(requestCode, resultCode, data);
BA.onActivityResult(requestCode, resultCode, data);
}
}
