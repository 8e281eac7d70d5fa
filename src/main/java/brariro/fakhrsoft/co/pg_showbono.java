/*
 * Implements a page that shows one bono item fetched from a server: its text fields, an owner
 * phone number, and a swipeable, zoomable, rotatable gallery of images. showbono posts the id to
 * showBono.php, and split parses the "<#>"-separated reply into labels and the _imgs list.
 * downloadimage then loads the image at _img_downloaded_index from the bonoPics/downloaded cache
 * or from localhost + "pics/". Next/previous buttons and horizontal flings move that shared index
 * with wrap-around, and fullscreen toggles the image panel between full size and the area above
 * the info panel. Options and chat are made visible only when the viewer is not the bono's owner,
 * and on disappear the cache folder is emptied and the index reset to 0.
 */
package brariro.fakhrsoft.co;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.salvadorjhai.widgets.JSTouchImageView;

import flm.b4a.gesturedetector.GestureDetectorForB4A;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class pg_showbono extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Name-to-method table shared by all instances; it is filled on the first innerInitialize and
 * reused by later ones.
 */
private static HashMap<String, Method> htSubs;
public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
/**
 * Server base URL copied from the main page in class_globals; image URLs are this plus "pics/"
 * plus a file name.
 */
public String _localhost = "";
public String _linkreadspecial = "";
public LabelWrapper _lblbononame = null;
public LabelWrapper _lblbonodesc = null;
public LabelWrapper _lblstate = null;
public LabelWrapper _lblbonobo = null;
public LabelWrapper _lblphone = null;
public ButtonWrapper _btnnextimage = null;
public ButtonWrapper _btnprevimage = null;
public JSTouchImageView _imgtouch = null;
public PanelWrapper _pnlimage = null;
public PanelWrapper _pnlinfo = null;
/**
 * Image file names of the current bono, split from the reply on single spaces; the same names are
 * used as cache file names.
 */
public String[] _imgs = null;
/**
 * Position in _imgs of the image shown or loading; the next/previous handlers move it with
 * wrap-around, and hidepanelsanddeleteoldimgs resets it to 0.
 */
public int _img_downloaded_index = 0;
/**
 * Reused for every showbono call and initialized again before each post.
 */
public httpjob _htreadspecialbono = null;
/**
 * _gif spins while the bono text loads, _gif1 while an image downloads.
 */
public b4xgifview _gif = null;
public b4xgifview _gif1 = null;
public LabelWrapper _lblnumimages = null;
public int _idbono = 0;
public LabelWrapper _lblrotateimage = null;
public GestureDetectorForB4A _gd = null;
/**
 * Last x reported by gesture_ondrag; onfling measures the swipe as its own x minus this value.
 */
public float _dlx = 0f;
/**
 * Owner user as received from the server, still encrypted; it is decrypted only for comparisons
 * and logs, and is passed on encrypted to chat and reports.
 */
public String _bonobouser = "";
public cls_chat _chat = null;
public PanelWrapper _pchat = null;
public EditTextWrapper _txtchatmsg = null;
/**
 * Rotation in degrees applied to pnlimage; it grows by 90 per click without wrapping and is reset
 * to 0 when the page appears.
 */
public int _angle_rotate = 0;
public LabelWrapper _lblmore = null;
public PanelWrapper _pnloptionsmenu = null;
public cls_report _report = null;
public String _username = "";
public LabelWrapper _lblchat = null;
public PanelWrapper _pnlcontact = null;
public PanelWrapper _pnlsms = null;
public PanelWrapper _pnlmessage = null;
public PanelWrapper _pnlreports = null;
public PanelWrapper _pnloptions = null;
public EditTextWrapper _txtsendermsg = null;
/**
 * Encrypted chat text built in lblSendMsg_Click, with the sender name prefixed when one was
 * entered.
 */
public String _sendername_txtmsg = "";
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
 * Creates the BA context once per instance and loads the sub table only for the first instance. It
 * then runs class_globals so the fields get their initial values: by reflection in shell mode, and
 * through raiseEvent2 otherwise.
 */
private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "brariro.fakhrsoft.co.pg_showbono");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
    }
    if (BA.isShellModeRuntimeCheck(ba)) {
        this.getClass().getMethod("_class_globals", pg_showbono.class).invoke(this, new Object[] {null});
    } else {
        ba.raiseEvent2(null, true, "class_globals", false);
    }
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    // Stored so that Sender inside the called sub returns this object.
    BA.senderHolder.set(sender);
    // Only B4XPAGE_CREATED is dispatched here; any other name reports SubNotFound to the caller.
    if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
        return _b4xpage_created((B4XViewWrapper) args[0]);
    return BA.SubDelegator.SubNotFound;
}

