/*
 * Shows a help page that loads and displays a help text file fetched over HTTP. When class globals
 * run, the page reads the main page's localhost value and builds the help-file address from it.
 * readHelpFile is a resumable sub: it clears the text box, starts a download, waits for the job,
 * and then shows the text, an inline error or a toast. The back label returns to the signup or
 * about page, depending on a flag on the main page, and then closes this page.
 */
package brariro.fakhrsoft.co;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class pg_help extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance; it is filled from the class's methods only on the
     * first initialization and reused afterwards.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // BA is created only once per instance, so calling _initialize again only reruns the class
        // globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "brariro.fakhrsoft.co.pg_help");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, which resets every page field, including the text box
        // wrapper and the derived link.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", brariro.fakhrsoft.co.pg_help.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public String _localhost = "";
/**
 * Derived once at init, for example a localhost of "H" gives "H/policy/help.txt"; later changes to
 * the main page's value are not picked up.
 */
public String _linkhelpfile = "";
public anywheresoftware.b4a.objects.EditTextWrapper _txthelp = null;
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
 * Reached through callSub; it keeps the root view and loads the "pgHelp" layout into it.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
 //BA.debugLine="Public Sub B4XPage_Created (Root1 As B4XView)";
 //BA.debugLine="Root = Root1";
_root = _root1;
 //BA.debugLine="Root.LoadLayout(\"pgHelp\")";
_root.LoadLayout("pgHelp",ba);
 //BA.debugLine="End Sub";
return "";
}
public String  _class_globals() throws Exception{
 //BA.debugLine="Sub Class_Globals";
 //BA.debugLine="Private Root As B4XView";
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
 //BA.debugLine="Private xui As XUI";
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
 //BA.debugLine="Private localhost As String = B4XPages.MainPage.lo";
_localhost = brariro.fakhrsoft.co.b4xpages._mainpage(ba)._localhost;
 //BA.debugLine="Private linkhelpfile As String = localhost & \"/pol";
_linkhelpfile = _localhost+"/policy/help.txt";
 //BA.debugLine="Private txthelp As EditText";
_txthelp = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="End Sub";
return "";
}
public Object  _initialize(BA ba) throws Exception{
        innerInitialize(ba);
        return this;
}
/**
 * The main page flag decides where the user returns; the target page is shown before this page is
 * closed.
 */
public String  _lblback_click() throws Exception{
 //BA.debugLine="Private Sub lblback_Click";
 //BA.debugLine="If B4XPages.MainPage.triger_policy_help = True The";
if (brariro.fakhrsoft.co.b4xpages._mainpage(ba)._triger_policy_help==__c.True) { 
 //BA.debugLine="B4XPages.ShowPage(\"page signup\")";
brariro.fakhrsoft.co.b4xpages._showpage(ba,"page signup");
 }else {
 //BA.debugLine="B4XPages.ShowPage(\"page about\")";
brariro.fakhrsoft.co.b4xpages._showpage(ba,"page about");
 };
 //BA.debugLine="B4XPages.GetManager.ClosePage(Me)";
brariro.fakhrsoft.co.b4xpages._getmanager(ba)._closepage(this);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Returns to the caller as soon as the resumable sub reaches its first wait; the rest runs when
 * the HTTP job completes.
 */
public void  _readhelpfile() throws Exception{
ResumableSub_readHelpFile rsub = new ResumableSub_readHelpFile(this);
rsub.resume(ba, null);
}
/**
 * A state machine in which state holds the next step and catchState holds the step that an
 * exception jumps to; -1 ends it.
 */
public static class ResumableSub_readHelpFile extends BA.ResumableSub {
public ResumableSub_readHelpFile(brariro.fakhrsoft.co.pg_help parent) {
this.parent = parent;
}
brariro.fakhrsoft.co.pg_help parent;
httpjob _htgethelpfile = null;
httpjob _job = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
 //BA.debugLine="Try";
if (true) break;

case 1:
//try
this.state = 18;
// From here until state 17 or 18 resets it, any exception is routed to state 17.
this.catchState = 17;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
this.catchState = 17;
 //BA.debugLine="txthelp.Text = \"\"";
parent._txthelp.setText(BA.ObjectToCharSequence(""));
 // download the help text and wait for the job to finish
_htgethelpfile = new httpjob();
// The empty job name and parent as target are what the jobdone wait below matches against.
_htgethelpfile._initialize(ba,"",parent);
_htgethelpfile._download(parent._linkhelpfile);
parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("صبر کنید..."));
// state is set to 19 before returning, so the next resume continues there with the finished job in
// result[0].
parent.__c.WaitFor("jobdone",ba,this,_htgethelpfile);
this.state = 19;
return;
case 19:
//C
this.state = 4;
_job = (httpjob)(result[0]);
// Hidden before branching, so the dialog closes on both success and failure.
parent.__c.ProgressDialogHide();
if (true) break;

case 4:
//if
this.state = 15;
if (_job._success==parent.__c.True) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
//C
this.state = 7;
 //BA.debugLine="If job.GetString.Contains(\"شرایط\") Then";
if (true) break;

case 7:
//if
this.state = 12;
// A successful download is shown only if it contains the fixed marker word; otherwise the error
// text is put in the text box instead.
if (_job._getstring().contains("شرایط")) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
//C
this.state = 12;
 //BA.debugLine="txthelp.Text = job.GetString";
parent._txthelp.setText(BA.ObjectToCharSequence(_job._getstring()));
 if (true) break;

case 11:
//C
this.state = 12;
 //BA.debugLine="txthelp.Text = \"خطا در دریافت، لطفا بعدا امتحان کنی";
parent._txthelp.setText(BA.ObjectToCharSequence("خطا در دریافت، لطفا بعدا امتحان کنید"));
 if (true) break;

case 12:
//C
this.state = 15;
;
 if (true) break;

// A failed job is reported with a long toast, and the text box stays empty.
case 14:
//C
this.state = 15;
 //BA.debugLine="ToastMessageShow(\"خطا در دریافت، لطفا بعدا امتحان ک";
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("خطا در دریافت، لطفا بعدا امتحان کنید"),parent.__c.True);
 if (true) break;

case 15:
//C
this.state = 18;
;
 //BA.debugLine="job.Release";
_job._release();
 if (true) break;

case 17:
//C
this.state = 18;
// Cleared so that an exception inside the error dialog is rethrown rather than looping back here.
this.catchState = 0;
 // show a connection error dialog
parent._mdl_msgbox._msgbx(ba,"خطا در اتصال",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf05a))),parent.__c.Colors.LightGray,(int) (20),"","","");
 if (true) break;

case 18:
//C
this.state = -1;
this.catchState = 0;
;
 //BA.debugLine="End Sub";
if (true) return;
            }
        }
        catch (Exception e) {
            // With no catch target the exception propagates; otherwise it is recorded and the loop
            // resumes at the catch state.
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
// Only B4XPage_Created is dispatched by name; any other sub name gets SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * The body is empty; the download result is consumed by readHelpFile's wait at state 19.
 */
public void  _jobdone(httpjob _job) throws Exception{
}
}
