/*
 * Runs the signup page of a B4XPages app. The page loads the "pgSignup" layout and builds a label
 * with two clickable spans that open the policy or help pages. On signup it encrypts the four
 * fields and hands them to a resumable sub. That sub checks the raw field text, posts the
 * encrypted values to addBrariro.php on the main page's base URL and waits for the reply. On
 * "Registered" it saves the login state and jumps to MainPage. Class globals read the main page's
 * _localhost, so the main page must exist before this class is initialized.
 */
package brariro.fakhrsoft.co;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pg_signup extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * One static map for every instance: it is filled from the first instance's BA and passed to
     * the BA of each later instance.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * Copied from the main page during class_globals; the registration URL is built from it once,
     * so later changes on the main page are not seen here.
     */
    public String _localhost = "";
    public String _linkregisterbonobo = "";
    public LabelWrapper _lblprivacyhelp = null;
    public EditTextWrapper _txtuser_signup = null;
    public EditTextWrapper _txtpass_signup = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chkbx_agree = null;
    /**
     * The password mode the eye label applies on its next click; it starts false, so the first
     * click shows the three hidden fields as plain text.
     */
    public boolean _ispw2 = false;
    public LabelWrapper _lblvisiblepasssignup = null;
    public EditTextWrapper _txtdaybirth = null;
    public EditTextWrapper _txtfavoritecolor = null;
    public dateutils _dateutils = null;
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
     * Builds the BA only once per instance, then runs class_globals, by reflection in shell mode
     * and otherwise through raiseEvent2.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "brariro.fakhrsoft.co.pg_signup");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", pg_signup.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String _b4xpage_appear() throws Exception{
        b4xpages._mainpage(ba)._triger_policy_help = true;
        return "";
    }

    public String _b4xpage_created(B4XViewWrapper _root1) throws Exception{
        _root = _root1;
        // The layout is loaded before the label is built because B4X binds layout views to the
        // fields with matching names, and _lblprivacyhelp must already be bound.
        _root1.LoadLayout("pgSignup",ba);
        _helpandprivacylabel();
        return "";
    }

    public String  _b4xpage_disappear() throws Exception{
        return "";
    }

    public String  _btnsignup_click() throws Exception{
        // Each field is encrypted before the call, while the resumable sub checks lengths on the
        // text boxes themselves, so its limits count plain-text characters.
        _registerbonobo(mdl_encrypt._enc(ba,_txtuser_signup.getText()),mdl_encrypt._enc(ba,_txtpass_signup.getText()),mdl_encrypt._enc(ba,_txtdaybirth.getText()),mdl_encrypt._enc(ba,_txtfavoritecolor.getText()));
        return "";
    }

    public String _class_globals() throws Exception{
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        // Needs the main page's _localhost to be set already; a base ending in a slash gives that
        // base followed by addBrariro.php.
        _localhost = b4xpages._mainpage(ba)._localhost;
        _linkregisterbonobo = _localhost+"addBrariro.php";
        _lblprivacyhelp = new LabelWrapper();
        _txtuser_signup = new EditTextWrapper();
        _txtpass_signup = new EditTextWrapper();
        _chkbx_agree = new CompoundButtonWrapper.CheckBoxWrapper();
        _ispw2 = false;
        _lblvisiblepasssignup = new LabelWrapper();
        _txtdaybirth = new EditTextWrapper();
        _txtfavoritecolor = new EditTextWrapper();
        return "";
    }

    /**
     * Id 1 comes from the first clickable span and opens the policy page; any other id, here 2
     * from the second span, opens the help page. The file is read after the page is shown.
     */
    public String  _csev_click(int _id) throws Exception{
        if (_id==1) {
            b4xpages._showpage(ba,"page policy");
            b4xpages._mainpage(ba)._pgpolicy._readpolicyfile();
        }
        else {
            b4xpages._showpage(ba,"page help");
            b4xpages._mainpage(ba)._pghelp._readhelpfile();
        }
        return "";
    }

    /**
     * Clears only the four text boxes; the agree checkbox and the password-mode flag keep their
     * state.
     */
    public String  _emptyfields() throws Exception{
        _txtuser_signup.setText(BA.ObjectToCharSequence(""));
        _txtpass_signup.setText(BA.ObjectToCharSequence(""));
        _txtdaybirth.setText(BA.ObjectToCharSequence(""));
        _txtfavoritecolor.setText(BA.ObjectToCharSequence(""));
        return "";
    }

    public String  _helpandprivacylabel() throws Exception{
        CSBuilder _b = null;
        _b = new CSBuilder();
        // Size(10) stays in force for every later span until PopAll, because each Pop below closes
        // only the colour and clickable settings just opened.
        _b.Initialize().Size(10);
        // dark blue, clickable links to the privacy policy (1) and the terms of service (2)
        _b.Color(0xFF006891).Clickable(ba,"csEv",1).Append(BA.ObjectToCharSequence("سیاست حریم خصوصی ")).Pop();
        // Gray connector text with no Clickable, so tapping it raises no csEv event.
        _b.Color(Colors.DarkGray).Append(BA.ObjectToCharSequence("و ")).Pop();
        _b.Color(0xFF006891).Clickable(ba,"csEv",2).Append(BA.ObjectToCharSequence("شرایط استفاده از خدمات ")).Pop();
        _b.Color(Colors.DarkGray).Append(BA.ObjectToCharSequence("را می پذیرم.")).PopAll();
        // Without EnableClickEvents on the label, the Clickable spans would not raise csEv_Click
        // with their ids.
        _b.EnableClickEvents(_lblprivacyhelp.getObject());
        _lblprivacyhelp.setText(BA.ObjectToCharSequence(_b.getObject()));
        return "";
    }

    public Object _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        return this;
    }

    public String  _lblback_click() throws Exception{
        b4xpages._showpage(ba,"page signin");
        // The sign-in page is shown before this page is closed, so the manager has a page to show
        // in its place.
        b4xpages._getmanager(ba)._closepage(this);
        return "";
    }

    public String  _lblinfopass_click() throws Exception{
        mdl_msgbox._msgbx(ba,"رمز کمتر از 6 کاراکتر نباشد و ترکیبی از حروف، اعداد و علائم انگلیسی باشد",Colors.DarkGray,14,"",0,0,"",Colors.DarkGray,14,"متوجه شدم","","");
        return "";
    }

    public String  _lblinfosecurityquestions_click() throws Exception{
        mdl_msgbox._msgbx(ba,"برای بازیابی رمز ورود، جواب دادن به سوالات الزامی است",Colors.DarkGray,14,"",0,0,"",Colors.DarkGray,14,"متوجه شدم","","");
        return "";
    }

    /**
     * Unlike lblBack, this goes to sign-in and leaves this page open.
     */
    public String  _lbllogin_click() throws Exception{
        b4xpages._showpage(ba,"page signin");
        return "";
    }

    public String  _lblvisiblepasssignup_click() throws Exception{
        // The current flag is applied to all three fields, then inverted. Trace: _ispw2 false
        // gives setPasswordMode(false), so the text shows, and the flag becomes true, so the next
        // click hides the text again.
        _txtdaybirth.setPasswordMode(_ispw2);
        _txtfavoritecolor.setPasswordMode(_ispw2);
        _txtpass_signup.setPasswordMode(_ispw2);
        _ispw2 = Common.Not(_ispw2);
        // toggle the eye icon between 0xE8F5 and 0xE8F4
        if ((_lblvisiblepasssignup.getText()).equals(BA.ObjectToString(Common.Chr(0xe8f5)))) {
            _lblvisiblepasssignup.setText(BA.ObjectToCharSequence(Common.Chr(0xe8f4)));
        }else {
            _lblvisiblepasssignup.setText(BA.ObjectToCharSequence(Common.Chr(0xe8f5)));
        }
        return "";
    }

    public String  _pnlsignup_click() throws Exception{
        mdl_keyboard._closekeyboard(ba);
        return "";
    }

    /**
     * Control comes back here at the first Wait For, or when a check fails and shows its message.
     */
    public void _registerbonobo(String _user,String _pass,String _q1,String _q2) throws Exception{
        ResumableSub_registerBrariro rsub = new ResumableSub_registerBrariro(this,_user,_pass,_q1,_q2);
        rsub.resume(ba, null);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // Only B4XPAGE_CREATED is dispatched directly here; every other name returns SubNotFound.
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * The body is empty; the reply is handled by the Wait For in registerBrariro.
     */
    public void _jobdone(httpjob _job) throws Exception {
    }

    /**
     * A state machine: each case sets the next state and breaks to run it at once, while a return
     * pauses or ends the run.
     */
    public static class ResumableSub_registerBrariro extends BA.ResumableSub {
        public ResumableSub_registerBrariro(brariro.fakhrsoft.co.pg_signup parent,String _user,String _pass,String _q1,String _q2) {
            this.parent = parent;
            this._user = _user;
            this._pass = _pass;
            this._q1 = _q1;
            this._q2 = _q2;
        }
        brariro.fakhrsoft.co.pg_signup parent;
        String _user;
        String _pass;
        String _q1;
        String _q2;
        /**
         * Held as fields so they survive the pause between sending the request and resuming in
         * state 31.
         */
        httpjob _htregisterbonobo = null;
        httpjob _job = null;
        String _resultpost = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            break;

                        case 1:
                            this.state = 4;
                            // Checks run in order: username, password, both answers, then the
                            // checkbox. Only the first failure shows a message. Example: "abc "
                            // trims to 3 characters, so state 3 shows the username message.
                            if (parent._txtuser_signup.getText().trim().length()<4) {
                                this.state = 3;
                            }
                            break;

                        case 3:
                            this.state = 4;
                            // Returning here ends this run before any request is sent; the next
                            // signup click creates a new sub.
                            mdl_msgbox._msgbx(ba,"نام کاربری کمتر از 4 کاراکتر نباشد",Colors.DarkGray,16,"",0,0,BA.ObjectToString(Common.Chr(0xf05a)),mdl_msgbox._darkgray,mdl_msgbox._iconsize,"","","");
                            return;

                        case 4:
                            this.state = 7;
                            // Trimmed password shorter than 6 characters goes to state 6.
                            if (parent._txtpass_signup.getText().trim().length()<6) {
                                this.state = 6;
                            }
                            break;

                        case 6:
                            this.state = 7;
                            mdl_msgbox._msgbx(ba,"رمز ورود کمتر از 6 کاراکتر نباشد",Colors.DarkGray,16,"",0,0,BA.ObjectToString(Common.Chr(0xf05a)),mdl_msgbox._darkgray,mdl_msgbox._iconsize,"","","");
                            return;

                        case 7:
                            this.state = 10;
                            // Either security answer being blank after trimming is enough to stop
                            // the signup.
                            if (parent._txtdaybirth.getText().trim().length()==0 || parent._txtfavoritecolor.getText().trim().length()==0) {
                                this.state = 9;
                            }
                            break;

                        case 9:
                            this.state = 10;
                            mdl_msgbox._msgbx(ba,"پاسخ سوالات امنیتی الزامی است",Colors.DarkGray,16,"",0,0,BA.ObjectToString(Common.Chr(0xf05a)),mdl_msgbox._darkgray,mdl_msgbox._iconsize,"","","");
                            return;

                        case 10:
                            this.state = 13;
                            // The unchecked agree box is the last check before the request.
                            if (!parent._chkbx_agree.getChecked()) {
                                this.state = 12;
                            }
                            break;

                        case 12:
                            this.state = 13;
                            mdl_msgbox._msgbx(ba,"موافقت خود را اعلام کنید",Colors.DarkGray,18,"",0,0,BA.ObjectToString(Common.Chr(0xf05a)),mdl_msgbox._darkgray,mdl_msgbox._iconsize,"","","");
                            return;

                        case 13:
                            // start of the try block; errors go to state 29
                            this.state = 30;
                            // From here until state 27, an exception sends the catch block to
                            // state 29 instead of rethrowing.
                            this.catchState = 29;
                            this.state = 15;
                            break;

                        case 15:
                            this.state = 16;
                            this.catchState = 29;
                            mdl_keyboard._closekeyboard(ba);
                            // The keyboard is closed and a progress dialog is shown before the
                            // request starts.
                            Common.ProgressDialogShow(ba,BA.ObjectToCharSequence("صبر کنید..."));
                            _htregisterbonobo = new httpjob();
                            _htregisterbonobo._initialize(ba,"",parent);
                            // The encrypted values are joined into a form-encoded body after an
                            // empty fetch parameter; q1 and q2 carry the birth day and favourite
                            // colour answers.
                            _htregisterbonobo._poststring(parent._linkregisterbonobo,"fetch="+"&username="+_user+"&password="+_pass+"&q1="+_q1+"&q2="+_q2);
                            // Waits for jobdone from this job; the run then resumes in state 31
                            // with the finished job in result[0].
                            Common.WaitFor("jobdone", ba, this, _htregisterbonobo);
                            this.state = 31;
                            return;

                        case 31:
                            this.state = 16;
                            _job = (httpjob) result[0];
                            // The dialog is hidden when the reply arrives, whether or not the job
                            // succeeded.
                            Common.ProgressDialogHide();
                            break;

                        case 16:
                            this.state = 27;
                            // A failed job goes to state 26 and shows a generic retry message.
                            if (_job._success) {
                                this.state = 18;
                            }else {
                                this.state = 26;
                            }
                            break;

                        case 18:
                            this.state = 19;
                            _resultpost = _job._getstring();
                            // The raw server reply goes to the log before it is matched.
                            Common.LogImpl("523724064",_resultpost,0);
                            break;

                        case 19:
                            this.state = 24;
                            // A reply containing "Duplicate entry" asks for another username, and
                            // an exact "Registered" counts as success. Any other reply moves on to
                            // state 24 with no message, so it shows up only in the log.
                            if (_resultpost.contains("Duplicate entry")) {
                                this.state = 21;
                            }else if((_resultpost).equals("Registered")) {
                                this.state = 23;
                            }
                            break;

                        case 21:
                            this.state = 24;
                            mdl_msgbox._msgbx(ba,"نام کاربری دیگری انتخاب کنید",Colors.DarkGray,18,"",0,0,BA.ObjectToString(Common.Chr(0xf05a)),mdl_msgbox._darkgray,mdl_msgbox._iconsize,"","","");
                            break;

                        case 23:
                            this.state = 24;
                            Common.ProgressDialogHide();
                            mdl_msgbox._msgbx(ba,"ثبت شد",Colors.DarkGray,18,"",0,0,BA.ObjectToString(Common.Chr(0xf00c)),mdl_msgbox._blue,mdl_msgbox._iconsize,"","","");
                            mdl_init._loginstatus = true;
                            // The plain text username is stored, not the encrypted value that was
                            // sent.
                            mdl_init._username = parent._txtuser_signup.getText();
                            mdl_init._saveusername(ba,parent._txtuser_signup.getText(),true);
                            b4xpages._mainpage(ba)._enablefooter();
                            // Clears the page stack so the back button cannot return to signup or
                            // sign-in.
                            b4xpages._showpageandremovepreviouspages(ba,"MainPage");
                            break;

                        case 24:
                            this.state = 27;
                            break;

                        case 26:
                            this.state = 27;
                            // Shown when the HTTP job itself failed, before any reply text is
                            // read.
                            mdl_msgbox._msgbx(ba,"خطا، لطفا دوباره امتحان کنید",Colors.DarkGray,18,"",0,0,BA.ObjectToString(Common.Chr(0xf05a)),Colors.LightGray,20,"","","");
                            break;

                        case 27:
                            this.state = 30;
                            // Reached from both the success and failure branches, so the job is
                            // released once either way.
                            _job._release();
                            break;

                        case 29:
                            this.state = 30;
                            this.catchState = 0;
                            // The exception is only logged; the user sees no message from this
                            // branch.
                            Common.LogImpl("523724088",BA.ObjectToString(Common.LastException(ba)),0);
                            break;

                        case 30:
                            // State -1 makes the next loop pass return, which ends the sub.
                            this.state = -1;
                            this.catchState = 0;
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    // catchState 0 means the failing step was outside the protected block, so the
                    // exception is rethrown to the caller.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
}
