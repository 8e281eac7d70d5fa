/*
 * Drives the sign-in page. A single button either posts encrypted credentials to the login script
 * or, when the forgot-password checkbox is ticked, posts encrypted security answers to the
 * recovery script and shows the decrypted password that comes back. Each request runs in a
 * resumable state machine: it shows a progress dialog, suspends on WaitFor until the HTTP job
 * completes, then resumes at the recorded state. Both success paths save the user name, set the
 * login status in mdl_init, replace the page stack with MainPage and enable its footer. Whether
 * the recovery panel is visible decides which request the button sends.
 */
package brariro.fakhrsoft.co;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pg_signin extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table loaded by the first instance is reused by every later
     * instance of this page.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context only on the first call. A later call skips creation but still reruns
     * class_globals, which recreates every view wrapper and rebuilds both links.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "brariro.fakhrsoft.co.pg_signin");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
            
        }
        // In shell mode class_globals is invoked by reflection; otherwise it is raised as an event
        // through the BA context.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", pg_signin.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Server base address, copied from the main page in class_globals. Both links are built from it
 * once at that point, so later changes on the main page are not seen here.
 */
public String _localhost = "";
public String _linkrecoverpass = "";
public String _linklogin = "";
public anywheresoftware.b4a.objects.EditTextWrapper _txtuser_signin = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtpass_signin = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlrecoverpass = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbkgpass = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnlogin_recoverpass = null;
/**
 * Password mode to apply on the next eye-label click. It starts false, so the first click reveals
 * the fields.
 */
public boolean _ispw = false;
public anywheresoftware.b4a.objects.LabelWrapper _lblvisiblepasslogin = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtdaybirth = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtfavoritecolor = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkbx_forgetpass = null;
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

