/*
 * Shows the active user's name and signs that user out after confirmation. Each time the page
 * appears the label is refreshed from mdl_init. The sign-out button starts a resumable sub that
 * shows a yes/no message box, suspends until msgbox_result and calls signout only on a positive
 * answer. signout clears and saves the login state in mdl_init, makes MainPage the only remaining
 * page and disables its footer.
 */
package brariro.fakhrsoft.co;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class pg_signout extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance so the reflective sub lookup runs only for the first initialize.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // A repeated initialize keeps the existing BA and only reruns class_globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "brariro.fakhrsoft.co.pg_signout");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", brariro.fakhrsoft.co.pg_signout.class).invoke(this, new Object[] {null});
		} else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_usernamelabel = null;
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
    public String  _b4xpage_appear() throws Exception{
// Set on every appearance rather than at creation, so a user who changed since the page was
// created is shown correctly.
_lbl_usernamelabel.setText(BA.ObjectToCharSequence(_mdl_init._activeuser(ba)));
return "";
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("pgSignOut",ba);
return "";
}
public void  _btnsignout_click() throws Exception{
ResumableSub_btnSignOut_Click rsub = new ResumableSub_btnSignOut_Click(this);
rsub.resume(ba, null);
}
/**
 * States run 0 (show box and suspend), 5 (store the answer), 1 (test it), 3 (sign out) and 4, then
 * -1 ends.
 */
public static class ResumableSub_btnSignOut_Click extends BA.ResumableSub {
public ResumableSub_btnSignOut_Click(brariro.fakhrsoft.co.pg_signout parent) {
this.parent = parent;
}
brariro.fakhrsoft.co.pg_signout parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Ask for confirmation before signing out
parent._mdl_msgbox._msgbx(ba,"از حساب تان خارج می شوید؟",anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf2be))),parent._mdl_msgbox._darkgray,parent._mdl_msgbox._iconsize,"بله","خیر","");
// A null sender means the next msgbox_result event resumes this sub; after state 5 is set, the
// return exits until that event arrives.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
// The answer arrives as a boxed Integer in result[0] and is compared in state 1.
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 4;
// Only POSITIVE leads to sign-out; any other response goes straight to the end state.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._signout();
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;
}
}
}
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_lbl_usernamelabel = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _lblback_click() throws Exception{
// Back always leads to MainPage, whichever page opened this one.
_b4xpages._showpage(ba,"MainPage");
_b4xpages._getmanager(ba)._closepage(this);
return "";
}
/**
 * Its name matches the msgbox_result event the sign-out sub waits on; the answer goes to the
 * suspended sub, so the body is empty.
 */
public void  _msgbox_result(int _result) throws Exception{
}
public String  _signout() throws Exception{
// The flag and name are cleared before saveusername, so the saved values are the logged-out ones.
_mdl_init._loginstatus = anywheresoftware.b4a.keywords.Common.False;
_mdl_init._username = "";
_mdl_init._saveusername(ba,_mdl_init._username,_mdl_init._loginstatus);
// MainPage becomes the only page in the stack, so going back cannot reach pages opened before
// sign-out.
_b4xpages._showpageandremovepreviouspages(ba,"MainPage");
// Called after MainPage is shown, on the main page instance returned by b4xpages.
_b4xpages._mainpage(ba)._disablefooter();
return "";
}
/**
 * Only B4XPAGE_CREATED is dispatched here; any other sub name returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