// State machine of the showBono coroutine: reads the bono from the server and fills the page.
public static class ResumableSub_showBono extends BA.ResumableSub {
/**
 * Keeps the page and the bono id; the machine starts in state 0 when resume is first called with
 * null.
 */
public ResumableSub_showBono(pg_showbono parent,int _id) {
this.parent = parent;
this._id = _id;
}
pg_showbono parent;
int _id;
/**
 * _job holds the finished request and _result the answer of the not-found dialog.
 */
httpjob _job = null;
int _result = 0;

/**
 * Each pass of the loop runs the case for the current state. A break moves on to the state already
 * stored, while a return either ends the sub or suspends it until WaitFor calls resume again with
 * the event result. An exception jumps to catchState when that is nonzero, and otherwise
 * propagates.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
                return;

            // Owner-only controls and both content panels stay hidden until split fills them.
            case 0:
this.state = 1;
parent._lblmore.setVisible(parent.__c.False);
parent._lblchat.setVisible(parent.__c.False);
parent._pnlimage.setVisible(parent.__c.False);
parent._pnlinfo.setVisible(parent.__c.False);
if (true) break;

// catchState 19 covers everything from here to the end of the request, including the parsing in
// split.
case 1:
this.state = 20;
this.catchState = 19;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 19;
// The username is read before the reply arrives so split can compare it with the bono owner.
parent._username = parent._mdl_init._activeuser(ba);
parent._mdl_gifload._startgif(ba,parent._gif,"loading1.gif");
parent._htreadspecialbono._initialize(ba,"",parent);
// Example: id 42 posts the body fetch=&idBono=42.
parent._htreadspecialbono._poststring(parent._linkreadspecial,"fetch=&idBono="+BA.NumberToString(_id));
// Suspends until this job raises jobdone; resume then continues in state 21 with the job in
// result[0].
parent.__c.WaitFor("jobdone", ba, this, parent._htreadspecialbono);
this.state = 21;
return;
case 21:
this.state = 4;
_job = (httpjob) result[0];
if (true) break;

case 4:
this.state = 17;
if (_job._success) { 
this.state = 6;
}else {
this.state = 16;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 14;
// The literal reply "nothing" means there is no bono for this id; any other reply goes to split.
if ((_job._getstring()).equals("nothing")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// The job is released and the gif stopped here because this branch ends at state 13 and never
// reaches state 17.
_job._release();
parent._mdl_gifload._stopgif(ba,parent._gif);
mdl_msgbox._msgbx(ba,"موجود نیست.",anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf2be))),mdl_msgbox._darkgray,mdl_msgbox._iconsize,"بازگشت","","");
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 22;
return;
case 22:
this.state = 10;
_result = (int) result[0];
if (true) break;

case 10:
this.state = 13;
// Only the positive button returns to the main page and triggers its refresh; either way the sub
// ends in state 13.
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
b4xpages._showpage(ba,"MainPage");
b4xpages._mainpage(ba)._lblrefresh_click();
 if (true) break;

case 13:
this.state = 14;
// Ends the coroutine for good: no WaitFor is pending, so state 14 and split never run for a
// missing bono.
return;

case 14:
this.state = 17;
parent._split(_job._getstring());
 if (true) break;

// For an unsuccessful job a message is shown, and the cleanup in state 17 still follows.
case 16:
this.state = 17;
mdl_msgbox._msgbx(ba,"عدم ارتباط",anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf05a))),anywheresoftware.b4a.keywords.Common.Colors.LightGray,(int) (20),"","","");
 if (true) break;

case 17:
this.state = 20;
_job._release();
parent._mdl_gifload._stopgif(ba,parent._gif);
 if (true) break;

// Reached when any step after state 1 throws; catchState is cleared first, so a failure inside
// this handler propagates.
case 19:
this.state = 20;
this.catchState = 0;
parent._mdl_gifload._stopgif(ba,parent._gif);
mdl_msgbox._msgbx(ba,"خطا در اتصال",anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf05a))),anywheresoftware.b4a.keywords.Common.Colors.LightGray,(int) (20),"","","");
 if (true) break;

case 20:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        } catch (Exception e) {
            // Without an active handler the exception leaves resume; otherwise the loop continues
            // at the handler state, with the exception stored for LastException.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
// State machine of the downloadimage coroutine: shows a cached image or downloads and caches it.
public static class ResumableSub_downloadImage extends BA.ResumableSub {
/**
 * _link is the full download URL and _name the file name used in the cache folder; _imgview
 * receives the bitmap.
 */
public ResumableSub_downloadImage(pg_showbono parent,String _link,JSTouchImageView _imgview,String _name) {
this.parent = parent;
this._link = _link;
this._imgview = _imgview;
this._name = _name;
}
pg_showbono parent;
String _link;
JSTouchImageView _imgview;
String _name;
String _imgname = "";
httpjob _htdownloadimage = null;
httpjob _job = null;
File.OutputStreamWrapper _out = null;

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
// catchState 16 makes any failure, including the name check, end in a log entry.
this.state = 17;
this.catchState = 16;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 16;
_imgname = _name;
// isInCacheFolder rejects names that resolve outside the cache folder, such as one containing
// "../". The IOException sends control to state 16.
if (!parent.isInCacheFolder(parent.__c.File.getDirInternal()+"/bonoPics/downloaded",_imgname)) {
throw new java.io.IOException("invalid image name: "+_imgname);
}
if (true) break;

case 4:
this.state = 7;
// A cached copy skips the network entirely.
if (parent.__c.File.Exists(parent.__c.File.getDirInternal()+"/bonoPics/downloaded",_imgname)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_imgview.SetImageBitmap((parent.__c.LoadBitmap(parent.__c.File.getDirInternal()+"/bonoPics/downloaded",_imgname)).getObject());
parent._pnlimage.SetVisibleAnimated((int) (200),parent.__c.True);
// Ends the coroutine at once; the navigation buttons are not touched on this path.
return;

case 7:
this.state = 8;
// The panel is hidden, and Sleep(0) yields once so the hide is drawn before the download starts.
parent._pnlimage.setVisible(parent.__c.False);
parent.__c.Sleep(ba,this,(int) (0));
this.state = 18;
return;
case 18:
this.state = 8;
parent._mdl_gifload._startgif(ba,parent._gif1,"loading1.gif");
_htdownloadimage = new httpjob();
_htdownloadimage._initialize(ba,"",parent);
_htdownloadimage._download(_link);
// Navigation is disabled for the download. A non-200 status (state 10) or a success (state 13)
// enables it again.
parent._btnnextimage.setEnabled(parent.__c.False);
parent._btnprevimage.setEnabled(parent.__c.False);
parent.__c.WaitFor("jobdone", ba, this, _htdownloadimage);
this.state = 19;
return;
case 19:
this.state = 8;
_job = (httpjob) result[0];
parent._mdl_gifload._stopgif(ba,parent._gif1);
// The touch view is detached and added again at the panel's current width and height, then both
// views are laid out at that size.
parent._imgtouch.RemoveView();
parent._pnlimage.AddView((android.view.View)(parent._imgtouch.getObject()),(int) (0),(int) (0),parent._pnlimage.getWidth(),parent._pnlimage.getHeight());
parent._pnlimage.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._pnlimage.getWidth(),parent._pnlimage.getHeight());
parent._imgtouch.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._pnlimage.getWidth(),parent._pnlimage.getHeight());
if (true) break;

