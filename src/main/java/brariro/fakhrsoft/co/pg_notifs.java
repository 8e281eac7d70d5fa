/*
 * Runs a notifications page. Three resumable routines post to server scripts whose addresses are
 * built from the main page's host, wait for the HTTP job's jobdone event, and split the
 * "<#>"-separated reply into the list or the detail views. notif_last shows the newest
 * notification, marks the main page's admin label and raises the stored "lastNotifId". notif_all
 * fills the list, and tapping a row passes its stored id to notif_special. _initialize must run
 * first, because class_globals builds the endpoint strings and view wrappers that every routine
 * reads.
 */
package brariro.fakhrsoft.co;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator so that events named by string can be dispatched to this page through
 * callSub.
 */
public class pg_notifs extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Shared by all instances: the first instance fills it in innerInitialize, and later BA
	 * objects reuse it, so the sub lookup table is built only once.
	 */
	private static HashMap<String, Method> htSubs;

	/**
	 * Creates this instance's BA only when none exists, so repeated _initialize calls keep the
	 * same BA, then runs class_globals, which resets every field.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(_ba, this, htSubs, "brariro.fakhrsoft.co.pg_notifs");
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			this.getClass().getMethod("_class_globals", brariro.fakhrsoft.co.pg_notifs.class).invoke(this, new Object[] {null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	/**
	 * Returns as soon as the routine reaches its first WaitFor, so the list is not yet filled when
	 * this call returns.
	 */
	public void _notif_all() throws Exception {
		new ResumableSub_notif_all(this).resume(this.ba, null);
	}

	public void _notif_last() throws Exception {
		new ResumableSub_notif_last(this).resume(this.ba, null);
	}

	/**
	 * The id is copied into the state object so that it survives the wait for the HTTP reply.
	 */
	public void _notif_special(final int _id) throws Exception {
		new ResumableSub_notif_special(this, _id).resume(this.ba, null);
	}
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
/**
 * Set from the main page in class_globals; each link below appends a script path to it, e.g. host
 * "h" gives "h/notif_all.php".
 */
public String _localhost = "";
public String _linknotiflast = "";
public String _linknotifall = "";
public String _linknotifspecial = "";
/**
 * These view wrappers are recreated in class_globals and take on their views when the pgNotif
 * layout is loaded.
 */
public anywheresoftware.b4a.objects.ListViewWrapper _lstvwallnotifs = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnotifsubject = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtnotiftext = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnotifdate = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlnotif = null;
public b4a.example.dateutils _dateutils = null;
public brariro.fakhrsoft.co.main _main = null;
public brariro.fakhrsoft.co.mdl_keyboard _mdl_keyboard = null;
public brariro.fakhrsoft.co.mdl_init _mdl_init = null;
public brariro.fakhrsoft.co.mdl_msgbox _mdl_msgbox = null;
public brariro.fakhrsoft.co.mdl_encrypt _mdl_encrypt = null;
public brariro.fakhrsoft.co.mdl_farsidate _mdl_farsidate = null;
public brariro.fakhrsoft.co.mdl_gifload _mdl_gifload = null;
public brariro.fakhrsoft.co.mdl_saveimages _mdl_saveimages = null;
public brariro.fakhrsoft.co.mdl_setlistview _mdl_setlistview = null;
public brariro.fakhrsoft.co.starter _starter = null;
public brariro.fakhrsoft.co.b4xpages _b4xpages = null;
public brariro.fakhrsoft.co.b4xcollections _b4xcollections = null;
public brariro.fakhrsoft.co.xuiviewsutils _xuiviewsutils = null;
public brariro.fakhrsoft.co.httputils2service _httputils2service = null;

/**
 * A state machine: state picks the next case to run, and catchState names the case an exception
 * jumps to, where 0 means the exception is rethrown.
 */
