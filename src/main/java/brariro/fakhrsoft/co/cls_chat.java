/*
 * Posts new and edited chat messages to PHP endpoints on the server held by the main page, without
 * blocking the caller. Initialize creates the BA context and runs Class_Globals, which builds the
 * endpoint URLs from mainPage.localhost, so the main page must already exist. sendMsg and
 * sendEditedMsg each start a resumable state machine: it posts an httpjob, shows a progress
 * dialog, returns at Wait For, and resumes when JobDone arrives. After a successful job it logs
 * the response and shows a toast. The dialog is then hidden and the job released whether or not it
 * succeeded.
 */
package brariro.fakhrsoft.co;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

import java.net.URLEncoder;

public class cls_chat extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * One method table shared by every instance: the first instance fills it through loadHtSubs,
     * and later instances pass it straight into their new BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only on the first call, so a repeated Initialize keeps the same
        // context.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "brariro.fakhrsoft.co.cls_chat");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals: shell mode calls it by reflection, otherwise it is
        // raised as an event by name.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", cls_chat.class).invoke(this, new Object[] {null});
        }
        else {
			ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public String _localhost = "";
public String _linkwritemsg = "";
public String _linkreadmsgs = "";
public String _linkupdatemsg = "";
public dateutils _dateutils = null;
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
 * No separator is inserted between localhost and the script name, so a localhost of "X/" yields
 * "X/writeChatMsg.php".
 */
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 1;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 2;BA.debugLine="Private localhost As String";
 //BA.debugLineNum = 3;BA.debugLine="localhost = mainPage.localhost";
_localhost = brariro.fakhrsoft.co.b4xpages._mainpage(getActivityBA())._localhost;
 //BA.debugLineNum = 4;BA.debugLine="Private LinkWriteMsg As String = localhost & \"wri";
_linkwritemsg = _localhost+"writeChatMsg.php";
 //BA.debugLineNum = 5;BA.debugLine="Private LinkReadMsgs As String = localhost & \"rea";
_linkreadmsgs = _localhost+"readChatMsgs.php";
 //BA.debugLineNum = 6;BA.debugLine="Private LinkUpdateMsg As String = localhost & \"up";
_linkupdatemsg = _localhost+"updateMsg.php";
 //BA.debugLineNum = 7;BA.debugLine="End Sub";
return "";
}
/**
 * Must run before sendMsg or sendEditedMsg, because both use ba and the link fields set here.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
 //BA.debugLineNum = 9;BA.debugLine="Public Sub Initialize";
 //BA.debugLineNum = 11;BA.debugLine="End Sub";
return "";
}
public void  _sendeditedmsg(int _id,String _text) throws Exception{
// Each call gets its own state object and its own job, so overlapping sends do not share state.
// resume(ba, null) runs state 0 at once, up to the Wait For.
ResumableSub_sendEditedMsg rsub = new ResumableSub_sendEditedMsg(this,_id,_text);
rsub.resume(ba, null);
}
public static class ResumableSub_sendEditedMsg extends BA.ResumableSub {
public ResumableSub_sendEditedMsg(brariro.fakhrsoft.co.cls_chat parent,int _id,String _text) {
this.parent = parent;
this._id = _id;
this._text = _text;
}
brariro.fakhrsoft.co.cls_chat parent;
int _id;
String _text;
brariro.fakhrsoft.co.httpjob _htsendmsg = null;
brariro.fakhrsoft.co.httpjob _job = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // Flow: 0 posts and waits, 5 takes the finished job, 1 tests Success, 3 handles success, 4
        // cleans up, and -1 ends.
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
 //BA.debugLineNum = 47;BA.debugLine="Dim htsendmsg As httpjob";
_htsendmsg = new brariro.fakhrsoft.co.httpjob();
 //BA.debugLineNum = 49;BA.debugLine="htsendmsg.Initialize(\"\",Me)";
_htsendmsg._initialize(ba,"",parent);
 //BA.debugLineNum = 50;BA.debugLine="htsendmsg.PostString(LinkUpdateMsg ,\"fetch=\" &";
// form values are URL-encoded so that '&', '=' or '+' in the text cannot alter the request
_htsendmsg._poststring(parent._linkupdatemsg,"fetch="+"&id="+BA.NumberToString(_id)+"&msg="+URLEncoder.encode(String.valueOf(_text),"UTF-8"));
 //BA.debugLineNum = 51;BA.debugLine="ProgressDialogShow(\"در حال ارسال...\")";
parent.__c.ProgressDialogShow(parent.getActivityBA(),BA.ObjectToCharSequence("در حال ارسال..."));
 //BA.debugLineNum = 52;BA.debugLine="Wait For(htsendmsg) JobDone(job As httpjob)";
parent.__c.WaitFor("jobdone", ba, this, _htsendmsg);
// Returning here hands control back to the caller. The framework calls resume again with the
// finished httpjob in result[0].
this.state = 5;
return;
case 5:
//C
this.state = 1;
// From here on, the job captured by Wait For is the one that is checked and released.
_job = (brariro.fakhrsoft.co.httpjob) result[0];
;
 //BA.debugLineNum = 53;BA.debugLine="If job.Success = True Then";
if (true) break;

case 1:
//if
this.state = 4;
// A failed job leaves state at 4, so the success branch is skipped and only cleanup runs.
if (_job._success==parent.__c.True) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
 //BA.debugLineNum = 54;BA.debugLine="Log(job.GetString)";
parent.__c.LogImpl("518087945",_job._getstring(),0);
 //BA.debugLineNum = 55;BA.debugLine="ToastMessageShow(\"ارسال شد\",False)";
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("ارسال شد"),parent.__c.False);
 //BA.debugLineNum = 56;BA.debugLine="mainPage.pgChats.WriteEditedMsgOffline";
brariro.fakhrsoft.co.b4xpages._mainpage(parent.getActivityBA())._pgchats._writeeditedmsgoffline();
 if (true) break;

// Reached on both success and failure, so the progress dialog is always hidden and the job is
// freed.
case 4:
//C
this.state = -1;
;
 //BA.debugLineNum = 59;BA.debugLine="ProgressDialogHide";
parent.__c.ProgressDialogHide();
 //BA.debugLineNum = 61;BA.debugLine="job.Release";
_job._release();
 //BA.debugLineNum = 62;BA.debugLine="End Sub";
if (true) break;

            }
        }
    }
}
/**
 * Same flow as sendEditedMsg, but posts to LinkWriteMsg and does no local write after success.
 */