case 8:
this.state = 11;
// Any status other than 200 shows the bundled default.png, enables navigation again and ends
// without caching anything.
if (_job._response.getStatusCode()!=200) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_job._release();
parent._btnnextimage.setEnabled(parent.__c.True);
parent._btnprevimage.setEnabled(parent.__c.True);
_imgview.SetImageBitmap((parent.__c.LoadBitmap(parent.__c.File.getDirAssets(),"default.png")).getObject());
parent._pnlimage.SetVisibleAnimated((int) (100),parent.__c.True);
return;

case 11:
this.state = 14;
// With status 200, the bytes are saved only when _success is also true; otherwise state 14 just
// releases the job and shows the panel.
if (_job._success) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
parent._btnnextimage.setEnabled(parent.__c.True);
parent._btnprevimage.setEnabled(parent.__c.True);
_out = new File.OutputStreamWrapper();
// Append is false, so an existing file of that name is overwritten; the bitmap is then loaded back
// from the saved file rather than from the response.
_out = parent.__c.File.OpenOutput(parent.__c.File.getDirInternal()+"/bonoPics/downloaded",_imgname,parent.__c.False);
parent.__c.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
_imgview.SetImageBitmap((parent.__c.LoadBitmap(parent.__c.File.getDirInternal()+"/bonoPics/downloaded",_imgname)).getObject());
 if (true) break;

case 14:
this.state = 17;
_job._release();
parent._pnlimage.SetVisibleAnimated((int) (100),parent.__c.True);
 if (true) break;