// Sends the security answers to the server and shows the recovered password.
public static class ResumableSub_recoverPass extends BA.ResumableSub {
/**
 * Takes the raw user name and the two answers; the sub replaces them with their encrypted forms
 * before sending.
 */
public ResumableSub_recoverPass(brariro.fakhrsoft.co.pg_signin parent,String _user,String _q1,String _q2) {
this.parent = parent;
this._user = _user;
this._q1 = _q1;
this._q2 = _q2;
}
brariro.fakhrsoft.co.pg_signin parent;
String _user;
String _q1;
String _q2;
/**
 * The job created for this request; _job later receives the completed job back from the jobdone
 * event.
 */
brariro.fakhrsoft.co.httpjob _htrecoverpass = null;
brariro.fakhrsoft.co.httpjob _job = null;
String _res = "";
anywheresoftware.b4a.objects.CSBuilder _cs = null;
String _s1 = "";
String _s2 = "";
Object _ob = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks out of the switch, so the loop goes on to run that
    // state. A return either suspends the sub until resume is called again or ends it.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// enter the try block
this.state = 28;
// From here until the catch case clears it, any exception moves execution to case 27 instead of
// leaving resume.
this.catchState = 27;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 27;
 if (true) break;

case 4:
this.state = 9;
// Reads the three text fields directly. If any is empty, the sub ends silently, with no request
// and no message.
if ((parent._txtuser_signin.getText().equals("") || parent._txtdaybirth.getText().equals("") || parent._txtfavoritecolor.getText().equals(""))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
return;

case 9:
this.state = 10;
// Each value goes through mdl_encrypt before it is concatenated into the form body, which has the
// shape fetch=&user=<enc>&q1=<enc>&q2=<enc>.
_user = parent._mdl_encrypt._enc(ba,_user);
_q1 = parent._mdl_encrypt._enc(ba,_q1);
_q2 = parent._mdl_encrypt._enc(ba,_q2);
parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("صبر کنید..."));
            _htrecoverpass = new brariro.fakhrsoft.co.httpjob();
            _htrecoverpass._initialize(ba,"",parent);
            _htrecoverpass._poststring(parent._linkrecoverpass,"fetch=&user="+_user+"&q1="+_q1+"&q2="+_q2);
            // wait for the job to finish
            parent.__c.WaitFor("jobdone", ba, this, _htrecoverpass);
            // State 29 is where resume re-enters once jobdone fires for this job.
            this.state = 29;
return;
case 29:
this.state = 10;
// The completed job arrives as the first event argument. The progress dialog is hidden whether or
// not the request succeeded.
_job = (brariro.fakhrsoft.co.httpjob) result[0];
            parent.__c.ProgressDialogHide();
 if (true) break;

case 10:
this.state = 25;
if (_job._success) { 
this.state = 12;
}else {
this.state = 24;
}if (true) break;

case 12:
this.state = 13;
_res = _job._getstring();
 if (true) break;

case 13:
this.state = 22;
// A trimmed body equal to error means the answers did not match. Any other body is treated as the
// encrypted password.
if ((_res.trim().equals("error"))) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 22;
                        parent._mdl_msgbox._msgbx(ba,"نام کاربری یا جواب سوال امنیتی اشتباه است",parent.__c.Colors.DarkGray,18,"",0,0,BA.ObjectToString(parent.__c.Chr((int) (0xf00d))),parent._mdl_msgbox._red,parent._mdl_msgbox._iconsize,"","","");
// Releases the job and returns here, so the common exit in case 25 does not release it a second
// time.
_job._release();
return;

case 17:
this.state = 18;
                                        _cs = new anywheresoftware.b4a.objects.CSBuilder();
                                        _cs.Initialize();
                        _s1 = "رمز شما : ";
                        // The response body is decrypted and appended in blue after the black
                        // label, both centered at size 20.
                        _s2 = parent._mdl_encrypt._dec(ba,_job._getstring());
                        _cs.Initialize().Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Color(parent.__c.Colors.Black).Size(20).Append(BA.ObjectToCharSequence(_s1)).Color(parent.__c.Colors.Blue).Size(20).Append(BA.ObjectToCharSequence(_s2)).PopAll();
                        // The dialog call returns at once. The returned object is kept so its
                        // corners can be adjusted after the user answers.
                        _ob = parent.__c.Msgbox2Async(BA.ObjectToCharSequence("لطفا یادداشت کنید"),BA.ObjectToCharSequence(_cs.getObject()),"ورود به حساب","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),ba,parent.__c.True);
                        // wait for the dialog result
                        parent.__c.WaitFor("msgbox_result", ba, this, null);
                        this.state = 30;
return;
case 30:
this.state = 18;
_result = (Integer) result[0];
                        // Only the positive button signs the user in, using the same steps as a
                        // successful login. Any other response just closes the dialog.
                        if (_result==parent.__c.DialogResponse.POSITIVE) { 
                            parent._mdl_init._saveusername(ba,parent._txtuser_signin.getText(),parent.__c.True);
                            parent._b4xpages._showpageandremovepreviouspages(ba,"MainPage");
                            parent.__c.ToastMessageShow(BA.ObjectToCharSequence("ورود موفق"),parent.__c.False);
                            parent._mdl_init._username = parent._txtuser_signin.getText();
                            parent._mdl_init._loginstatus = parent.__c.True;
                            parent._b4xpages._mainpage(ba)._enablefooter();
 };
                        // Runs on every dialog answer, applying the corner fix to the object kept
                        // from Msgbox2Async.
                        parent._mdl_msgbox._fixmsgboxcorner(ba,_ob);
 if (true) break;

case 18:
this.state = 22;
 if (true) break;

case 22:
this.state = 25;
 if (true) break;

case 24:
this.state = 25;
                // Reached when the HTTP job itself failed, as opposed to the server replying
                // error.
                parent._mdl_msgbox._msgbx(ba,"خطا در دریافت رمز، لطفا دوباره امتحان کنید",parent.__c.Colors.DarkGray,18,"",0,0,BA.ObjectToString(parent.__c.Chr((int) (0xf05a))),parent.__c.Colors.LightGray,20,"","","");
 if (true) break;

case 25:
this.state = 28;
            // Common exit for the success and failure branches; releases the job.
            _job._release();
 if (true) break;

case 27:
// catch block
this.state = 28;
this.catchState = 0;
            // Catch case. catchState is cleared first, so an exception thrown while this message
            // is shown propagates out of resume.
            parent._mdl_msgbox._msgbx(ba,"خطا در اتصال",parent.__c.Colors.DarkGray,18,"",0,0,BA.ObjectToString(parent.__c.Chr((int) (0xf05a))),parent.__c.Colors.LightGray,20,"","","");
 if (true) break;

case 28:
this.state = -1;
this.catchState = 0;
 if (true) break;
            }
        } catch (Exception e) {
            // A catchState of 0 means no try block is active, so the exception goes to the caller.
            if (this.catchState == 0) {
                throw e;
            }
            // Otherwise the loop continues at the catch case, with the exception recorded on the
            // BA context.
            this.state = this.catchState;
            ba.setLastException(e);
        }
        }
    }
}
// Sends the encrypted user name and password to the login page.
public static class ResumableSub_login extends BA.ResumableSub {
/**
 * Reads the credentials from the page's text fields when it runs, so it needs only the page
 * itself.
 */
public ResumableSub_login(brariro.fakhrsoft.co.pg_signin parent) {
this.parent = parent;
}
brariro.fakhrsoft.co.pg_signin parent;
brariro.fakhrsoft.co.httpjob _htloginbonobo = null;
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
// enter the try block
this.state = 24;
this.catchState = 23;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 23;
 if (true) break;

case 4:
this.state = 9;
// An empty user name or password ends the sub before any request, dialog or message.
if ((parent._txtuser_signin.getText().equals("") || parent._txtpass_signin.getText().equals(""))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
return;

case 9:
this.state = 10;
                        // The keyboard is closed before posting and again after a successful
                        // reply.
                        parent._mdl_keyboard._closekeyboard(ba);
                        _htloginbonobo = new brariro.fakhrsoft.co.httpjob();
                        _htloginbonobo._initialize(ba,"",parent);
                        // Both values are trimmed before encryption, so leading or trailing spaces
                        // never reach the server.
                        _htloginbonobo._poststring(parent._linklogin,"fetch=&username="
                            + parent._mdl_encrypt._enc(ba,parent._txtuser_signin.getText().trim())
                            + "&password=" + parent._mdl_encrypt._enc(ba,parent._txtpass_signin.getText().trim()));
                        parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("صبر کنید..."));
                        // wait for the job to finish
                        parent.__c.WaitFor("jobdone", ba, this, _htloginbonobo);
                        this.state = 25;
return;
case 25:
this.state = 10;
// The finished job comes back as the event argument. The progress dialog closes on both success
// and failure.
_job = (brariro.fakhrsoft.co.httpjob) result[0];
                        parent.__c.ProgressDialogHide();
 if (true) break;

case 10:
this.state = 21;
if (_job._success) { 
this.state = 12;
}else {
this.state = 20;
}if (true) break;

case 12:
this.state = 13;
                            // Logs the raw response body.
                            parent.__c.LogImpl("522085643",_job._getstring(),0);
                            parent._mdl_keyboard._closekeyboard(ba);
 if (true) break;

case 13:
this.state = 18;
// Only the exact trimmed replies no such user and login success are acted on. Any other successful
// body falls through to the release in case 21 with nothing shown.
if ((_job._getstring().trim().equals("no such user"))) { 
this.state = 15;
}else if((_job._getstring().trim().equals("login success"))) { 
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
                            parent._mdl_msgbox._msgbx(ba,"نام کاربری یا رمز اشتباه است",parent.__c.Colors.DarkGray,18,"",0,0,BA.ObjectToString(parent.__c.Chr((int) (0xf00d))),parent._mdl_msgbox._red,parent._mdl_msgbox._iconsize,"","","");
                            // Releases the job and returns early, skipping case 21.
                            _job._release();
                            return;

case 17:
this.state = 18;
                                // Marks the session as logged in. It saves the user name, replaces
                                // all pages with MainPage, shows a short toast, records the name
                                // and login status in mdl_init, then enables the main page's
                                // footer.
                                parent._mdl_init._saveusername(ba,parent._txtuser_signin.getText(),parent.__c.True);
                                parent._b4xpages._showpageandremovepreviouspages(ba,"MainPage");
                                parent.__c.ToastMessageShow(BA.ObjectToCharSequence("ورود موفق"),parent.__c.False);
                                parent._mdl_init._username = parent._txtuser_signin.getText();
                                parent._mdl_init._loginstatus = parent.__c.True;
                                parent._b4xpages._mainpage(ba)._enablefooter();
 if (true) break;

case 18:
this.state = 21;
 if (true) break;

case 20:
this.state = 21;
                            // Shown only when the HTTP job failed, as a long toast.
                            parent.__c.ToastMessageShow(BA.ObjectToCharSequence("خطا در ورود"),parent.__c.True);
 if (true) break;

case 21:
this.state = 24;
            // Single release point for every branch that did not return early.
            _job._release();
 if (true) break;

case 23:
// catch block
this.state = 24;
this.catchState = 0;
                        // Any exception raised inside the try states ends here with a connection
                        // error message.
                        parent._mdl_msgbox._msgbx(ba,"خطا در اتصال",parent.__c.Colors.DarkGray,18,"",0,0,BA.ObjectToString(parent.__c.Chr((int) (0xf05a))),parent.__c.Colors.LightGray,20,"","","");
 if (true) break;

case 24:
this.state = -1;
this.catchState = 0;
 if (true) break;
            }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
        }
    }
}

