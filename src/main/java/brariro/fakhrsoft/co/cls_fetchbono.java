/*
 * Loads records from a web server and hands them to the main page. _class_globals builds the
 * endpoint URLs from the main page's base address. _fetchallbonos and _searchbono post through
 * httpjob, wait for its jobdone event, and pass the reply to _split, which fills the shared
 * _lstimages and _lstids lists. Each asynchronous method is a state machine whose resume is
 * re-entered after every WaitFor, with catchState sending exceptions to a cleanup state that
 * releases the job. _initialize must run first, since it creates the runtime context, initializes
 * both lists and starts a one-second timer that runs the update check.
 */
package brariro.fakhrsoft.co;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class cls_fetchbono extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the table of reflected subs is loaded by the first instance and reused by every
     * later one.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates ba only on the first call, then runs _class_globals, so the URLs and collections
     * exist before _initialize touches them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "brariro.fakhrsoft.co.cls_fetchbono");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals: shell mode calls it through reflection, otherwise it
        // is raised as the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", cls_fetchbono.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Empty until _class_globals joins them to the main page's base address.
 */
public String _localhost = "";
public String _linkgetallbonos = "";
public String _linksearch = "";
public String _linknotiflast = "";
public String _linkfetchlastchat = "";
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Parallel with _lstids: index i in both lists belongs to the same record, including the
 * placeholder entries _split adds.
 */
public anywheresoftware.b4a.objects.collections.List _lstimages = null;
public anywheresoftware.b4a.objects.collections.List _lstids = null;
public anywheresoftware.b4a.objects.CSBuilder _cs = null;
/**
 * Started by _initialize with a 1000 ms interval; its tick handler is _timerupdateev_tick.
 */
public anywheresoftware.b4a.objects.Timer _timerupdate = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public mdl_keyboard _mdl_keyboard = null;
public mdl_init _mdl_init = null;
public mdl_msgbox _mdl_msgbox = null;
public mdl_encrypt _mdl_encrypt = null;
public mdl_farsidate _mdl_farsidate = null;
public mdl_gifload _mdl_gifload = null;
public mdl_saveimages _mdl_saveimages = null;
public mdl_setlistview _mdl_setlistview = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public xuiviewsutils _xuiviewsutils = null;
public httputils2service _httputils2service = null;
/**
 * Reads the installed version name of this package, logs it, and passes it to a new cls_update's
 * _update.
 */
public String  _checkforupdate() throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _thepackagemanager = null;
_thepackagemanager = new anywheresoftware.b4a.phone.PackageManagerWrapper();
anywheresoftware.b4a.keywords.Common.LogImpl("53211266",_thepackagemanager.GetVersionName("brariro.fakhrsoft.co"),0);
final cls_update _myupdate = new cls_update();
_myupdate._initialize(ba);
_myupdate._update(_thepackagemanager.GetVersionName("brariro.fakhrsoft.co"));
return "";
}
/**
 * Reads _localhost from the main page, so that page must already exist. The names are appended
 * without a separator, so a base ending in a slash gives that base followed by readBono.php.
 */