// Failures are logged with the stored exception, and the coroutine ends.
case 16:
this.state = 17;
this.catchState = 0;
parent.__c.LogImpl("53801136",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 17:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Coroutine behind lblchat_click: it opens the chat composer for a signed-in user, and otherwise
 * asks the user to sign in, opening the sign-in page on a positive answer.
 */
public static class ResumableSub_lblChat_Click extends BA.ResumableSub {
public ResumableSub_lblChat_Click(pg_showbono parent) {
this.parent = parent;
}
pg_showbono parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
parent.__c.LogImpl("54849665",parent._username,0);
parent.__c.LogImpl("54849666",parent._mdl_encrypt._dec(ba,parent._bonobouser),0);
if (true) break;

case 1:
this.state = 10;
// The branch depends only on _loginstatus from mdl_init; no server check is made here.
if (parent._mdl_init._loginstatus==parent.__c.True) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 10;
// Full-screen panel whose events use the prefix pChatEv, so tapping its background runs
// pchatev_click.
parent._pchat = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba,"pChatEv").getObject());
parent._pchat.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent.__c.PerXToCurrent((float) (100),ba),parent.__c.PerYToCurrent((float) (100),ba));
// _txtchatmsg and _txtsendermsg are used right after this call, so they are views of the
// send_message layout.
parent._pchat.LoadLayout("send_message",ba);
parent._root.AddView((android.view.View)(parent._pchat.getObject()),(int) (0),(int) (0),parent.__c.PerXToCurrent((float) (100),ba),parent.__c.PerYToCurrent((float) (100),ba));
parent._mdl_keyboard._openkeyboard(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._txtchatmsg.getObject()));
// Prefills the sender name saved by the previous send, or an empty string the first time.
parent._txtsendermsg.setText(BA.ObjectToCharSequence(parent._mdl_init._kvs._getdefault("msgSenderName","")));
 if (true) break;

case 5:
this.state = 6;
mdl_msgbox._msgbx(ba,"ابتدا وارد حساب خود شوید",anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf2be))),mdl_msgbox._darkgray,mdl_msgbox._iconsize,"ورود به حساب","","");
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 6;
_result = (int) result[0];
if (true) break;

case 6:
this.state = 9;
// Only the positive answer opens the sign-in page.
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
b4xpages._showpage(ba,"page signin");
 if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Coroutine behind lblsendmsg_click: it validates the message, builds the encrypted text and sends
 * it through _chat after confirmation.
 */
public static class ResumableSub_lblSendMsg_Click extends BA.ResumableSub {
public ResumableSub_lblSendMsg_Click(pg_showbono parent) {
this.parent = parent;
}
pg_showbono parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
// The sender name is stored before any check, so it is kept even when the message turns out to be
// empty.
parent._mdl_init._kvs._put("msgSenderName",(Object)(parent._txtsendermsg.getText()));
if (true) break;

case 1:
this.state = 4;
// A blank or whitespace-only message clears the field and ends without a dialog.
if ((parent._txtchatmsg.getText().trim()).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._txtchatmsg.setText(BA.ObjectToCharSequence(""));
return;

case 4:
this.state = 9;
if ((parent._txtsendermsg.getText().trim()).equals("") == false) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
// Example: sender "  seller " and message "hi" give the encrypted form of "seller : hi"; only the
// name is trimmed.
parent._sendername_txtmsg = parent._mdl_encrypt._enc(ba,(parent._txtsendermsg.getText().trim())+" : "+parent._txtchatmsg.getText());
 if (true) break;

case 8:
this.state = 9;
parent._sendername_txtmsg = parent._mdl_encrypt._enc(ba,parent._txtchatmsg.getText());
 if (true) break;

case 9:
this.state = 10;
mdl_msgbox._msgbx(ba,"ارسال شود؟",anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf1d8))),(int) (-16727041),(int) (20),"بله","خیر","");
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 14;
return;
case 14:
this.state = 10;
_result = (int) result[0];
if (true) break;

case 10:
this.state = 13;
// On any other answer the composer stays open with its text.
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent.__c.LogImpl("54980754",parent._username,0);
parent.__c.LogImpl("54980755",parent._mdl_encrypt._dec(ba,parent._bonobouser),0);
// The sender is the encrypted active username and the owner is passed as received. The first image
// name goes along with the message, so _imgs must not be empty.
parent._chat._sendmsg(parent._mdl_encrypt._enc(ba,parent._username),parent._bonobouser,parent._sendername_txtmsg,parent._imgs[(int) (0)]);
parent._pchat.RemoveView();
 if (true) break;

case 13:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Coroutine behind pnlcontact_click: it leaves fullscreen if needed, then dials the owner's number
 * and closes the options menu.
 */
public static class ResumableSub_pnlContact_Click extends BA.ResumableSub {
public ResumableSub_pnlContact_Click(pg_showbono parent) {
this.parent = parent;
}
pg_showbono parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
parent.__c.LogImpl("55242881",BA.NumberToString(parent._pnlimage.getHeight()),0);
if (true) break;

case 1:
this.state = 6;
// A height of -1 is the fullscreen state set by fullscreen; calling fullscreen again restores the
// normal layout.
if (parent._pnlimage.getHeight()==-1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._fullscreen();
 if (true) break;

case 6:
this.state = 7;
// Yields once so the layout change takes effect before the phone action starts.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 10;
return;
case 10:
this.state = 7;
parent._lblphonecall_click();
parent._pnloptionsmenu.RemoveView();
 if (true) break;

case 7:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Same sequence as pnlContact_Click, but opens the SMS app instead of the dialer.
 */
public static class ResumableSub_pnlSms_Click extends BA.ResumableSub {
public ResumableSub_pnlSms_Click(pg_showbono parent) {
this.parent = parent;
}
pg_showbono parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
parent.__c.LogImpl("55308417",BA.NumberToString(parent._pnlimage.getHeight()),0);
if (true) break;

case 1:
this.state = 6;
if (parent._pnlimage.getHeight()==-1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._fullscreen();
 if (true) break;

case 6:
this.state = 7;
parent.__c.Sleep(ba,this,(int) (0));
this.state = 10;
return;
case 10:
this.state = 7;
parent._lblsms_click();
parent._pnloptionsmenu.RemoveView();
 if (true) break;

case 7:
this.state = -1;
if (true) break;

            }
        }
    }
}