/**
 * Only B4XPAGE_CREATED is dispatched directly, after the sender is stored. Any other name returns
 * SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
/**
 * Keeps the given root view and loads the pgSignin layout into it.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
 _root = _root1;
 _root.LoadLayout("pgSignin",ba);
 return "";
}
/**
 * Clears all four inputs, hides the recovery panel, shows the password panel and unticks the
 * checkbox, so the page returns in login mode.
 */
public String  _b4xpage_disappear() throws Exception{
 _txtuser_signin.setText(BA.ObjectToCharSequence(""));
 _txtpass_signin.setText(BA.ObjectToCharSequence(""));
 _txtdaybirth.setText(BA.ObjectToCharSequence(""));
 _txtfavoritecolor.setText(BA.ObjectToCharSequence(""));
 _pnlrecoverpass.setVisible(__c.False);
 _pnlbkgpass.setVisible(__c.True);
 _chkbx_forgetpass.setChecked(__c.False);
 return "";
}
/**
 * One button serves both modes: a visible recovery panel means recover, otherwise log in.
 */
public String  _btnlogin_recoverpass_click() throws Exception{
 _mdl_keyboard._closekeyboard(ba);
 if (_pnlrecoverpass.getVisible()==__c.True) { 
 _recoverpass(_txtuser_signin.getText(),_txtdaybirth.getText(),_txtfavoritecolor.getText());
 }else {
 _login();
 };
 return "";
}
/**
 * Swaps the two panels with 200 ms animations and relabels the shared button. The recovery panel's
 * visibility is what switches the click handler's mode.
 */