public static class ResumableSub_notif_all extends BA.ResumableSub {
public ResumableSub_notif_all(brariro.fakhrsoft.co.pg_notifs parent) {
this.parent = parent;
}
brariro.fakhrsoft.co.pg_notifs parent;
brariro.fakhrsoft.co.httpjob _htallnotifs = null;
brariro.fakhrsoft.co.httpjob _job = null;
String[] _comp = null;
Object _row = null;
String[] _item = null;
/**
 * The loop variables are fields because the loop runs as cases 22, 13 and 23 of the switch, not as
 * a Java for loop.
 */
String[] group9;
int index9;
int groupLen9;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one case, which sets the next state and breaks back to this loop; a return
    // ends the call, either finished at -1 or parked at a WaitFor.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 20;
// From here on, any exception goes to case 19, which hides the dialog, releases the job and shows
// a connection-error box.
this.catchState = 19;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 19;
if (true) break;

case 4:
this.state = 7;
// a visible, filled list is hidden again instead of being reloaded
if (parent._lstvwallnotifs.getSize()>0 && parent._lstvwallnotifs.getVisible()==parent.__c.True) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._lstvwallnotifs.setVisible(parent.__c.False);
if (true) return ;

case 7:
this.state = 8;
parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("در حال دریافت..."));
_htallnotifs = new brariro.fakhrsoft.co.httpjob();
_htallnotifs._initialize(ba,"",parent);
_htallnotifs._poststring(parent._linknotifall,"fetch");
// WaitFor registers this object for the job's jobdone event, and the return below ends the call;
// the finished job later resumes it in case 21 with the job in result[0].
parent.__c.WaitFor("jobdone", ba, this, (Object)(_htallnotifs));
this.state = 21;
return;
case 21:
this.state = 8;
_job = (brariro.fakhrsoft.co.httpjob) result[0];
if (true) break;

case 8:
this.state = 17;
// A body of exactly "0" takes the same path as a failed job and ends at the message box in case
// 16.
if ((_job._success && _job._getstring().equals(BA.NumberToString(0))==parent.__c.False)) { 
this.state = 10;
}else {
this.state = 16;
}if (true) break;

case 10:
this.state = 11;
parent._lstvwallnotifs.Clear();
parent.__c.LogImpl("521037070",_job._getstring(),0);
// one notification per <br>, fields separated by <#>: id, subject
_comp = parent.__c.Regex.Split("<br>",_job._getstring());
 if (true) break;

case 11:
this.state = 14;
group9 = _comp;
index9 = 0;
groupLen9 = group9.length;
this.state = 22;
if (true) break;

case 22:
this.state = 14;
if (index9 < groupLen9) {
this.state = 13;
_row = group9[index9];
}if (true) break;

case 13:
this.state = 23;
_item = parent.__c.Regex.Split("<#>",BA.ObjectToString(_row));
// A row with no "<#>" splits into a single element, so reading index 1 throws and case 19 takes
// over.
parent._lstvwallnotifs.AddSingleLine2(BA.ObjectToCharSequence(_item[(int) (1)]),(Object)(_item[(int) (0)]));
if (true) break;

case 23:
this.state = 22;
index9++;
if (true) break;

case 14:
this.state = 17;
// The list is shown only after every row has been added.
parent._lstvwallnotifs.setVisible(parent.__c.True);
 if (true) break;

case 16:
this.state = 17;
parent._mdl_msgbox._msgbx(ba,"عدم ارتباط",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf05a))),parent.__c.Colors.LightGray,(int) (20),"","","");
 if (true) break;

case 17:
this.state = 20;
// Both the success path and the message-box path end here, so each hides the dialog and releases
// the job once.
parent.__c.ProgressDialogHide();
_job._release();
 if (true) break;

case 19:
this.state = 20;
this.catchState = 0;
parent.__c.ProgressDialogHide();
_job._release();
parent._mdl_msgbox._msgbx(ba,"خطا در اتصال",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf05a))),parent.__c.Colors.LightGray,(int) (20),"","","");
 if (true) break;

