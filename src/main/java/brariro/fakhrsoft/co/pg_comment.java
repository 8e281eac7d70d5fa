/*
 * Lets the user write a comment and post it to a server, or open an email app instead. The send
 * button starts a resumable routine that stops on empty text, closes the keyboard and asks for
 * confirmation. On a positive answer it starts a second resumable routine, which posts the encoded
 * user name and comment to an address built from the main page's base address. The server's reply
 * decides which message box is shown, and the text box is emptied only on a success reply. Both
 * routines pause at WaitFor and continue when the matching event arrives.
 */
package brariro.fakhrsoft.co;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pg_comment extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public String _localhost = "";
	public String _linkcomment = "";
	public EditTextWrapper _txtcomment = null;
	public PanelWrapper _pnlcomment = null;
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
	
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "brariro.fakhrsoft.co.pg_comment");
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
			
		}
if (BA.isShellModeRuntimeCheck(this.ba)) {
			this.getClass().getMethod("_class_globals", pg_comment.class).invoke(this, new Object[] {null});
		}
		else
			this.ba.raiseEvent2(null, true, "class_globals", false);
	}

 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	 BA.senderHolder.set(sender);
	 if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
		return _b4xpage_created((B4XViewWrapper) args[0]);
	 }
	 return BA.SubDelegator.SubNotFound;
}
public Object _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("pgComment",ba);
return "";
}
public void  _btnsendcomment_click() throws Exception{
ResumableSub_btnSendComment_Click rsub = new ResumableSub_btnSendComment_Click(this);
// Runs synchronously up to the first WaitFor and then returns. The rest continues when the dialog
// result arrives.
rsub.resume(ba, null);
}
// Asks for confirmation, then sends the comment; each case is one step between waits.
public static class ResumableSub_btnSendComment_Click extends BA.ResumableSub {
public ResumableSub_btnSendComment_Click(brariro.fakhrsoft.co.pg_comment parent) {
this.parent = parent;
}
brariro.fakhrsoft.co.pg_comment parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 6;
// Empty text ends the routine with no prompt. Text made only of spaces is not equal to "" and goes
// on to the prompt.
if (parent._txtcomment.getText().equals("")) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 6;
return;

case 6:
//C
this.state = 7;
parent._mdl_keyboard._closekeyboard(ba);
parent._mdl_msgbox._msgbx(ba,"ارسال شود؟",Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(Common.Chr((int) (0xf1d8))),(int) 0xff00c3ff,(int) (20),"بله","خیر","");
// Pauses here. The next resume call carries the dialog response, which state 11 reads.
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 11;
return;
case 11:
//C
this.state = 7;
// result[0] is the dialog response code. Any answer other than positive skips the sending step and
// ends the routine.
_result = (Integer) result[0];
if (true) break;

case 7:
//if
this.state = 10;
if (_result==DialogResponse.POSITIVE) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 10;
// Starts the posting routine, which runs on its own. This routine then finishes without waiting
// for it.
parent._sendcomment();
 if (true) break;

case 10:
//C
this.state = -1;
if (true) break;

            }
        }
    }
}
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
// The base address is read from the main page once, during initialization. The main page must
// already hold it, and later changes are not seen. For a base of B, the link becomes B followed by
// comments.php.
_localhost = _b4xpages._mainpage(ba)._localhost;
_linkcomment = _localhost+"comments.php";
_txtcomment = new EditTextWrapper();
_pnlcomment = new PanelWrapper();
return "";
}
public String  _lblback_click() throws Exception{
_b4xpages._showpage(ba,"page about");
// Shows the about page first and then asks the page manager to close this page.
_b4xpages._getmanager(ba)._closepage(this);
return "";
}
public String  _lblmail_click() throws Exception{
_mail();
return "";
}
public String  _lblmaillabel_click() throws Exception{
_mail();
return "";
}
public String  _mail() throws Exception{
anywheresoftware.b4a.phone.Phone.Email _em = null;
_em = new anywheresoftware.b4a.phone.Phone.Email();
_em.To.Add((Object)("contact@mail.example"));
try {
// If starting the email intent throws, the exception is recorded and a short toast is shown
// instead.
__c.StartActivity(ba,(Object)(_em.GetIntent()));
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
__c.ToastMessageShow(BA.ObjectToCharSequence("پشتیبانی نمی شود"),__c.False);
 }
return "";
}
public void  _sendcomment() throws Exception{
ResumableSub_sendComment rsub = new ResumableSub_sendComment(this);
rsub.resume(ba, null);
}
// Posts the comment and waits for the reply; errors jump to the catch state.
public static class ResumableSub_sendComment extends BA.ResumableSub {
public ResumableSub_sendComment(brariro.fakhrsoft.co.pg_comment parent) {
this.parent = parent;
}
brariro.fakhrsoft.co.pg_comment parent;
httpjob _htcomment = null;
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
if (true) break;

case 1:
//try
this.state = 16;
// While this is 15, any exception thrown in states 3 to 13 jumps to state 15, which shows a
// connection error message.
this.catchState = 15;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
this.catchState = 15;
Common.ProgressDialogShow(ba,BA.ObjectToCharSequence("درحال ارسال..."));
_htcomment = new httpjob();
_htcomment._initialize(ba,"",parent);
// The user name and comment each pass through the module's encoder before being joined into the
// form body, and the fetch field is sent empty.
_htcomment._poststring(parent._linkcomment,"fetch=&username="+parent._mdl_encrypt._enc(ba,parent._mdl_init._activeuser(ba))+"&comment="+parent._mdl_encrypt._enc(ba,parent._txtcomment.getText()));
// Waits for the completion event whose sender is this job. When the routine resumes, result[0]
// holds the finished job.
Common.WaitFor("jobdone", ba, this, _htcomment);
this.state = 17;
return;
case 17:
//C
this.state = 4;
_job = (httpjob) result[0];
Common.ProgressDialogHide();
if (true) break;

case 4:
//if
this.state = 13;
// A failed request shows an error in state 12. A successful one goes on to check the reply body.
if (_job._success) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
//C
this.state = 7;
if (true) break;

case 7:
//if
this.state = 10;
// Only a body that equals success after trimming counts. Any other reply shows no message and
// leaves the text in place.
if (_job._getstring().trim().equals("success")) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 10;
parent._mdl_msgbox._msgbx(ba,"ارسال شد ",Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(Common.Chr((int) (0xf00c))),(int) 0xff00c3ff,parent._mdl_msgbox._iconsize,"","","");
parent._txtcomment.setText(BA.ObjectToCharSequence(""));
 if (true) break;

case 10:
//C
this.state = 13;
 if (true) break;

case 12:
//C
this.state = 13;
parent._mdl_msgbox._msgbx(ba," خطا در ارسال",Colors.DarkGray,(int) (18),BA.ObjectToString(Common.Chr((int) (0xf119))),Colors.Red,(int) (25),"",(int) (0),(int) (0),"","","");
 if (true) break;

case 13:
//C
this.state = 16;
// Releases the job after both the success and the failure branch.
_job._release();
 if (true) break;

case 15:
//C
this.state = 16;
this.catchState = 0;
parent._mdl_msgbox._msgbx(ba,"خطا در اتصال",Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(Common.Chr((int) (0xf05a))),Colors.LightGray,(int) (20),"","","");
 if (true) break;

case 16:
//C
this.state = -1;
// Resetting catchState to 0 makes any later exception leave the routine instead of jumping back to
// state 15.
this.catchState = 0;
if (true) break;

            }
        }
    catch (Exception e) {
        // A catchState of 0 means no try block is active, so the error goes to the caller.
        if (this.catchState == 0)
            throw e;
        // Otherwise the loop continues at the catch state, with the exception stored as the last
        // exception.
        this.state = this.catchState;
        ba.setLastException(e);
    }
    }
    }
}
/**
 * Empty. Completion is handled where the routine waits on this event.
 */
public void  _jobdone(httpjob _job) throws Exception{
}
/**
 * Empty. The dialog response is read where the routine waits on this event.
 */
public void  _msgbox_result(int _result) throws Exception{
}
}