/**
 * Each appearance restarts the rotation count from 0, so the next rotate click sets 90.
 */
public String _b4xpage_appear() throws Exception{
_angle_rotate = (int) (0);
return "";
}

/**
 * Runs once when the page is created: it loads the pgshowbono layout, then wires the touch image
 * view and gesture detector and prepares the chat and report helpers. The gesture listener is
 * attached to _imgtouch, so swipes arrive as gesture_ondrag and gesture_onfling.
 */
public String _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("pgshowbono",ba);
_imgtouch.Initialize(ba,"imgTouchEv");
_gd.SetOnGestureListener(ba,_imgtouch.getObject(),"gesture");
_chat._initialize(ba);
_report._initialize(ba);
return "";
}

/**
 * Leaving the page resets the image layout and zoom and empties the image cache.
 */
public String _b4xpage_disappear() throws Exception{
_hidepanelsanddeleteoldimgs();
return "";
}

/**
 * Moves forward with wrap-around, so with 3 images index 2 goes to 0, then loads that image from
 * the cache or the server.
 */
public String _btnnextimage_click() throws Exception{
if (_imgs.length-1>_img_downloaded_index) { 
_img_downloaded_index = (int) (_img_downloaded_index+1);
 }else {
_img_downloaded_index = (int) (0);
 };
_downloadimage(_localhost+"pics/"+_imgs[_img_downloaded_index],_imgtouch,_imgs[_img_downloaded_index]);
return "";
}

/**
 * Moves back with wrap-around: with 3 images, index 0 goes to 2.
 */
public String _btnprevimage_click() throws Exception{
if (_img_downloaded_index>0) { 
_img_downloaded_index = (int) (_img_downloaded_index-1);
 }else {
_img_downloaded_index = (int) (_imgs.length-1);
 };
_downloadimage(_localhost+"pics/"+_imgs[_img_downloaded_index],_imgtouch,_imgs[_img_downloaded_index]);
return "";
}

/**
 * Opens a tel: URI with ACTION_VIEW, so the dialer shows the number without placing the call. A
 * failure to start the activity is logged, and the method still returns normally.
 */
public String _call(String _phonenum) throws Exception{
IntentWrapper _n = null;
_n = new IntentWrapper();
_n.Initialize(_n.ACTION_VIEW,"tel:"+_phonenum);
try {
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_n.getObject()));
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("54587526",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}

/**
 * Sets the initial field values. _localhost is read from the main page here, so the main page must
 * exist before this page is initialized.
 */
public String _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_localhost = b4xpages._mainpage(ba)._localhost;
_linkreadspecial = _localhost+"showBono.php";
_lblbononame = new LabelWrapper();
_lblbonodesc = new LabelWrapper();
_lblstate = new LabelWrapper();
_lblbonobo = new LabelWrapper();
_lblphone = new LabelWrapper();
_btnnextimage = new ButtonWrapper();
_btnprevimage = new ButtonWrapper();
_imgtouch = new JSTouchImageView();
_pnlimage = new PanelWrapper();
_pnlinfo = new PanelWrapper();
// Empty list until split fills it.
_imgs = new String[(int) (0)];
Arrays.fill(_imgs,"");
_img_downloaded_index = 0;
_htreadspecialbono = new httpjob();
_gif = new b4xgifview();
_gif1 = new b4xgifview();
_lblnumimages = new LabelWrapper();
_idbono = 0;
_lblrotateimage = new LabelWrapper();
_gd = new GestureDetectorForB4A();
_dlx = 0f;
_bonobouser = "";
_chat = new cls_chat();
_pchat = new PanelWrapper();
_txtchatmsg = new EditTextWrapper();
_angle_rotate = 0;
_lblmore = new LabelWrapper();
_pnloptionsmenu = new PanelWrapper();
_report = new cls_report();
_username = "";
_lblchat = new LabelWrapper();
_pnlcontact = new PanelWrapper();
_pnlsms = new PanelWrapper();
_pnlmessage = new PanelWrapper();
_pnlreports = new PanelWrapper();
_pnloptions = new PanelWrapper();
_txtsendermsg = new EditTextWrapper();
_sendername_txtmsg = "";
return "";
}

/**
 * Shows the full text of the tapped label in a dialog; an empty label does nothing.
 */