public String  _class_globals() throws Exception{
_localhost = brariro.fakhrsoft.co.b4xpages._mainpage(ba)._localhost;
_linkgetallbonos = _localhost+"readBono.php";
_linksearch = _localhost+"searchBono.php";
_linknotiflast = _localhost+"/notif_last.php";
_linkfetchlastchat = _localhost+"fetchLastChat.php";
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_lstimages = new anywheresoftware.b4a.objects.collections.List();
_lstids = new anywheresoftware.b4a.objects.collections.List();
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_timerupdate = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Initialize resets IndexOfFirstImage to 0, so the start index is assigned only after it.
 */
public _myimagedata  _createmyimagedata(int _startindex) throws Exception{
_myimagedata _m = null;
_m = new _myimagedata();
_m.Initialize();
_m.IndexOfFirstImage = _startindex;
return _m;
}
/**
 * Runs the state machine until its first WaitFor and returns there; the remaining states run when
 * the job's jobdone event resumes it.
 */
public void  _fetchallbonos() throws Exception{
ResumableSub_fetchAllBonos rsub = new ResumableSub_fetchAllBonos(this);
rsub.resume(ba, null);
}
public static class ResumableSub_fetchAllBonos extends BA.ResumableSub {
public ResumableSub_fetchAllBonos(cls_fetchbono parent) {
this.parent = parent;
}
cls_fetchbono parent;
/**
 * Locals live as fields because resume returns between steps and must find them again.
 */
Object _city = null;
httpjob _htgetallbono = null;
httpjob _job = null;
String _allbonos = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks to loop again; a return suspends until the runtime
    // calls resume.
    while (true) {
        try {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
                break;
            case 1:
                // Sets state 18 as the end and catchState 17, so an exception in states 3 to 15
                // lands in 17.
                state = 18;
                catchState = 17;
                state = 3;
                break;

            case 3:
                state = 4;
                catchState = 17;
// Clears the list view and both lists before the request, so old entries are gone even if the
// request fails.
parent._b4xpages._mainpage(parent.getActivityBA())._clv._clear();
parent._lstids.Clear();
parent._lstimages.Clear();
_city = (Object)(parent._mdl_init._searchedcity(parent.getActivityBA()));
// title: "gifts of <city>" followed by a Font Awesome icon
parent._cs.Initialize().Color(-7237231).Append(BA.ObjectToCharSequence("هدیه های ")).Color(-16734209).Append(BA.ObjectToCharSequence(_city)).Color(-16734209).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(parent.__c.Chr((int) (0xf107)))).PopAll();
_htgetallbono = new httpjob();
_htgetallbono._initialize(ba,"",parent);
// The body is "fetch=&city=" followed by the city as a string, so a city X gives "fetch=&city=X".
_htgetallbono._poststring(parent._linkgetallbonos,"fetch=&city="+BA.ObjectToString(_city));
parent._mdl_gifload._startgif(parent.getActivityBA(),parent._b4xpages._mainpage(parent.getActivityBA())._gif,"loading1.gif");
// Registers this object to resume on the jobdone event of _htgetallbono; when it resumes in state
// 19, result[0] holds the finished job.
parent.__c.WaitFor("jobdone", ba, this, (Object)(_htgetallbono));
this.state = 19;
return;
case 19:
this.state = 4;
_job = (httpjob) result[0];
parent._mdl_gifload._stopgif(parent.getActivityBA(),parent._b4xpages._mainpage(parent.getActivityBA())._gif);
break;

case 4:
this.state = 15;
if (_job._success) { 
this.state = 6;
}else {
this.state = 14;
}
break;

case 6:
this.state = 7;
_allbonos = _job._getstring();
break;

case 7:
this.state = 12;
// The reply "nothing" means no records, so the page shows its not-available view; any other reply
// is parsed by _split.
if ((_allbonos).equals("nothing")) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
parent._b4xpages._mainpage(parent.getActivityBA())._giftnotavalable();
break;

case 11:
this.state = 12;
parent._split(_allbonos);
break;

case 12:
this.state = 15;
break;

// Shows a message box when the job did not succeed; state 15 then releases the job.
case 14:
this.state = 15;
parent._mdl_msgbox._msgbx(parent.getActivityBA(),"عدم ارتباط",parent.__c.Colors.DarkGray,18,"",0,(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf05a))),parent.__c.Colors.LightGray,20,"","","");
break;

case 15:
this.state = 18;
// Normal-path release; the catch path in state 17 releases the job on its own.
_job._release();
break;

case 17:
this.state = 18;
this.catchState = 0;
// The null check covers an exception thrown before jobdone returned a job.
if (_job != null) _job._release();
parent._mdl_gifload._stopgif(parent.getActivityBA(),parent._b4xpages._mainpage(parent.getActivityBA())._gif);
parent._mdl_msgbox._msgbx(parent.getActivityBA(),"خطا در اتصال",parent.__c.Colors.DarkGray,18,"",0,(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf05a))),parent.__c.Colors.LightGray,20,"","","");
break;

case 18:
this.state = -1;
this.catchState = 0;
break;

            }
        } catch (Exception e) {
            // A catchState of 0 means no protected region is active, so the exception goes to the
            // caller.
            if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
        }
    }
}
/**
 * innerInitialize must come first, since the lists and timer are created in _class_globals and the
 * timer needs ba. The event name timerUpdateEv leads to _timerupdateev_tick.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_lstids.Initialize();
_lstimages.Initialize();
_timerupdate.Initialize(ba,"timerUpdateEv",(long) (1000));
_timerupdate.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Posts "fetch" to the last-notification endpoint and marks the admin-notification label when the
 * newest id beats the stored one.
 */
