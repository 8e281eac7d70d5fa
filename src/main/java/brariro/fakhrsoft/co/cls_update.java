/*
 * Checks a server for a newer app version and, if there is one, offers the user a download.
 * `_initialize` must run first: it sets up the `BA` and runs `_class_globals`, which builds the
 * version URL from the base address. `_update` starts a resumable state machine. It posts "fetch"
 * to that URL and waits for `jobdone`, then compares the returned number with the caller's
 * version. If the server's number is higher, it shows a one-button message box and waits for
 * `msgbox_result`. A positive answer calls `_downloadnewversion`. Any exception jumps to state 17,
 * which releases the job and logs the error.
 */
package brariro.fakhrsoft.co;

import android.graphics.Bitmap;
import android.text.Layout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cls_update extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so it is shared by every instance; it is filled from this class's methods only on
     * the first initialization.
     */
    private static HashMap<String, Method> htSubs;
    public  Common __c = null;
    public  String _localhost = "";
    public  String _linkversion = "";
    public B4XViewWrapper.XUI _xui = null;
    public  dateutils _dateutils = null ;
    public  main _main = null ;
    public  mdl_keyboard _mdl_keyboard = null ;
    public  mdl_init _mdl_init = null ;
    public  mdl_msgbox _mdl_msgbox = null ;
    public  mdl_encrypt _mdl_encrypt = null ;
    public  mdl_farsidate _mdl_farsidate = null ;
    public  mdl_gifload _mdl_gifload = null ;
    public  mdl_saveimages _mdl_saveimages = null ;
    public  mdl_setlistview _mdl_setlistview = null ;
    public  starter _starter = null ;
    public  b4xpages _b4xpages = null ;
    public  b4xcollections _b4xcollections = null ;
    public  xuiviewsutils _xuiviewsutils = null ;
    public  httputils2service _httputils2service = null ;

    private void innerInitialize(BA __ba) throws Exception{
            // The `BA` is created only on the first call, so calling `_initialize` again reuses
            // it.
            if (ba == null) {
                ba = new BA(__ba, this, htSubs, "brariro.fakhrsoft.co.cls_update");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
        }
        // In shell mode the globals sub is invoked by reflection; otherwise it is raised as the
        // `class_globals` event.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", cls_update.class).invoke(this, new Object[] {null});
		}else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public String _class_globals() throws Exception{
_localhost = "https://appsite.example/files/";
// Derived from `_localhost`, so changing the base address moves both the version check and the APK
// download.
_linkversion = _localhost+"version.php";
_xui = new B4XViewWrapper.XUI();
 return "";
}
public String  _downloadnewversion() throws Exception{
IntentWrapper _in = null;
_in = new IntentWrapper();
// A VIEW intent on the APK address; `StartActivity` hands it to whatever activity handles that
// URL.
_in.Initialize(_in.ACTION_VIEW,_localhost+"apks/app.apk");
Common.StartActivity(ba,(Object)(_in.getObject()));
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public void  _update(final String _oldversion) throws Exception{
// `_update` returns at the first wait; the rest runs later, when the awaited events resume `rsub`.
ResumableSub_update rsub = new ResumableSub_update(this,_oldversion);
rsub.resume(ba, null);
}
public static class ResumableSub_update extends BA.ResumableSub {
public ResumableSub_update(brariro.fakhrsoft.co.cls_update parent,String _oldversion) {
this.parent = parent;
this._oldversion = _oldversion;
}
brariro.fakhrsoft.co.cls_update parent;
String _oldversion;
httpjob _htversion = null;
httpjob _job = null;
String _newversion = "";
CSBuilder _cstitle = null;
CSBuilder _csmsg = null;
Object _ob = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each `break` loops back to run the next state. Each `return` suspends until `WaitFor`
    // resumes this object with its result array.
    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 18;
// Handler state 17 covers states 3 through 15; state 18 is the common end.
this.catchState = 17;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 17;
_htversion = new httpjob();
_htversion._initialize(ba,"",parent);
_htversion._poststring(parent._linkversion,"fetch");
Common.LogImpl("518284549","Getting new version...",0);
// Resumes at state 19 with `result[0]` holding the finished job whose sender is `_htversion`.
Common.WaitFor("jobdone", ba, this, (Object)(_htversion));
this.state = 19;
return;
case 19:
this.state = 4;
_job = (httpjob) result[0];
if (true) break;

case 4:
this.state = 15;
// On failure the state stays 15, which only releases the job: no message and no log.
if (_job._success) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_newversion = _job._getstring();
Common.LogImpl("518284553",_newversion,0);
if (true) break;

case 7:
// Offer the download only when the server reports a higher version number
this.state = 14;
// A non-numeric response makes parseDouble throw, which lands in state 17, where the job is released
// and the error logged. The comparison is numeric, so "1.10" is treated as 1.1 and is lower than "1.9".
if (Double.parseDouble(_newversion)>Double.parseDouble(_oldversion)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_cstitle = new CSBuilder();
_cstitle.Initialize().Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_RIGHT")).Typeface(Common.Typeface.getFONTAWESOME()).Color(Common.Colors.Blue).Size((int) (30)).Append(BA.ObjectToCharSequence(Common.Chr((int) 0xf0ed))).PopAll();
_csmsg = new CSBuilder();
_csmsg.Initialize().Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Typeface(Common.Typeface.getFONTAWESOME()).Color(Common.Colors.DarkGray).Size((int) (20)).Append(BA.ObjectToCharSequence("\u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f \u0628\u0648\u0646\u0648\u0628\u0648 \u0645\u0648\u062c\u0648\u062f \u0627\u0633\u062a")).PopAll();
// Only the positive button has text; the other two are empty and the icon is null. The returned
// dialog object is passed to `_fixmsgboxcorner`.
_ob = Common.Msgbox2Async(BA.ObjectToCharSequence(_csmsg.getObject()),BA.ObjectToCharSequence(_cstitle.getObject()),"\u062f\u0627\u0646\u0644\u0648\u062f","","",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),ba,Common.True);
parent._mdl_msgbox._fixmsgboxcorner(parent.getActivityBA(),_ob);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 20;
return;
case 20:
this.state = 10;
// `result[0]` is the dialog response code.
_result = (Integer) result[0];
if (true) break;

case 10:
this.state = 13;
// Any other response, including dismissing the box, skips the download.
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent._downloadnewversion();
if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 18;
// Every path without an exception passes through here, so the job is released once.
_job._release();
if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
// `_job` is still null if the exception came before `jobdone` returned, for example from
// `_poststring`.
if (_job != null) _job._release();
Common.LogImpl("518284574",BA.ObjectToString(Common.LastException(parent.getActivityBA())),0);
if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
        catch (Exception e) {
            // A `catchState` of 0 means no handler is active, so the exception propagates.
            // Otherwise control jumps to the handler and the exception is stored for
            // `LastException`.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Records the sender and always answers `SubNotFound`.
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty bodies; `WaitFor` delivers these events' values to the resumable sub instead.
 */
public void  _jobdone(httpjob _job) throws Exception{
}
public void  _msgbox_result(int _result) throws Exception{
}
}