public String _detail_click() throws Exception{
LabelWrapper _tempo = null;
_tempo = new LabelWrapper();
_tempo = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
if ((_tempo.getText()).equals("")) { 
if (true) return "";};
mdl_msgbox._msgbx(ba,_tempo.getText(),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (20),"",(int) (0),(int) (0),"",(int) (0),(int) (0),"","","");
return "";
}

/**
 * Starts the coroutine, which runs until its first wait and then returns to the caller.
 */
public void  _downloadimage(String _link,JSTouchImageView _imgview,String _name) throws Exception{
ResumableSub_downloadImage rsub = new ResumableSub_downloadImage(this,_link,_imgview,_name);
rsub.resume(ba, null);
}

/**
 * Both paths are made canonical, which resolves "." and ".." and symbolic links, and the target
 * must lie strictly inside base. Example: name "a.jpg" gives base/a.jpg and is accepted; "../x"
 * resolves outside, and an empty name resolves to base itself, so both are rejected.
 */
private boolean isInCacheFolder(String dir, String name) throws java.io.IOException {
java.io.File base = new java.io.File(dir).getCanonicalFile();
java.io.File target = new java.io.File(base, name).getCanonicalFile();
return target.getPath().startsWith(base.getPath() + java.io.File.separator);
}

/**
 * Toggles the image panel. A height above -1 means the normal layout, so it expands panel and
 * image to -1 (match parent) and returns True. Otherwise it restores the panel to full width with
 * a height equal to pnlinfo's top, shows pnlinfo and returns False. Example: pnlinfo at top 600
 * gives a panel 600 high and places _gif1 at 300.
 */
public boolean  _fullscreen() throws Exception{
if (_pnlimage.getHeight()>-1) { 
_imgtouch.ResetZoom();
_pnlinfo.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnlimage.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (-1),(int) (-1));
_imgtouch.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (-1),(int) (-1));
_btnnextimage.setHeight((int) (-1));
_btnprevimage.setHeight((int) (-1));
_gif1._mbase.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }
_imgtouch.ResetZoom();
_pnlimage.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_pnlinfo.getTop());
_imgtouch.SetLayoutAnimated((int) (0),(int) (0),_pnlimage.getTop(),(int) (-1),_pnlimage.getHeight());
_pnlinfo.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btnnextimage.setHeight((int) (-1));
_btnprevimage.setHeight((int) (-1));
_gif1._mbase.setTop((int) (_pnlimage.getHeight()/(double)2));
return anywheresoftware.b4a.keywords.Common.False;
}

/**
 * Remembers the latest drag x as the reference point for the next fling.
 */
public String _gesture_ondrag(float _x,float _y,Object _event) throws Exception{
_dlx = _x;
return "";
}

/**
 * Ignored when the navigation buttons are hidden, which split does for a single image, or while
 * the image is zoomed. A difference above 500 goes to the next image and one below -500 to the
 * previous; example: a drag at 100 and a fling at 700 give 600, the next image.
 */
public String _gesture_onfling(float _x,float _y,Object _fl,Object _sl) throws Exception{
if (_btnnextimage.getVisible()==anywheresoftware.b4a.keywords.Common.False || _imgtouch.IsZoomed()) { 
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.LogImpl("54390915",BA.NumberToString(_x-_dlx),0);
anywheresoftware.b4a.keywords.Common.LogImpl("54390916","flaged",0);
if (_x-_dlx>500) { 
_btnnextimage_click();
 };
if (_x-_dlx<-500) { 
_btnprevimage_click();
 };
return "";
}

/**
 * Back steps in order: reset the zoom, then leave fullscreen, then return to the main page and
 * drop earlier pages.
 */
public String _goback() throws Exception{
if (_imgtouch.IsZoomed()) { 
_imgtouch.ResetZoom();
 }else {
if (_pnlimage.getHeight()==-1) { 
_fullscreen();
 }else {
b4xpages._showpageandremovepreviouspages(ba,"MainPage");
 }};
return "";
}

/**
 * Restores the normal panel layout and zoom, and deletes every file in the download cache.
 */
public String _hidepanelsanddeleteoldimgs() throws Exception{
int _i = 0;
BA.IterableList _files = null;
_pnlimage.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_pnlinfo.getTop());
_imgtouch.ResetZoom();
// The first listing only tests for content; an empty folder skips the deletion loop.
if (anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/bonoPics/downloaded").getSize()>0) { 
// list once, then delete every entry of that list
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/bonoPics/downloaded");
final int size = _files.getSize();
for (_i = 0; _i < size; _i++) {
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/bonoPics/downloaded",BA.ObjectToString(_files.Get(_i)));
 }
 };
// The index is reset whether or not the folder held files, so the next bono starts at its first
// image.
_img_downloaded_index = (int) (0);
return "";
}

/**
 * Tapping the image toggles fullscreen.
 */
public String _imgtouchev_onitemclick() throws Exception{
_fullscreen();
return "";
}

