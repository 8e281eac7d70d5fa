/*
 * Shows a page listing gifts that have already been given away, loaded from a server, and lets the
 * user delete entries after confirming. fetchGranteds posts the encrypted active user name, and
 * splitgranteds turns the reply into an overlay panel and placeholder list items, each carrying
 * its server id as the list value and its other fields in the panel tag. clv_visiblerangechanged
 * fills each item from that tag the first time it scrolls into view. lblDelete_Click stores the
 * chosen index and id in shared fields and then calls deleteData, which posts the id and removes
 * the row on success.
 */
package brariro.fakhrsoft.co;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.util.HashMap;

public class pg_granteds extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub-name-to-method table is loaded once per class and reused by every later
     * instance.
     */
    private static HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The ba null check makes repeated _initialize calls on the same instance skip building a
        // second BA.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "brariro.fakhrsoft.co.pg_granteds");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals are set up through reflection; otherwise they run as the
        // class_globals event, so fields get their defaults before any page event.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", pg_granteds.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public String _localhost = "";
public String _linkgranteds = "";
public String _linkthumbnailsimages = "";
public String _linkdeletegranted = "";
public anywheresoftware.b4a.objects.PanelWrapper _pnlgranteds = null;
public b4a.example3.customlistview _clv = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbluploaddate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbononame = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbonodesc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcity = null;
public String[] _label = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnumall = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbljumpup = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbljumpdown = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnoimages = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlimage = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlitem = null;
public b4xgifview _gif = null;
/**
 * Written by lblDelete_Click and read by deleteData; these two fields are the only channel between
 * them.
 */
public int _indextodel = 0;
/**
 * Server id of the item to delete, taken from the list value that splitgranteds stored with
 * _clv._add.
 */
public int _idtodel = 0;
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
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stored first so that Sender inside the called sub refers to the view that raised the event.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
// Only B4XPAGE_CREATED is dispatched directly; any other name returns SubNotFound and is left to
// the BA runtime.
return BA.SubDelegator.SubNotFound;
	}