case 20:
this.state = -1;
this.catchState = 0;
if (true) break;
        }
        }
        catch (Exception e0) {
            // With catchState 0 the exception propagates; otherwise it is recorded with
            // setLastException and the loop continues in the handler case.
            if (catchState == 0)
                throw e0;
            state = catchState;
            ba.setLastException(e0);
        }
    }
}
}
public static class ResumableSub_notif_last extends BA.ResumableSub {
public ResumableSub_notif_last(brariro.fakhrsoft.co.pg_notifs parent) {
this.parent = parent;
}
brariro.fakhrsoft.co.pg_notifs parent;
brariro.fakhrsoft.co.httpjob _htlastnotif = null;
brariro.fakhrsoft.co.httpjob _job = null;
int _id = 0;
String _subject = "";
String _text = "";
String _date = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 16;
this.catchState = 15;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 15;
// Hides the panel and the list, and empties the list, so that only the newest notification appears
// after the fetch.
parent._pnlnotif.setVisible(parent.__c.False);
parent._lstvwallnotifs.setVisible(parent.__c.False);
parent._lstvwallnotifs.Clear();
parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("صبر کنید..."));
_htlastnotif = new brariro.fakhrsoft.co.httpjob();
_htlastnotif._initialize(ba,"",parent);
_htlastnotif._poststring(parent._linknotiflast,"fetch");
parent.__c.WaitFor("jobdone", ba, this, (Object)(_htlastnotif));
this.state = 17;
return;
case 17:
this.state = 4;
_job = (brariro.fakhrsoft.co.httpjob) result[0];
// The dialog is hidden right after the wait and before parsing, so handler case 15 does not hide
// it again.
parent.__c.ProgressDialogHide();
parent.__c.LogImpl("520971531",_job._getstring(),0);
if (true) break;

case 4:
this.state = 13;
if ((_job._success && _job._getstring().equals(BA.NumberToString(0))==parent.__c.False)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// response fields are separated by <#>: id, subject, text, date
_id = (int) Double.parseDouble(parent.__c.Regex.Split("<#>",_job._getstring())[(int) (0)]);
// Each field splits the whole body again, and a reply with fewer than four fields throws into case
// 15.
_subject = parent.__c.Regex.Split("<#>",_job._getstring())[(int) (1)];
_text = parent.__c.Regex.Split("<#>",_job._getstring())[(int) (2)];
_date = parent.__c.Regex.Split("<#>",_job._getstring())[(int) (3)];
parent._lblnotifsubject.setText(BA.ObjectToCharSequence(_subject));
parent._txtnotiftext.setText(BA.ObjectToCharSequence(_text));
parent._lblnotifdate.setText(BA.ObjectToCharSequence(parent._mdl_farsidate._persiandatetime(ba,_date,parent.__c.False)));
parent._pnlnotif.SetVisibleAnimated((int) (200),parent.__c.True);
// Changes the main page's admin notification label to a new glyph and its enabled color.
parent._b4xpages._mainpage(ba)._lbladminnotif.setText(BA.ObjectToCharSequence(parent.__c.Chr((int) (0xe7f4))));
parent._b4xpages._mainpage(ba)._lbladminnotif.setTextColor(parent._b4xpages._mainpage(ba)._enabledcolor);
 if (true) break;

case 7:
this.state = 12;
// The stored id only moves upward, and a missing key reads as 0: with 7 stored, a reply id of 9
// stores 9, but 5 leaves 7.
if (BA.ObjectToNumber(parent._mdl_init._kvs._getdefault("lastNotifId",(Object)(0)))<_id) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
parent._mdl_init._kvs._put("lastNotifId",(Object)(_id));
 if (true) break;

case 12:
this.state = 13;
 if (true) break;

case 13:
this.state = 16;
// Releases the job on both the parsed and the "0"/failed paths.
_job._release();
 if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
_job._release();
parent._mdl_msgbox._msgbx(ba,"خطا در اتصال",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf05a))),parent.__c.Colors.LightGray,(int) (20),"","","");
 if (true) break;

case 16:
this.state = -1;
this.catchState = 0;
if (true) break;
        }
        }
        catch (Exception e0) {
            if (catchState == 0)
                throw e0;
            state = catchState;
            ba.setLastException(e0);
        }
    }
}
}
/**
 * Same pattern as notif_last, but it fetches the one notification whose id was passed in, and it
 * changes no visibility.
 */