/**
 * Must be called before the page is used; returns this page object.
 */
public Object _initialize(BA ba) throws Exception {
	innerInitialize(ba);
	return this;
}

/**
 * Has no body; job results are received by the WaitFor calls in ResumableSub_showBono and
 * ResumableSub_downloadImage.
 */
public void  _jobdone(httpjob _job) throws Exception{
}

/**
 * Starts the chat coroutine; the call returns when that coroutine first waits or ends.
 */
public void  _lblchat_click() throws Exception{
ResumableSub_lblChat_Click rsub = new ResumableSub_lblChat_Click(this);
rsub.resume(ba, null);
}

public String _lblinfomsgsendername_click() throws Exception{
mdl_msgbox._msgbx(ba,"پیام با این نام ارسال خواهد شد و اختیاری است",anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (14),"",(int) (0),(int) (0),"",anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (14),"","","");
return "";
}

/**
 * Builds a new full-screen options overlay on every call, using the event prefix pnlOptionsEv so
 * that tapping outside the options runs pnloptionsev_click.
 */
public String _lblmore_click() throws Exception{
_pnloptionsmenu = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba,"pnlOptionsEv").getObject());
_pnloptionsmenu.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_pnloptionsmenu.LoadLayout("pgoptions",ba);
_root.AddView((android.view.View)(_pnloptionsmenu.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
// without a phone number only the message option is offered
if ((_lblphone.getText().trim()).equals("")) { 
_pnlmessage.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pnlsms.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnlcontact.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Height is the reports row plus 80 dip here, and plus 220 dip when call and SMS are also shown.
_pnloptions.setHeight((int) (_pnlreports.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))));
 }else {
_pnlmessage.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pnlsms.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pnlcontact.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pnloptions.setHeight((int) (_pnlreports.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220))));
 };
return "";
}

/**
 * A truncated number containing "..." is expanded from the tag on the first tap, and a later tap
 * shows it in a dialog. Numbers of four characters or fewer are never truncated, so their first
 * tap opens the dialog.
 */
public String _lblphone_click() throws Exception{
if ((_lblphone.getText()).equals("")) { 
if (true) return "";};
if (_lblphone.getText().contains("...")) { 
_lblphone.setText(BA.ObjectToCharSequence(_lblphone.getTag()));
 }else {
mdl_msgbox._msgbx(ba,_lblphone.getText(),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (20),"",(int) (0),(int) (0),"",(int) (0),(int) (0),"","","");
 };
return "";
}

/**
 * Restores the full number from the tag before dialing, since the label may hold only the
 * shortened form.
 */
public String _lblphonecall_click() throws Exception{
_lblphone.setText(BA.ObjectToCharSequence(_lblphone.getTag()));
_call(_lblphone.getText());
return "";
}

/**
 * Each click adds 90 degrees to the absolute rotation of pnlimage: 90, 180, 270, 360 and so on.
 */
public String _lblrotateimage_click() throws Exception{
_angle_rotate = (int) (_angle_rotate+90);
_setrotation((ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_pnlimage.getObject()))),(float) (_angle_rotate));
return "";
}

/**
 * Starts the send coroutine.
 */
public void  _lblsendmsg_click() throws Exception{
ResumableSub_lblSendMsg_Click rsub = new ResumableSub_lblSendMsg_Click(this);
rsub.resume(ba, null);
}

public String _lblsms_click() throws Exception{
_lblphone.setText(BA.ObjectToCharSequence(_lblphone.getTag()));
_sms(_lblphone.getText());
return "";
}

/**
 * Has no body; dialog answers are received by the WaitFor calls on msgbox_result.
 */
public void  _msgbox_result(int _result) throws Exception{
}

/**
 * Tapping the chat panel background closes the keyboard and hides the panel, which stays attached
 * to root.
 */
public String _pchatev_click() throws Exception{
mdl_keyboard._closekeyboard(ba);
_pchat.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}

public void  _pnlcontact_click() throws Exception{
ResumableSub_pnlContact_Click rsub = new ResumableSub_pnlContact_Click(this);
rsub.resume(ba, null);
}

/**
 * Starts the chat coroutine, then removes the options overlay at once without waiting for the
 * coroutine to finish.
 */
public String _pnlmessage_click() throws Exception{
_lblchat_click();
_pnloptionsmenu.RemoveView();
return "";
}

/**
 * Tapping outside the options hides the overlay without removing it.
 */
public String _pnloptionsev_click() throws Exception{
_pnloptionsmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}

/**
 * Initializes the report helper again on each click, fills in this bono and its owner, shows the
 * report panel on root and hides the options overlay.
 */
public String _pnlreports_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("55177345",BA.NumberToString(1),0);
_report._initialize(ba);
_report._idtoreport = _idbono;
_report._baduser = _bonobouser;
// report type 0: bono
_report._reporttype = (int) (0);
_report._createpanelreport(_root);
_pnloptionsmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}

