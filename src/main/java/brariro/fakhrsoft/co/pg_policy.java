/*
 * Shows a policy text fetched over HTTP in an EditText and provides a back button. Initialization
 * builds the BA context and runs class_globals, which builds the download link from the main
 * page's localhost value, so the main page must already exist. readPolicyFile starts a resumable
 * state machine that clears the text, starts a download, shows a progress dialog and suspends
 * until jobdone fires for that job. It then fills the text, shows a toast, or shows a message box
 * if an exception was raised. The back handler picks the next page from a flag on the main page
 * and then closes this page.
 */
package brariro.fakhrsoft.co;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class pg_policy extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first initialize loads the sub-name-to-method map by
     * reflection, and later instances pass the stored map into the BA constructor so the loading
     * is skipped.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first initialize creates the BA; calling initialize again reuses it and just
        // reruns class_globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "brariro.fakhrsoft.co.pg_policy");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals are set by invoking _class_globals through reflection;
        // otherwise the same sub is raised as an event through BA.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", brariro.fakhrsoft.co.pg_policy.class).invoke(this, new Object[] {null});
		} else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    public String _localhost = "";
    public String _linkpolicyfile = "";
    public anywheresoftware.b4a.objects.EditTextWrapper _txtpolicy = null;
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
    public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("pgPolicy",ba);
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
// Read once at initialize time, so a later change to the main page's localhost does not update the
// link; with localhost "X" the link becomes "X/policy/policy.txt".
_localhost = _b4xpages._mainpage(ba)._localhost;
_linkpolicyfile = _localhost+"/policy/policy.txt";
_txtpolicy = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _lblback_click() throws Exception{
// When the main page's flag is true the signup page is shown, otherwise the about page.
if (_b4xpages._mainpage(ba)._triger_policy_help==anywheresoftware.b4a.keywords.Common.True) { 
_b4xpages._showpage(ba,"page signup");
 }else {
_b4xpages._showpage(ba,"page about");
 };
// The next page is shown first, then this page is closed.
_b4xpages._getmanager(ba)._closepage(this);
return "";
}
public void  _readpolicyfile() throws Exception{
// A null result with the initial state 0 starts the state machine from the beginning.
ResumableSub_readPolicyFile rsub = new ResumableSub_readPolicyFile(this);
rsub.resume(ba, null);
}
/**
 * States run 0, 1, 3 (download and suspend), 17 (resume with the job), 4 (success branch), 6 or
 * 12, then 8 or 9, 10, 13 (release), 16 and finally -1 to stop; 15 handles exceptions.
 */
public static class ResumableSub_readPolicyFile extends BA.ResumableSub {
public ResumableSub_readPolicyFile(brariro.fakhrsoft.co.pg_policy parent) {
this.parent = parent;
}
brariro.fakhrsoft.co.pg_policy parent;
brariro.fakhrsoft.co.httpjob _htgetpolicyfile = null;
brariro.fakhrsoft.co.httpjob _job = null;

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
// Any failure from here on continues at state 15
this.state = 3;
this.catchState = 15;
 if (true) break;

case 3:
this.catchState = 15;
// Clearing first means a failed attempt never leaves text from an earlier download on screen.
parent._txtpolicy.setText(BA.ObjectToCharSequence(""));
_htgetpolicyfile = new brariro.fakhrsoft.co.httpjob();
_htgetpolicyfile._initialize(ba,"",parent);
_htgetpolicyfile._download(parent._linkpolicyfile);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(ba,BA.ObjectToCharSequence("صبر کنید..."));
// Suspends until a jobdone event whose sender is this job; the return below exits resume, and the
// next resume arrives at state 17 with the job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _htgetpolicyfile);
this.state = 17;
return;
case 17:
this.state = 4;
_job = (brariro.fakhrsoft.co.httpjob) result[0];
;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 4:
this.state = 13;
// A failed job shows only a toast and leaves the text empty; a successful job still has its
// content checked.
if (_job._success) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
// Only text containing the word "policy" is accepted as the policy file
this.state = 10;
if (_job._getstring().contains("سیاست")) { 
this.state = 8;
}else {
this.state = 9;
}if (true) break;

case 8:
this.state = 10;
parent._txtpolicy.setText(BA.ObjectToCharSequence(_job._getstring()));
 if (true) break;

case 9:
this.state = 10;
// Downloaded content without the keyword is replaced by the error text inside the box, while a
// failed job uses a toast.
parent._txtpolicy.setText(BA.ObjectToCharSequence("خطا در دریافت، لطفا بعدا امتحان کنید"));
 if (true) break;

case 10:
this.state = 13;
;
 if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("خطا در دریافت، لطفا بعدا امتحان کنید"),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 13:
this.state = 16;
// Reached from both the success and failure paths; the exception path goes from 15 straight to 16
// and does not reach this release.
_job._release();
 if (true) break;

case 15:
// Connection error
this.state = 16;
// Resetting catchState to 0 makes an exception thrown by the message box itself propagate instead
// of re-entering state 15.
this.catchState = 0;
parent._mdl_msgbox._msgbx(ba,"خطا در اتصال",anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf05a))),anywheresoftware.b4a.keywords.Common.Colors.LightGray,(int) (20),"","","");
 if (true) break;

case 16:
this.state = -1;
this.catchState = 0;
;
if (true) break;
}
}
catch (Exception e0) {
// With no catch state set the exception is rethrown; otherwise it is recorded on BA and the loop
// continues at the catch state.
if (catchState == 0)
    throw e0;
else {
    state = catchState;
    ba.setLastException(e0);
}
}
}
}
}
/**
 * Only B4XPAGE_CREATED is dispatched directly here; any other sub name returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Its name matches the jobdone event that readPolicyFile waits on; the job itself reaches the
 * suspended state machine, so the body is empty.
 */
public void  _jobdone(brariro.fakhrsoft.co.httpjob _job) throws Exception{
}
}