public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
// The root must be stored before LoadLayout, because splitgranteds later adds its overlay panel to
// this same view.
_root = _root1;
_root.LoadLayout("pggranteds",ba);
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
// Depends on the main page already existing. A base of "base/" gives "base/granteds.php",
// "base/pics/thumbnails/" and "base/deleteGranted.php".
_localhost = _b4xpages._mainpage(ba)._localhost;
_linkgranteds = "";
_linkgranteds = _localhost+"granteds.php";
_linkthumbnailsimages = "";
_linkthumbnailsimages = _localhost+"pics/thumbnails/";
_linkdeletegranted = "";
_linkdeletegranted = _localhost+"deleteGranted.php";
_pnlgranteds = new anywheresoftware.b4a.objects.PanelWrapper();
_clv = new b4a.example3.customlistview();
_lbluploaddate = new anywheresoftware.b4a.objects.LabelWrapper();
_lblbononame = new anywheresoftware.b4a.objects.LabelWrapper();
_lblbonodesc = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcity = new anywheresoftware.b4a.objects.LabelWrapper();
_label = new String[(int) (0)];
java.util.Arrays.fill(_label,"");
_lblnumall = new anywheresoftware.b4a.objects.LabelWrapper();
_lbljumpup = new anywheresoftware.b4a.objects.LabelWrapper();
_lbljumpdown = new anywheresoftware.b4a.objects.LabelWrapper();
_lblnoimages = new anywheresoftware.b4a.objects.LabelWrapper();
_pnlimage = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlitem = new anywheresoftware.b4a.objects.PanelWrapper();
_gif = new b4xgifview();
_indextodel = 0;
_idtodel = 0;
return "";
}
public String  _clv_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("517498113",BA.ObjectToString(_value),0);
// Tapping any row only shows an informational message box. No navigation or selection takes place.
_mdl_msgbox._msgbx(ba,"هدایای این بخش اهدا شده و دیگر در دسترس نیستند",anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (16),"",(int) (0),(int) (0),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf05a))),anywheresoftware.b4a.keywords.Common.Colors.LightGray,(int) (15),"","","");
return "";
}
public String  _clv_visiblerangechanged(int _firstindex,int _lastindex) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
String[] _imagename = null;
{
final int step3 = 1;
final int limit3 = _lastindex;
// Both bounds are inclusive and the step is fixed at 1. A visible range of 3..5 visits panels 3, 4
// and 5.
for (int _i = _firstindex ;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3)) ) {
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = _clv._getpanel(_i);
// item layouts are loaded lazily, only once per panel
if (_p.getNumberOfViews()==0) { 
// Loading the item layout rebinds the class label and panel fields to this item's new views, so
// the setText calls below target this row only.
_p.LoadLayout("item_granteds",ba);
// The tag must hold five <#>-separated fields: name, description, city, space-separated image
// names, upload date. Fewer fields make the indexing below throw.
_label = anywheresoftware.b4a.keywords.Common.Regex.Split("<#>",BA.ObjectToString(_p.getTag()));
_lblbononame.setText(BA.ObjectToCharSequence(_label[(int) (0)]));
_lblbonodesc.setText(BA.ObjectToCharSequence(_label[(int) (1)]));
_lblcity.setText(BA.ObjectToCharSequence(_label[(int) (2)]));
_lbluploaddate.setText(BA.ObjectToCharSequence(_mdl_farsidate._persiandatetime(ba,_label[(int) (4)],anywheresoftware.b4a.keywords.Common.True)));
// Example: "a.jpg b.jpg" splits into two names, so the count label shows 2 and the thumbnail loads
// from the thumbnail base plus "a.jpg".
_imagename = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_label[(int) (3)]);
_lblnoimages.setText(BA.ObjectToCharSequence(_imagename.length));
_b4xpages._mainpage(ba)._mediamanager._setmedia((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _pnlimage.getObject()),_linkthumbnailsimages+_imagename[(int) (0)]);
// The placeholder was 230dip; the row is resized to the loaded item panel's height plus 20dip so
// the list spacing matches the real content.
_p.setHeight((int) (_pnlitem.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_clv._resizeitem(_i,_p.getHeight());
 };
 }
};
// Runs once per range change, after every visible item has requested its thumbnail.
_b4xpages._mainpage(ba)._mediamanager._trimmediacache();
return "";
}
public void  _deletedata() throws Exception{
ResumableSub_deleteData rsub = new ResumableSub_deleteData(this);
rsub.resume(ba, null);
}
public static class ResumableSub_deleteData extends BA.ResumableSub {
public ResumableSub_deleteData(brariro.fakhrsoft.co.pg_granteds parent) {
this.parent = parent;
}
brariro.fakhrsoft.co.pg_granteds parent;
brariro.fakhrsoft.co.httpjob _htdeletebono = null;
brariro.fakhrsoft.co.httpjob _job = null;
String _res = "";
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each WaitFor returns out of resume. The runtime calls resume again with the result, and the
    // switch picks up at the saved state.
    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//try
this.state = 18;
// catchState 17 routes any exception thrown between here and state 18 to the connection-error
// message in case 17.
this.catchState = 17;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 17;
_htdeletebono = new brariro.fakhrsoft.co.httpjob();
_htdeletebono._initialize(ba,"",parent);
// The panel is captured before the request is sent. After the wait, the row is found again from
// this view, so the removal still hits the right row if indexes shifted meanwhile.
_p = parent._clv._getpanel(parent._indextodel);
// Only the id is sent. Its value comes from _idtodel, set by lblDelete_Click.
_htdeletebono._poststring(parent._linkdeletegranted,"fetch=&id="+BA.NumberToString(parent._idtodel));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_htdeletebono));
this.state = 19;
return;
case 19:
this.state = 4;
_job = (brariro.fakhrsoft.co.httpjob) result[0];
;
if (true) break;

case 4:
//if
this.state = 15;
if (_job._success) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
this.state = 7;
_res = _job._getstring().trim();
if (true) break;

case 7:
//if
this.state = 12;
// The trimmed reply must equal "Delete Success" exactly. Any other text, including a different
// case, takes the error branch.
if (_res.equals("Delete Success")) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
// Looks up the current index of the captured panel instead of reusing _indextodel, then updates
// the total label to the new size.
parent._clv._removeat(parent._clv._getitemfromview(_p));
parent._lblnumall.setText(BA.ObjectToCharSequence(parent._clv._getsize()));
parent._mdl_msgbox._msgbx(ba,"حذف شد",anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00c))),parent._mdl_msgbox._blue,parent._mdl_msgbox._iconsize,"","","");
 if (true) break;

case 11:
this.state = 12;
parent._mdl_msgbox._msgbx(ba,"خطا در حذف",anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d))),parent._mdl_msgbox._red,parent._mdl_msgbox._iconsize,"","","");
 if (true) break;

case 12:
this.state = 15;
;
 if (true) break;

case 14:
this.state = 15;
parent._mdl_msgbox._msgbx(ba,"عدم ارتباط",anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf05a))),anywheresoftware.b4a.keywords.Common.Colors.LightGray,(int) (20),"","","");
 if (true) break;