public String  _chkbx_forgetpass_checkedchange(boolean _checked) throws Exception{
 if (_checked==__c.True) { 
 _pnlbkgpass.SetVisibleAnimated((int) (200),__c.False);
 _pnlrecoverpass.SetVisibleAnimated((int) (200),__c.True);
 _btnlogin_recoverpass.setText(BA.ObjectToCharSequence("بازیابی رمز"));
 }else {
 _pnlbkgpass.SetVisibleAnimated((int) (200),__c.True);
 _pnlrecoverpass.SetVisibleAnimated((int) (200),__c.False);
 _btnlogin_recoverpass.setText(BA.ObjectToCharSequence("ورود"));
 };
 return "";
}
/**
 * Needs the main page to exist, since it reads the base address through b4xpages.
 */
public String  _class_globals() throws Exception{
 _root = new anywheresoftware.b4a.objects.B4XViewWrapper();
 _xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
 _localhost = _b4xpages._mainpage(ba)._localhost;
 _linkrecoverpass = _localhost+"recoverPass.php";
 _linklogin = _localhost+"/login.php";
 _txtuser_signin = new anywheresoftware.b4a.objects.EditTextWrapper();
 _txtpass_signin = new anywheresoftware.b4a.objects.EditTextWrapper();
 _pnlrecoverpass = new anywheresoftware.b4a.objects.PanelWrapper();
 _pnlbkgpass = new anywheresoftware.b4a.objects.PanelWrapper();
 _btnlogin_recoverpass = new anywheresoftware.b4a.objects.ButtonWrapper();
 _ispw = false;
 _lblvisiblepasslogin = new anywheresoftware.b4a.objects.LabelWrapper();
 _txtdaybirth = new anywheresoftware.b4a.objects.EditTextWrapper();
 _txtfavoritecolor = new anywheresoftware.b4a.objects.EditTextWrapper();
 _chkbx_forgetpass = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
 return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
 return this;
}
public void  _jobdone(brariro.fakhrsoft.co.httpjob _job) throws Exception{
}
public String  _lblback_click() throws Exception{
 _b4xpages._showpageandremovepreviouspages(ba,"MainPage");
 return "";
}
public String  _lblbonobohelp_click() throws Exception{
 // Shows the help page, then has the main page's help page read its file.
 _b4xpages._showpage(ba,"page help");
 _b4xpages._mainpage(ba)._pghelp._readhelpfile();
 return "";
}
public String  _lblbonobopolicy_click() throws Exception{
 // Same pattern as the help label, for the policy page and its file.
 _b4xpages._showpage(ba,"page policy");
 _b4xpages._mainpage(ba)._pgpolicy._readpolicyfile();
 return "";
}
public String  _lblinfosecurityquestions_click() throws Exception{
 _mdl_msgbox._msgbx(ba,"برای بازیابی رمز ورود، به سوالات جواب دهید",__c.Colors.DarkGray,14,"",0,0,"",__c.Colors.DarkGray,14,"متوجه شدم","","");
 return "";
}
public String  _lblnewbonobo_click() throws Exception{
 // Opens the signup page and empties its fields.
 _b4xpages._showpage(ba,"page signup");
 _b4xpages._mainpage(ba)._pgsignup._emptyfields();
 return "";
}
/**
 * Applies the stored mode to all three secret fields, then flips it. With _ispw false, the first
 * click turns password mode off and stores true, so the second click hides the fields again.
 */