public void  _isadminnotifavailable() throws Exception{
ResumableSub_isAdminNotifAvailable rsub = new ResumableSub_isAdminNotifAvailable(this);
rsub.resume(ba, null);
}
public static class ResumableSub_isAdminNotifAvailable extends BA.ResumableSub {
public ResumableSub_isAdminNotifAvailable(cls_fetchbono parent) {
this.parent = parent;
}
cls_fetchbono parent;
httpjob _htlastnotif = null;
httpjob _job = null;
int _id = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
                break;
            case 1:
                state = 14;
                catchState = 13;
                state = 3;
                break;

            case 3:
                state = 4;
                catchState = 13;
_htlastnotif = new httpjob();
_htlastnotif._initialize(ba,"",parent);
_htlastnotif._poststring(parent._linknotiflast,"fetch");
parent.__c.WaitFor("jobdone", ba, this, (Object)(_htlastnotif));
this.state = 15;
return;
case 15:
this.state = 4;
_job = (httpjob) result[0];
parent.__c.LogImpl("53080198","fetched",0);
break;

case 4:
this.state = 11;
// A reply of "0" or a failed job skips to state 11, which only releases the job.
if (_job._success && _job._getstring().equals(BA.NumberToString(0))==false) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// The id is the first "<#>" field. It is parsed as a double and truncated, so "12.0" gives 12; a
// non-numeric field throws, and state 13 releases the job and logs it.
_id = (int)(Double.parseDouble(parent.__c.Regex.Split("<#>",_job._getstring())[(int) (0)]));
break;

case 7:
this.state = 10;
// Compares with the stored lastNotifId, which defaults to 0. For example, stored 5 and fetched 7
// mark the label red and play the sound, while a fetched 5 or lower changes nothing.
if (BA.ObjectToNumber(parent._mdl_init._kvs._getdefault((Object)("lastNotifId"),(Object)(0)))<_id) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
parent._b4xpages._mainpage(parent.getActivityBA())._lbladminnotif.setText(BA.ObjectToCharSequence(parent.__c.Chr((int) (0xe7f7))));
parent._b4xpages._mainpage(parent.getActivityBA())._lbladminnotif.setTextColor(parent.__c.Colors.Red);
parent._b4xpages._mainpage(parent.getActivityBA())._pgchats._playnotif();
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 14;
_job._release();
break;

case 13:
this.state = 14;
this.catchState = 0;
if (_job != null) _job._release();
// Logs the last exception instead of showing a dialog, unlike the other catch states.
parent.__c.LogImpl("53080212",BA.ObjectToString(parent.__c.LastException(parent.getActivityBA())),0);
break;

case 14:
this.state = -1;
this.catchState = 0;
break;

            }
        } catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
        }
    }
}
/**
 * This machine has no catchState, so an exception inside it leaves resume and reaches whoever
 * resumed it.
 */