case 15:
this.state = 18;
;
// Reached on success, failure and server-error paths alike, so the job is released after each
// completed request.
_job._release();
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
parent._mdl_msgbox._msgbx(ba,"خطا در اتصال",anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf05a))),anywheresoftware.b4a.keywords.Common.Colors.LightGray,(int) (20),"","","");
 if (true) break;
if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
;
if (true) break;

                }
            }
        }
        catch (Exception e) {
            // With no active try region the exception propagates. Otherwise control jumps to the
            // catch state and the exception is recorded for later retrieval.
            if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
    }
    }

}
public void  _fetchgranteds() throws Exception{
ResumableSub_fetchGranteds rsub = new ResumableSub_fetchGranteds(this);
rsub.resume(ba, null);
}
public static class ResumableSub_fetchGranteds extends BA.ResumableSub {
public ResumableSub_fetchGranteds(brariro.fakhrsoft.co.pg_granteds parent) {
this.parent = parent;
}
brariro.fakhrsoft.co.pg_granteds parent;
brariro.fakhrsoft.co.httpjob _htgranteds = null;
brariro.fakhrsoft.co.httpjob _job = null;
String _res = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
// The list is cleared before the try region starts, so a refresh empties it even if the request
// later fails.
parent._clv._clear();
if (true) break;

case 1:
//try
this.state = 14;
this.catchState = 13;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 13;
// The count and jump labels stay hidden while loading; splitgranteds fades them back in once items
// exist.
parent._lblnumall.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._lbljumpup.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._lbljumpdown.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._mdl_gifload._startgif(ba,parent._gif,"loading1.gif");
_htgranteds = new brariro.fakhrsoft.co.httpjob();
_htgranteds._initialize(ba,"",parent);
// The active user name is encrypted by mdl_encrypt before being posted as the username parameter.
_htgranteds._poststring(parent._linkgranteds,"fetch=&username="+parent._mdl_encrypt._enc(ba,parent._mdl_init._activeuser(ba)));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_htgranteds));
this.state = 15;
return;
case 15:
this.state = 4;
_job = (brariro.fakhrsoft.co.httpjob) result[0];
;
if (true) break;

case 4:
//if
this.state = 11;
if (_job._success) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 12:
this.state = 11;
// The loading animation is stopped on both the failure and success branches before any message or
// parsing.
parent._mdl_gifload._stopgif(ba,parent._gif);
parent._mdl_msgbox._msgbx(ba,"عدم ارتباط",anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf05a))),anywheresoftware.b4a.keywords.Common.Colors.LightGray,(int) (20),"","","");
 if (true) break;

case 6:
this.state = 7;
parent._mdl_gifload._stopgif(ba,parent._gif);
_res = _job._getstring().trim();
anywheresoftware.b4a.keywords.Common.LogImpl("517170449",_job._getstring(),0);
if (true) break;

case 7:
//if
this.state = 10;
// "nothing" is the empty-result marker. That branch shows a message, releases the job and returns
// directly, skipping splitgranteds.
if (_res.equals("nothing")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent._mdl_msgbox._msgbx(ba,"اهدا شده ای وجود ندارد",anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf06b))),anywheresoftware.b4a.keywords.Common.Colors.Gray,parent._mdl_msgbox._iconsize,"","","");
_job._release();
return;

case 10:
this.state = 11;
// Runs while catchState is still 13, so a parse exception inside splitgranteds ends in the
// connection-error message of case 13.
parent._splitgranteds(_res);
 if (true) break;

case 11:
this.state = 14;
;
_job._release();
 if (true) break;

case 13:
this.state = 14;
this.catchState = 0;
parent._mdl_msgbox._msgbx(ba,"خطا در اتصال",anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf05a))),anywheresoftware.b4a.keywords.Common.Colors.LightGray,(int) (20),"","","");
 if (true) break;
if (true) break;