public void  _pnlsms_click() throws Exception{
ResumableSub_pnlSms_Click rsub = new ResumableSub_pnlSms_Click(this);
rsub.resume(ba, null);
}

/**
 * Calls View.setRotation through JavaObject; the angle is absolute, not added to the current
 * rotation.
 */
public String _setrotation(ConcreteViewWrapper _v,float _degrees) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v.getObject());
_jo.RunMethod("setRotation",new Object[]{(Object)(_degrees)});
return "";
}

/**
 * Displays a bono by id by starting the loading coroutine.
 */
public void  _showbono(int _id) throws Exception{
ResumableSub_showBono rsub = new ResumableSub_showBono(this,_id);
rsub.resume(ba, null);
}

/**
 * Opens an sms: URI; as in call, a failure to start is only logged.
 */
public String _sms(String _phonenum) throws Exception{
IntentWrapper _n = null;
_n = new IntentWrapper();
_n.Initialize(_n.ACTION_VIEW,"sms:"+_phonenum);
try {
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_n.getObject()));
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("54653062",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}

/**
 * Splits the reply into at least ten fields: name, description, bo, day, month, year, encrypted
 * phone, space-separated image names, encrypted owner and numeric id. It then fills the labels,
 * decides which owner-only and navigation controls are visible, and starts the download of the
 * current image.
 */
public String _split(String _str) throws Exception{
String[] _rslt = null;
String _name = "";
String _desc = "";
String _bo = "";
String _day = "";
String _month = "";
String _year = "";
String _phone = "";
String _img = "";
// fields of the server reply are separated by "<#>"
_rslt = anywheresoftware.b4a.keywords.Common.Regex.Split("<#>",_str);
_name = _rslt[(int) (0)];
_desc = _rslt[(int) (1)];
_bo = _rslt[(int) (2)];
_day = _rslt[(int) (3)];
_month = _rslt[(int) (4)];
_year = _rslt[(int) (5)];
_phone = _rslt[(int) (6)];
_img = _rslt[(int) (7)];
anywheresoftware.b4a.keywords.Common.LogImpl("53670027",_img,0);
_lblbononame.setText(BA.ObjectToCharSequence(_name));
_lblbonodesc.setText(BA.ObjectToCharSequence(_desc));
_lblbonobo.setText(BA.ObjectToCharSequence(_bo));
_lblstate.setText(BA.ObjectToCharSequence(_day+"-"+_month+"-"+_year));
// The decrypted number is kept in the tag; the label text may be a shortened form, and call and
// SMS read the tag.
_lblphone.setTag((Object)(mdl_encrypt._dec(ba,_phone)));
// show only the first digits of the phone number until it is tapped
if (BA.ObjectToString(_lblphone.getTag()).length()>4) { 
// Example: "123456789" is shown as "1234...".
_lblphone.setText(BA.ObjectToCharSequence(BA.ObjectToString(_lblphone.getTag()).substring((int) (0),(int) (4))+"..."));
 }else {
_lblphone.setText(BA.ObjectToCharSequence(_lblphone.getTag()));
 };
_bonobouser = _rslt[(int) (8)];
// Parsed as a double and then truncated, so "12" and "12.0" both give 12.
_idbono = (int)(Double.parseDouble(_rslt[(int) (9)]));
anywheresoftware.b4a.keywords.Common.LogImpl("53670050",_username,0);
anywheresoftware.b4a.keywords.Common.LogImpl("53670051",mdl_encrypt._dec(ba,_bonobouser),0);
// options and chat are offered only for bonos of other users
if ((_username).equals(mdl_encrypt._dec(ba,_bonobouser)) == false) { 
_lblmore.SetVisibleAnimated((int) (100),anywheresoftware.b4a.keywords.Common.True);
_lblchat.SetVisibleAnimated((int) (100),anywheresoftware.b4a.keywords.Common.True);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("53670062",_img,0);
// Split on single spaces; each name serves both as the URL suffix and as the cache file name.
_imgs = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_img);
anywheresoftware.b4a.keywords.Common.LogImpl("53670064",BA.NumberToString(_imgs.length),0);
_lblnumimages.setText(BA.ObjectToCharSequence(_imgs.length));
_lblnumimages.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
_lblrotateimage.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
_pnlinfo.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
// Navigation buttons are shown only for more than one image; gesture_onfling checks their
// visibility too.
if (_imgs.length>1) { 
_btnnextimage.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.True);
_btnprevimage.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.True);
 }else {
_btnnextimage.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.False);
_btnprevimage.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.False);
 };
// Starts at the current index. hidepanelsanddeleteoldimgs sets it back to 0 when the page
// disappears.
_downloadimage(_localhost+"pics/"+_imgs[_img_downloaded_index],_imgtouch,_imgs[_img_downloaded_index]);
return "";
}
}