public void  _ischatavailable() throws Exception{
ResumableSub_isChatAvailable rsub = new ResumableSub_isChatAvailable(this);
rsub.resume(ba, null);
}
public static class ResumableSub_isChatAvailable extends BA.ResumableSub {
public ResumableSub_isChatAvailable(cls_fetchbono parent) {
this.parent = parent;
}
cls_fetchbono parent;
boolean _res = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
// Waits for the complete event of the object returned by _isnewchat; when it resumes in state 7,
// result[0] is the boolean answer.
parent.__c.WaitFor("complete", ba, this, parent._b4xpages._mainpage(parent.getActivityBA())._pgchats._isnewchat(parent._linkfetchlastchat));
                state = 7;
                return;
            case 7:
state = 1;
_res = (Boolean) result[0];
break;

case 1:
state = 6;
if (_res) {
state = 3;
}else {
state = 5;
}
break;

case 3:
state = 6;
// Stores the page's current last chat id, which the next check compares against, and turns the
// messages label red.
parent._mdl_init._kvs._put((Object)("lastChatId"),(Object)(parent._b4xpages._mainpage(parent.getActivityBA())._pgchats._lastchatid));
parent._b4xpages._mainpage(parent.getActivityBA())._lblmsgs.setTextColor(parent.__c.Colors.Red);
break;

case 5:
state = 6;
parent.__c.LogImpl("52883591","isnot",0);
break;

case 6:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Starts the loading gif, clears the view and lists, then reloads the full list for the searched
 * city.
 */
public String  _searchback() throws Exception{
_mdl_gifload._startgif(getActivityBA(),_b4xpages._mainpage(getActivityBA())._gif,"loading1.gif");
_lstimages.Clear();
_lstids.Clear();
_b4xpages._mainpage(getActivityBA())._clv._clear();
_fetchallbonos();
return "";
}
/**
 * Returns a wrapper so a caller can wait for completion. The value is true only when results were
 * found and parsed.
 */
public Common.ResumableSubWrapper  _searchbono(String _str) throws Exception{
ResumableSub_searchBono rsub = new ResumableSub_searchBono(this,_str);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_searchBono extends BA.ResumableSub {
public ResumableSub_searchBono(cls_fetchbono parent,String _str) {
this.parent = parent;
this._str = _str;
}
cls_fetchbono parent;
String _str;
boolean _res = false;
httpjob _htsearch = null;
httpjob _job = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
                parent.__c.ReturnFromResumableSub(this, null);
                return;
            case 0:
                state = 1;
                break;
            case 1:
                state = 22;
                catchState = 21;
                state = 3;
                break;

            case 3:
                state = 4;
                catchState = 21;
// _res starts false, so failures, empty results and errors all return false from state 22.
_res = parent.__c.False;
parent._b4xpages._mainpage(parent.getActivityBA())._lblsearchbono.setVisible(parent.__c.False);
parent._mdl_gifload._startgif(parent.getActivityBA(),parent._b4xpages._mainpage(parent.getActivityBA())._gifsearch,"loading1.gif");
_htsearch = new httpjob();
_htsearch._initialize(ba,"search",parent);
// The name is URL-encoded as UTF-8, so "a b" is sent as "a+b"; the city is appended as returned.
_htsearch._poststring(parent._linksearch,"fetchBoth=&bonoName="+java.net.URLEncoder.encode(String.valueOf(_str),"UTF-8")+"&city="+parent._mdl_init._searchedcity(parent.getActivityBA()));
parent.__c.WaitFor("jobdone", ba, this, (Object)(_htsearch));
this.state = 23;
return;
case 23:
this.state = 4;
_job = (httpjob) result[0];
parent.__c.LogImpl("52949131",_job._getstring(),0);
parent._mdl_gifload._stopgif(parent.getActivityBA(),parent._b4xpages._mainpage(parent.getActivityBA())._gifsearch);
parent._b4xpages._mainpage(parent.getActivityBA())._lblsearchbono.setVisible(parent.__c.True);
break;

case 4:
this.state = 19;
if (_job._success) { 
this.state = 6;
}else {
this.state = 18;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 16;
if (_job._getstring().equals("nothing")) { 
this.state = 9;
}else {
this.state = 15;
}
break;

case 9:
this.state = 10;
_res = parent.__c.False;
parent._mdl_msgbox._msgbx(parent.getActivityBA(),"چنین هدیه ای وجود ندارد",parent.__c.Colors.DarkGray,18,"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf05a))),parent._mdl_msgbox._darkgray,parent._mdl_msgbox._iconsize,"","","");
// Waits for the message box result; state 24 reads the button code from result[0].
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 24;
return;
case 24:
this.state = 10;
_result = (Integer) result[0];
break;

case 10:
this.state = 13;
// Only the positive button goes back to the full city list; state 13 shows the back label either
// way.
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
parent._b4xpages._mainpage(parent.getActivityBA())._lblbacktoallcitybonos_click();
break;

case 13:
this.state = 16;
parent._b4xpages._mainpage(parent.getActivityBA())._lblbacktoallcitybonos.SetVisibleAnimated((int) (200),parent.__c.True);
break;

// Clears the view, shows the back label, sets _res true, and parses the reply.
case 15:
this.state = 16;
parent._b4xpages._mainpage(parent.getActivityBA())._clv._clear();
parent._b4xpages._mainpage(parent.getActivityBA())._lblbacktoallcitybonos.SetVisibleAnimated((int) (200),parent.__c.True);
_res = parent.__c.True;
parent.__c.LogImpl("52949150",_job._getstring(),0);
parent._split(_job._getstring());
break;

case 16:
this.state = 19;
break;

// A failed job only moves on to release, with _res still false.
case 18:
this.state = 19;
break;

case 19:
this.state = 22;
_job._release();
break;

case 21:
this.state = 22;
this.catchState = 0;
if (_job != null) _job._release();
parent._mdl_gifload._stopgif(parent.getActivityBA(),parent._b4xpages._mainpage(parent.getActivityBA())._gifsearch);
parent._mdl_msgbox._msgbx(parent.getActivityBA(),"خطا در اتصال",parent.__c.Colors.DarkGray,18,"",0,(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf05a))),parent.__c.Colors.LightGray,20,"","","");
break;

// Reached from the normal path and from catch state 21, so a connection error also hands false to
// the waiting caller.
case 22:
this.state = -1;
this.catchState = 0;
parent.__c.ReturnFromResumableSub(this, _res);
return;

            }
        } catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
        }
    }
}
/**
 * Records are split on "<br>" and fields on "<#>". "3<#>a<#>b<#>c<#>p.jpg x" gives id 3 and image
 * "p.jpg". A record with fewer than five fields throws, and the exception reaches the caller's
 * catch state.
 */