public void  _sendmsg(String _senderuser,String _recieveruser,String _text,String _imagename) throws Exception{
ResumableSub_sendMsg rsub = new ResumableSub_sendMsg(this,_senderuser,_recieveruser,_text,_imagename);
rsub.resume(ba, null);
}
public static class ResumableSub_sendMsg extends BA.ResumableSub {
public ResumableSub_sendMsg(brariro.fakhrsoft.co.cls_chat parent,String _senderuser,String _recieveruser,String _text,String _imagename) {
this.parent = parent;
this._senderuser = _senderuser;
this._recieveruser = _recieveruser;
this._text = _text;
this._imagename = _imagename;
}
brariro.fakhrsoft.co.cls_chat parent;
String _senderuser;
String _recieveruser;
String _text;
String _imagename;
brariro.fakhrsoft.co.httpjob _htsendmsg = null;
brariro.fakhrsoft.co.httpjob _job = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
 //BA.debugLineNum = 15;BA.debugLine="Dim htsendmsg As httpjob";
_htsendmsg = new brariro.fakhrsoft.co.httpjob();
 //BA.debugLineNum = 17;BA.debugLine="htsendmsg.Initialize(\"\",Me)";
_htsendmsg._initialize(ba,"",parent);
 //BA.debugLineNum = 18;BA.debugLine="htsendmsg.PostString(LinkWriteMsg ,\"fetch=\" &";
// form values are URL-encoded so that '&', '=' or '+' in them cannot alter the request
_htsendmsg._poststring(parent._linkwritemsg,"fetch="+"&idBono="+BA.NumberToString(brariro.fakhrsoft.co.b4xpages._mainpage(parent.getActivityBA())._pgshowbono._idbono)+"&sender="+URLEncoder.encode(String.valueOf(_senderuser),"UTF-8")+"&reciever="+URLEncoder.encode(String.valueOf(_recieveruser),"UTF-8")+"&message="+URLEncoder.encode(String.valueOf(_text),"UTF-8")+"&image="+URLEncoder.encode(String.valueOf(_imagename),"UTF-8"));
 //BA.debugLineNum = 19;BA.debugLine="ProgressDialogShow(\"در حال ارسال...\")";
parent.__c.ProgressDialogShow(parent.getActivityBA(),BA.ObjectToCharSequence("در حال ارسال..."));
 //BA.debugLineNum = 20;BA.debugLine="Wait For(htsendmsg) JobDone(job As httpjob)";
parent.__c.WaitFor("jobdone", ba, this, _htsendmsg);
this.state = 5;
return;
case 5:
//C
this.state = 1;
_job = (brariro.fakhrsoft.co.httpjob) result[0];
;
 //BA.debugLineNum = 21;BA.debugLine="If job.Success = True Then";
if (true) break;

case 1:
//if
this.state = 4;
// On failure the response is neither logged nor toasted; cleanup still follows in state 4.
if (_job._success==parent.__c.True) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
 //BA.debugLineNum = 22;BA.debugLine="Log(job.GetString)";
parent.__c.LogImpl("518022410",_job._getstring(),0);
 //BA.debugLineNum = 23;BA.debugLine="ToastMessageShow(\"ارسال شد\",False)";
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("ارسال شد"),parent.__c.False);
 //BA.debugLineNum = 24;BA.debugLine="End If";
if (true) break;

case 4:
//C
this.state = -1;
;
 //BA.debugLineNum = 26;BA.debugLine="ProgressDialogHide";
parent.__c.ProgressDialogHide();
 //BA.debugLineNum = 28;BA.debugLine="job.Release";
_job._release();
 //BA.debugLineNum = 29;BA.debugLine="End Sub";
if (true) break;

            }
        }
    }
}
/**
 * Empty. The JobDone results are consumed by the Wait For inside the resumable subs.
 */
public void  _jobdone(brariro.fakhrsoft.co.httpjob _job) throws Exception{
}
/**
 * Records the sender in BA.senderHolder and returns SubNotFound for every name, so this method
 * itself dispatches no sub.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