case 14:
this.state = -1;
this.catchState = 0;
;
if (true) break;

                }
            }
        }
        catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
    }
    }

}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public void  _jobdone(brariro.fakhrsoft.co.httpjob _job) throws Exception{
}
public String  _lblback_click() throws Exception{
// The previous page is shown before this one is closed.
_b4xpages._showpage(ba,"page mybonos");
_b4xpages._closepage(ba,this);
return "";
}
public void  _lbldelete_click() throws Exception{
ResumableSub_lblDelete_Click rsub = new ResumableSub_lblDelete_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_lblDelete_Click extends BA.ResumableSub {
public ResumableSub_lblDelete_Click(brariro.fakhrsoft.co.pg_granteds parent) {
this.parent = parent;
}
brariro.fakhrsoft.co.pg_granteds parent;
anywheresoftware.b4a.objects.B4XViewWrapper _sender = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
// Sender is the delete label inside a row, and getitemfromview maps it to that row's index.
_sender = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(ba));
parent._indextodel = parent._clv._getitemfromview(_sender);
parent._idtodel = (int) (BA.ObjectToNumber(parent._clv._getvalue(parent._indextodel)));
anywheresoftware.b4a.keywords.Common.LogImpl("517629188",BA.NumberToString(parent._indextodel),0);
anywheresoftware.b4a.keywords.Common.LogImpl("517629189",BA.NumberToString(parent._idtodel),0);
parent._mdl_msgbox._msgbx(ba,"برای همیشه از لیست حذف خواهد شد",anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf1f8))),parent._mdl_msgbox._red,parent._mdl_msgbox._iconsize,"حذف","انصراف","");
// Execution pauses until a msgbox_result event arrives. Its integer argument is the dialog
// response read in state 5.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
// This state machine has no try region, so an exception here or later propagates to the caller.
_result = (Integer) result[0];
;
if (true) break;

case 1:
//if
this.state = 4;
// Only the positive button proceeds to delete; cancelling leaves the list and both shared fields
// untouched.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The index is looked up again after the dialog, then deleteData reads _indextodel and _idtodel.
parent._indextodel = parent._clv._getitemfromview(_sender);
parent._deletedata();
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

                }
            }
    }

}
public String  _lbljumpdown_click() throws Exception{
// Guards against an empty list, where size-1 would be -1. With 5 items it jumps to index 4.
if (_clv._getsize()>0) { 
_clv._jumptoitem((int) (_clv._getsize()-1));
 };
return "";
}
public String  _lbljumpup_click() throws Exception{
if (_clv._getsize()>0) { 
_clv._jumptoitem((int) (0));
 };
return "";
}
public String  _lblrefresh_click() throws Exception{
_fetchgranteds();
return "";
}
public void  _msgbox_result(int _result) throws Exception{
}
public String  _pnlgrantedsev_click() throws Exception{
// Handler for the overlay created in splitgranteds with the event name pnlGrantedsEv; clicking it
// hides the whole list overlay.
_pnlgranteds.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _splitgranteds(String _res) throws Exception{
String _p = "";
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
String[] _spl = null;
int _id = 0;
String _name = "";
String _desc = "";
String _city = "";
String _imagesname = "";
String _uploaddate = "";
// Any previous overlay is removed first, so repeated refreshes do not stack full-screen panels on
// the root.
if (_pnlgranteds.IsInitialized()) { 
_pnlgranteds.RemoveView();};
_pnlgranteds = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_xui.CreatePanel(ba,"pnlGrantedsEv").getObject()));
// The overlay covers 100% of the width and height and is added at the root's origin.
_pnlgranteds.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_pnlgranteds.LoadLayout("pgGranteds",ba);
_root.AddView((android.view.View)(_pnlgranteds.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
// records are separated by "<br>", fields by "<#>": id, name, desc, city, image names, upload date
{
final String[] group5 = anywheresoftware.b4a.keywords.Common.Regex.Split("<br>",_res);
final int groupLen5 = group5.length
;int index5 = 0;
;
// Each record becomes one list item, added in server order.
for (; index5 < groupLen5;index5++){
_p = group5[index5];
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_xui.CreatePanel(ba,"").getObject()));
// A fixed 230dip placeholder height lets the list lay out before the item layout is loaded.
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (230)));
_spl = anywheresoftware.b4a.keywords.Common.Regex.Split("<#>",_p);
// The id is parsed as a double and then truncated, so "7" and "7.0" both give 7. A non-numeric
// first field throws.
_id = (int)(Double.parseDouble(_spl[(int) (0)]));
_name = _spl[(int) (1)];
_desc = _spl[(int) (2)];
_city = _spl[(int) (3)];
_imagesname = _spl[(int) (4)];
_uploaddate = _spl[(int) (5)];
// The id becomes the item's value, later read back by lblDelete_Click through _clv._getvalue.
_clv._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _pnl.getObject()),_id);
// The id is left out of the tag, so clv_visiblerangechanged sees the name at index 0 and the
// upload date at index 4.
_pnl.setTag((Object)(_name+"<#>"+_desc+"<#>"+_city+"<#>"+_imagesname+"<#>"+_uploaddate));
 }
};
_lblnumall.setText(BA.ObjectToCharSequence(_clv._getsize()));
// Count and jump labels fade in over 500 ms after all records are added, reversing the hiding done
// in fetchGranteds.
_lblnumall.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
_lbljumpup.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
_lbljumpdown.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