public anywheresoftware.b4a.objects.collections.List  _split(String _str) throws Exception{
int _i = 0;
int _replacelen = 0;
anywheresoftware.b4a.objects.PanelWrapper _xpnl = null;
String[] _attributes = null;
int _id = 0;
String _imagename = "";
_lstimages.Clear();
_lstids.Clear();
_b4xpages._mainpage(getActivityBA())._clv._clear();
{
final int step8 = 1;
// The bound is fixed once from the record count; each pass splits the whole string again to take
// record i.
final int limit8 = (int) (anywheresoftware.b4a.keywords.Common.Regex.Split("<br>",_str).length-1);
_i = (int) (0) ;
for (;(step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8) ;_i = ((int)(0 + _i + step8)) ) {
_xpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_xpnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba,"").getObject());
_xpnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),getActivityBA()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
// each record: "<#>"-separated fields, id first, image name (before the first space) fifth
_attributes = anywheresoftware.b4a.keywords.Common.Regex.Split("<#>",anywheresoftware.b4a.keywords.Common.Regex.Split("<br>",_str)[_i]);
// Parsed as a double and truncated, so "3.0" gives 3.
_id = (int)(Double.parseDouble(_attributes[(int) (0)]));
_imagename = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_attributes[(int) (4)])[(int) (0)];
_lstimages.Add((Object)(_imagename));
_lstids.Add((Object)(_id));
 }
};
_b4xpages._mainpage(getActivityBA())._giftavalable();
// The remainder decides the padding. For example, 7 images leave 1, so ids 1 and 2 are added with
// "1.jpg" to reach 9, while 6 images leave 0 and add nothing.
_replacelen = (int) (_lstimages.getSize()%3);
// pad the lists with placeholder images up to a multiple of three
if (_replacelen>0) { 
{
final int step31 = 1;
final int limit31 = (int) (3-_replacelen);
_i = (int) (1) ;
for (;(step31 > 0 && _i <= limit31) || (step31 < 0 && _i >= limit31) ;_i = ((int)(0 + _i + step31)) ) {
_lstimages.Add((Object)("1.jpg"));
_lstids.Add((Object)(_i));
 }
};
 }
// Each parse also starts the admin-notification check. The chat check runs only when login is set
// and the active user is not empty.
_isadminnotifavailable();
if (_mdl_init._loginstatus && (_mdl_init._activeuser(getActivityBA())).equals("") == false) { 
_ischatavailable();
 }
// Returns the field itself, so the caller holds the same list that later calls clear and refill.
return _lstimages;
}
public String  _timerupdateev_tick() throws Exception{
// Disables the timer before checking, so one tick runs one update check until the timer is enabled
// again.
_timerupdate.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_checkforupdate();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

/**
 * Empty bodies: the complete, jobdone and msgbox_result values are read in the resume methods
 * after WaitFor.
 */
public void  _complete(boolean _res) throws Exception{
}
public void  _jobdone(httpjob _job) throws Exception{
}
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Holds the index of a first image. IsInitialized stays false until Initialize sets it and resets
 * the index to 0.
 */
public static class _myimagedata {
public int IndexOfFirstImage;
public boolean IsInitialized;
public void Initialize() {
IsInitialized = true;
IndexOfFirstImage = 0;
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}
}
}