public static class ResumableSub_notif_special extends BA.ResumableSub {
public ResumableSub_notif_special(brariro.fakhrsoft.co.pg_notifs parent,int _id) {
this.parent = parent;
this._id = _id;
}
brariro.fakhrsoft.co.pg_notifs parent;
int _id;
brariro.fakhrsoft.co.httpjob _htspecialnotif = null;
brariro.fakhrsoft.co.httpjob _job = null;
String _subject = "";
String _text = "";
String _date = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 10;
this.catchState = 9;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("صبر کنید..."));
_htspecialnotif = new brariro.fakhrsoft.co.httpjob();
_htspecialnotif._initialize(ba,"",parent);
// The body is "fetch=&id=" followed by the id, e.g. id 12 gives "fetch=&id=12".
_htspecialnotif._poststring(parent._linknotifspecial,"fetch="+"&id="+BA.NumberToString(_id));
parent.__c.WaitFor("jobdone", ba, this, (Object)(_htspecialnotif));
this.state = 11;
return;
case 11:
this.state = 4;
_job = (brariro.fakhrsoft.co.httpjob) result[0];
parent.__c.ProgressDialogHide();
if (true) break;

case 4:
this.state = 7;
// Only _success is checked here, so a reply without field index 3 throws into case 9.
if (_job._success) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent.__c.LogImpl("521102601",_job._getstring(),0);
// response fields are separated by <#>: id, subject, text, date
_subject = parent.__c.Regex.Split("<#>",_job._getstring())[(int) (1)];
_text = parent.__c.Regex.Split("<#>",_job._getstring())[(int) (2)];
_date = parent.__c.Regex.Split("<#>",_job._getstring())[(int) (3)];
parent._lblnotifsubject.setText(BA.ObjectToCharSequence(_subject));
parent._txtnotiftext.setText(BA.ObjectToCharSequence(_text));
parent._lblnotifdate.setText(BA.ObjectToCharSequence(parent._mdl_farsidate._persiandatetime(ba,_date,parent.__c.False)));
 if (true) break;

case 7:
this.state = 10;
_job._release();
 if (true) break;

// Handler for any exception after state 1: releases the job and reports a connection error.
case 9:
this.state = 10;
this.catchState = 0;
_job._release();
parent._mdl_msgbox._msgbx(ba,"خطا در اتصال",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf05a))),parent.__c.Colors.LightGray,(int) (20),"","","");
 if (true) break;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;
        }
        }
        catch (Exception e0) {
            if (catchState == 0)
                throw e0;
            state = catchState;
            ba.setLastException(e0);
        }
    }
}
}
/**
 * Styles the single-line row label of the list (centered, Mitra.ttf from assets, black, size 20),
 * so rows added later by notif_all use this look.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("pgNotif",ba);
_lstvwallnotifs.getSingleLineLayout().Label.setGravity(__c.Gravity.CENTER_HORIZONTAL);
_lstvwallnotifs.getSingleLineLayout().Label.setTypeface(__c.Typeface.LoadFromAssets("Mitra.ttf"));
_lstvwallnotifs.getSingleLineLayout().Label.setTextColor(__c.Colors.Black);
_lstvwallnotifs.getSingleLineLayout().Label.setTextSize((float) (20));
return "";
}
/**
 * Reads the host from the main page through b4xpages, so the main page must already exist when
 * this page is initialized.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_localhost = brariro.fakhrsoft.co.b4xpages._mainpage(ba)._localhost;
_linknotiflast = _localhost+"/notif_last.php";
_linknotifall = _localhost+"/notif_all.php";
_linknotifspecial = _localhost+"/notif_special.php";
_lstvwallnotifs = new anywheresoftware.b4a.objects.ListViewWrapper();
_lblnotifsubject = new anywheresoftware.b4a.objects.LabelWrapper();
_txtnotiftext = new anywheresoftware.b4a.objects.EditTextWrapper();
_lblnotifdate = new anywheresoftware.b4a.objects.LabelWrapper();
_pnlnotif = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return this;
}
/**
 * Left empty, because the routines receive the finished job through WaitFor.
 */
public void  _jobdone(brariro.fakhrsoft.co.httpjob _job) throws Exception{
}
/**
 * Shows MainPage first, then closes this page through the page manager.
 */
public String  _lblback_click() throws Exception{
_b4xpages._showpage(ba,"MainPage");
_b4xpages._getmanager(ba)._closepage(this);
return "";
}
public String  _lblshowallnotifs_click() throws Exception{
_notif_all();
return "";
}
/**
 * _value is the id string stored as the row's return value in notif_all, converted to a number
 * here.
 */
public String  _lstvwallnotifs_itemclick(int _position,Object _value) throws Exception{
_notif_special((int)(BA.ObjectToNumber(_value)));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