public String  _lblvisiblepasslogin_click() throws Exception{
 _txtpass_signin.setPasswordMode(_ispw);
 _txtdaybirth.setPasswordMode(_ispw);
 _txtfavoritecolor.setPasswordMode(_ispw);
 _ispw = __c.Not(_ispw);
 // swap the eye icon
 if (_lblvisiblepasslogin.getText().equals(BA.ObjectToString(__c.Chr((int) (0xe8f5))))) { 
 _lblvisiblepasslogin.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe8f4))));
 }else {
 _lblvisiblepasslogin.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe8f5))));
 };
 __c.LogImpl("522282250",BA.ObjectToString(_ispw),0);
 return "";
}
public void  _login() throws Exception{
 // Starts the state machine at state 0. It runs synchronously until its first WaitFor or return.
 new ResumableSub_login(this).resume(ba, null);
}
public void  _msgbox_result(int _result) throws Exception{
}
public String  _pnlsignin_click() throws Exception{
 _mdl_keyboard._closekeyboard(ba);
 return "";
}
public void  _recoverpass(String _user,String _q1,String _q2) throws Exception{
 // Passes the current field texts, which the resumable sub encrypts before sending.
 new ResumableSub_recoverPass(this,_user,_q1,_q2).resume(ba, null);
}
}
