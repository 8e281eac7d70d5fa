package brariro.fakhrsoft.co;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * The page listing the active user's items. Rows load lazily as they scroll into view, and delete,
 * donate and edit actions act on the row whose button was clicked.
 */
public class pg_mybonos extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances, so the reflective sub lookup is built only once, by the first
     * instance that initializes.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "brariro.fakhrsoft.co.pg_mybonos");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode, Class_Globals is invoked by reflection; otherwise it is raised as an
        // event through BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", pg_mybonos.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    public String _localhost = "";
    public String _linkuserbonos = "";
    public String _linkthumbnailsimages = "";
    public String _linkdeletebono = "";
    public String _linkdonatebono = "";
    public b4a.example3.customlistview _clv = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lblbononame = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lblbonodesc = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lblcity = null;
    public int _idtoedit = 0;
    public anywheresoftware.b4a.objects.LabelWrapper _lbluploaddate = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _imgvconfirmst = null;
    /**
     * idtoDel/indextoDel and idtoDonate/indextoDonate are set by the click handlers before the
     * confirmation dialog, and the index again from the clicked row when the user confirms.
     * DeleteData and Donated keep that row's panel when the request is sent and remove the row
     * holding it when the server replies, so other rows removed meanwhile don't shift it.
     */
    public int _idtodel = 0;
    public int _indextodel = 0;
    public int _idtodonate = 0;
    public int _indextodonate = 0;
    /**
     * Holds the fields of the row being filled, split from the panel Tag: 0 name, 1 description, 2
     * city, 3 space-separated image names, 4 formatted upload date, 5 confirm status. The server
     * record is reordered into this layout in SplitAllBonos.
     */
    public String[] _label = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lblnoimages = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lblnumall = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lblrefresh = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlitem = null;
    public brariro.fakhrsoft.co.b4xgifview _gif = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlimage = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbljumpup = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbljumpdown = null;
    public String _activeuser = "";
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
 * Thumbnails are re-applied only when the list has rows. The list is fetched again only when the
 * add page reports an upload.
 */
public String  _b4xpage_appear() throws Exception{
 //BA.debugLineNum = 70;BA.debugLine="Private Sub B4XPage_Appear";
 //BA.debugLineNum = 71;BA.debugLine="If clv.GetSize > 0 Then";
if (_clv._getsize()>0) { 
 //BA.debugLineNum = 72;BA.debugLine="RefreshCLVItems";
_refreshclvitems();
 };
 //BA.debugLineNum = 75;BA.debugLine="If B4XPages.MainPage.pgaddbono.UploadStatus Th";
if (_b4xpages._mainpage(ba)._pgaddbono._uploadstatus) { 
 //BA.debugLineNum = 76;BA.debugLine="FetchMyBonos";
_fetchmybonos();
 };
 //BA.debugLineNum = 78;BA.debugLine="End Sub";
return "";
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
 //BA.debugLineNum = 54;BA.debugLine="Private Sub B4XPage_Created (Root1 As B4XView)";
 //BA.debugLineNum = 55;BA.debugLine="Root = Root1";
_root = _root1;
 //BA.debugLineNum = 57;BA.debugLine="Root.LoadLayout(\"pgMyBonos\")";
_root.LoadLayout("pgMyBonos",ba);
 //BA.debugLineNum = 61;BA.debugLine="End Sub";
return "";
}
/**
 * The add page is shown first and then reset for a new item.
 */
public String  _btnadd_click() throws Exception{
 //BA.debugLineNum = 107;BA.debugLine="Sub btnADD_Click";
 //BA.debugLineNum = 108;BA.debugLine="B4XPages.ShowPage(\"page addbono\")";
_b4xpages._showpage(ba,"page addbono");
 //BA.debugLineNum = 109;BA.debugLine="B4XPages.MainPage.pgaddbono.InitializeToAdd";
_b4xpages._mainpage(ba)._pgaddbono._initializetoadd();
 //BA.debugLineNum = 110;BA.debugLine="End Sub";
return "";
}
public String  _btnback_click() throws Exception{
 //BA.debugLineNum = 103;BA.debugLine="Sub btnBack_Click";
 //BA.debugLineNum = 104;BA.debugLine="B4XPages.ShowPageAndRemovePreviousPages(\"MainPag";
_b4xpages._showpageandremovepreviouspages(ba,"MainPage");
 //BA.debugLineNum = 105;BA.debugLine="End Sub";
return "";
}
/**
 * All server links are built by appending file names to MainPage.localhost, so that value must
 * already end with the path separator, and MainPage must exist before this page is created.
 */
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 5;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 7;BA.debugLine="Private Root As B4XView";
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
 //BA.debugLineNum = 8;BA.debugLine="Private xui As XUI";
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
 //BA.debugLineNum = 12;BA.debugLine="localhost = B4XPages.MainPage.localhost";
_localhost = _b4xpages._mainpage(ba)._localhost;
 //BA.debugLineNum = 13;BA.debugLine="linkUserBonos = localhost & \"userBonos.php\"";
_linkuserbonos = _localhost+"userBonos.php";
 //BA.debugLineNum = 14;BA.debugLine="linkThumbnailsImages = localhost & \"pics/thumbnai";
_linkthumbnailsimages = _localhost+"pics/thumbnails/";
 //BA.debugLineNum = 15;BA.debugLine="linkDeleteBono = localhost & \"DeleteBono.php\"";
_linkdeletebono = _localhost+"DeleteBono.php";
 //BA.debugLineNum = 16;BA.debugLine="linkDonateBono = localhost & \"donated.php\"";
_linkdonatebono = _localhost+"donated.php";
 //BA.debugLineNum = 17;BA.debugLine="Private clv As CustomListView";
_clv = new b4a.example3.customlistview();
 //BA.debugLineNum = 19;BA.debugLine="Private lblbononame As Label";
_lblbononame = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 20;BA.debugLine="Private lblbonodesc As Label";
_lblbonodesc = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 21;BA.debugLine="Private lblcity As Label";
_lblcity = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 23;BA.debugLine="Private idtoEdit As Int";
_idtoedit = 0;
 //BA.debugLineNum = 24;BA.debugLine="Private lbluploaddate As Label";
_lbluploaddate = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 25;BA.debugLine="Private imgvconfirmst As ImageView";
_imgvconfirmst = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 26;BA.debugLine="Private idtoDel, indextoDel, idtoDonate, indextoD";
_idtodel = 0;
_indextodel = 0;
_idtodonate = 0;
_indextodonate = 0;
 //BA.debugLineNum = 27;BA.debugLine="Dim label() As String";
_label = new String[(int) (0)];
// The array has zero length here, so the fill changes nothing; the real content comes from
// Regex.Split.
java.util.Arrays.fill(_label,"");
 //BA.debugLineNum = 28;BA.debugLine="Private lblnoimages, lblnumall, lblrefresh As Lab";
_lblnoimages = new anywheresoftware.b4a.objects.LabelWrapper();
_lblnumall = new anywheresoftware.b4a.objects.LabelWrapper();
_lblrefresh = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 29;BA.debugLine="Private pnlitem As Panel";
_pnlitem = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 30;BA.debugLine="Private gif As B4XGifView";
_gif = new brariro.fakhrsoft.co.b4xgifview();
 //BA.debugLineNum = 31;BA.debugLine="Private pnlimage As Panel";
_pnlimage = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 32;BA.debugLine="Private lbljumpup, lbljumpdown As Label";
_lbljumpup = new anywheresoftware.b4a.objects.LabelWrapper();
_lbljumpdown = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 34;BA.debugLine="Dim activeUser As String";
_activeuser = "";
 //BA.debugLineNum = 35;BA.debugLine="End Sub";
return "";
}
/**
 * Value is the item id stored by clv.Add in SplitAllBonos.
 */
public String  _clv_itemclick(int _index,Object _value) throws Exception{
 //BA.debugLineNum = 87;BA.debugLine="Private Sub clv_ItemClick (Index As Int, Value As";
 //BA.debugLineNum = 88;BA.debugLine="B4XPages.ShowPage(\"page showBono\")";
_b4xpages._showpage(ba,"page showBono");
 //BA.debugLineNum = 89;BA.debugLine="B4XPages.MainPage.pgshowbono.showBono(Value)";
_b4xpages._mainpage(ba)._pgshowbono._showbono((int)(BA.ObjectToNumber(_value)));
 //BA.debugLineNum = 90;BA.debugLine="End Sub";
return "";
}
/**
 * Fires as the list scrolls and fills each row's panel only on its first appearance: a panel with
 * no child views has not loaded "item_mybonos" yet, so rows already filled are skipped and keep
 * their texts and status icon.
 */
public String  _clv_visiblerangechanged(int _first,int _last) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
 //BA.debugLineNum = 112;BA.debugLine="Private Sub clv_VisibleRangeChanged (first As Int,";
 //BA.debugLineNum = 114;BA.debugLine="For i = first To Last";
{
final int step5 = 1;
final int limit5 = _last;
// The step is fixed at 1, so the loop runs from first to last inclusive. When first is greater
// than last, it runs no times.
for (int _i = _first ;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5);_i = ((int)(0 + _i + step5)) ) {
 //BA.debugLineNum = 116;BA.debugLine="Dim p As B4XView";
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
 //BA.debugLineNum = 117;BA.debugLine="p= clv.GetPanel(i)";
_p = _clv._getpanel(_i);
 //BA.debugLineNum = 118;BA.debugLine="If p.NumberOfViews = 0 Then";
if (_p.getNumberOfViews()==0) { 
 //BA.debugLineNum = 119;BA.debugLine="p.LoadLayout(\"item_mybonos\")";
_p.LoadLayout("item_mybonos",ba);
 //BA.debugLineNum = 120;BA.debugLine="Label = Regex.Split(\"<#>\",p.Tag)";
_label = anywheresoftware.b4a.keywords.Common.Regex.Split("<#>",BA.ObjectToString(_p.getTag()));
 //BA.debugLineNum = 122;BA.debugLine="lblbononame.Text= label(0)";
_lblbononame.setText(BA.ObjectToCharSequence(_label[(int) (0)]));
 //BA.debugLineNum = 123;BA.debugLine="lblbonodesc.Text= label(1)";
_lblbonodesc.setText(BA.ObjectToCharSequence(_label[(int) (1)]));
 //BA.debugLineNum = 124;BA.debugLine="lblcity.Text= label(2)";
_lblcity.setText(BA.ObjectToCharSequence(_label[(int) (2)]));
 //BA.debugLineNum = 125;BA.debugLine="lbluploaddate.Text= label(4)";
_lbluploaddate.setText(BA.ObjectToCharSequence(_label[(int) (4)]));
 //BA.debugLineNum = 127;BA.debugLine="Dim confirm As Int = label(5)";
int _confirm = (int)(Double.parseDouble(_label[(int) (5)]));
 //BA.debugLineNum = 129;BA.debugLine="If confirm = 0 Then 'waiting";
if (_confirm==0) { 
 //BA.debugLineNum = 130;BA.debugLine="imgvconfirmst.Bitmap = LoadBitmap(File.DirAsset";
_imgvconfirmst.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"wait.png").getObject()));
 }else if(_confirm==1) { 
 //BA.debugLineNum = 132;BA.debugLine="imgvconfirmst.Bitmap = LoadBitmap(File.DirAsset";
_imgvconfirmst.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"approved.png").getObject()));
 }else if(_confirm==-1) { 
 //BA.debugLineNum = 134;BA.debugLine="imgvconfirmst.Bitmap = LoadBitmap(File.DirAsset";
_imgvconfirmst.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"rejected.png").getObject()));
 //BA.debugLineNum = 135;BA.debugLine="imgvconfirmst.Tag = True";
_imgvconfirmst.setTag((Object)(anywheresoftware.b4a.keywords.Common.True));
 };
 //BA.debugLineNum = 138;BA.debugLine="Dim ImagesCount() As String = Regex.Split(\" \",la";
final String[] _imagescount = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_label[(int) (3)]);
 //BA.debugLineNum = 139;BA.debugLine="lblnoimages.Text= ImagesCount.Length";
_lblnoimages.setText(BA.ObjectToCharSequence(_imagescount.length));
 //BA.debugLineNum = 145;BA.debugLine="B4XPages.MainPage.mediamanager.SetMedia(pnlimag";
_b4xpages._mainpage(ba)._mediamanager._setmedia((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_pnlimage.getObject()))),_linkthumbnailsimages+_imagescount[(int) (0)]);
 //BA.debugLineNum = 146;BA.debugLine="p.Height = pnlitem.Height + 20dip";
_p.setHeight((int)(_pnlitem.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
 //BA.debugLineNum = 147;BA.debugLine="clv.ResizeItem(i, p.Height)";
_clv._resizeitem(_i,_p.getHeight());
 };
 }
};
 //BA.debugLineNum = 150;BA.debugLine="B4XPages.MainPage.mediamanager.TrimMediaCache";
_b4xpages._mainpage(ba)._mediamanager._trimmediacache();
 //BA.debugLineNum = 152;BA.debugLine="End Sub";
return "";
}
/**
 * Runs as a resumable sub and returns at the first Wait For. The caller does not wait for the
 * deletion to finish.
 */
public void  _deletedata() throws Exception{
ResumableSub_deleteData rsub = new ResumableSub_deleteData(this);
rsub.resume(ba, null);
}
/**
 * Wait For turns this sub into a state machine: each case is one step, and a return leaves the sub
 * until the awaited event resumes it with the result. catchState names the case that handles an
 * exception thrown while the Try is active.
 */
public static class ResumableSub_deleteData extends BA.ResumableSub {
public ResumableSub_deleteData(brariro.fakhrsoft.co.pg_mybonos parent) {
this.parent = parent;
}
brariro.fakhrsoft.co.pg_mybonos parent;
String _res = "";
brariro.fakhrsoft.co.httpjob _job = null;
brariro.fakhrsoft.co.httpjob _htdeletebono = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;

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
 //BA.debugLineNum = 340;BA.debugLine="Private Sub DeleteData";
 //BA.debugLineNum = 341;BA.debugLine="Try";
if (true) break;

case 1:
//try
this.state = 18;
this.catchState = 17;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
this.catchState = 17;
 //BA.debugLineNum = 346;BA.debugLine="Dim htdeletebono As HttpJob";
_htdeletebono = new brariro.fakhrsoft.co.httpjob();
 //BA.debugLineNum = 347;BA.debugLine="htdeletebono.Initialize(\"\", Me)";
_htdeletebono._initialize(ba,"",parent);
_p = parent._clv._getpanel(parent._indextodel);
 //BA.debugLineNum = 348;BA.debugLine="htdeletebono.PostString(linkDeleteBono, \"fetch=&";
_htdeletebono._poststring(parent._linkdeletebono,"fetch=&id="+BA.NumberToString(parent._idtodel));
 //BA.debugLineNum = 349;BA.debugLine="Wait For (htdeletebono) JobDone(job As HttpJob)";
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_htdeletebono));
// Returns to the caller right after the request is posted. The sub resumes at case 19 when this
// job raises JobDone.
this.state = 19;
return;
case 19:
//C
this.state = 4;
// The finished HttpJob is the first element of the event arguments.
_job = (brariro.fakhrsoft.co.httpjob) result[0];
;
 //BA.debugLineNum = 350;BA.debugLine="If job.Success Then";
if (true) break;

case 4:
//if
this.state = 15;
if (_job._success) { 
this.state = 6;
}else {
this.state = 14;
}
if (true) break;

case 6:
//C
this.state = 7;
 //BA.debugLineNum = 352;BA.debugLine="Dim res As String = job.GetString.Trim";
_res = _job._getstring().trim();
 //BA.debugLineNum = 353;BA.debugLine="If res = \"Delete Success\" Then";
if (true) break;

case 7:
//if
this.state = 12;
// The reply must equal "Delete Success" exactly after trimming. Any other text, including an empty
// reply, is treated as a failure.
if ((_res).equals("Delete Success")) { 
this.state = 9;
}else {
this.state = 11;
}
if (true) break;

case 9:
//C
this.state = 12;
 //BA.debugLineNum = 354;BA.debugLine="clv.RemoveAt(clv.GetItemFromView(p))";
parent._clv._removeat(parent._clv._getitemfromview(_p));
 //BA.debugLineNum = 355;BA.debugLine="lblnumall.Text = clv.GetSize";
parent._lblnumall.setText(BA.ObjectToCharSequence(parent._clv._getsize()));
 //BA.debugLineNum = 356;BA.debugLine="mdl_msgbox.msgbx(\"حذف شد\",Colors.DarkGray,";
parent._mdl_msgbox._msgbx(ba,"حذف شد",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf00c))),parent._mdl_msgbox._blue,parent._mdl_msgbox._iconsize,"","","");
 if (true) break;

case 11:
//C
this.state = 12;
 //BA.debugLineNum = 358;BA.debugLine="mdl_msgbox.msgbx(\"خطا در حذف\",Colors.DarkGray,";
parent._mdl_msgbox._msgbx(ba,"خطا در حذف",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf00d))),parent._mdl_msgbox._red,parent._mdl_msgbox._iconsize,"","","");
 if (true) break;

case 12:
//C
this.state = 15;
;
 if (true) break;

case 14:
//C
this.state = 15;
parent._mdl_msgbox._msgbx(ba,"عدم ارتباط",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf05a))),parent.__c.Colors.LightGray,(int) (20),"","","");
 if (true) break;

// Both the success and failure branches pass through here, so the job is released once per
// completed request. The catch case skips this step.
case 15:
//C
this.state = 18;
;
 //BA.debugLineNum = 361;BA.debugLine="job.Release";
_job._release();
 if (true) break;

// Reached for exceptions thrown inside the Try, for example while posting the request or removing
// the row.
case 17:
//C
this.state = 18;
this.catchState = 0;
 //BA.debugLineNum = 363;BA.debugLine="mdl_msgbox.msgbx(\"خطا در اتصال\",Colors.DarkGray,";
parent._mdl_msgbox._msgbx(ba,"خطا در اتصال",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf05a))),parent.__c.Colors.LightGray,(int) (20),"","","");
 if (true) break;

case 18:
//C
this.state = -1;
this.catchState = 0;
;
 //BA.debugLineNum = 365;BA.debugLine="End Sub";
if (true) break;
            }
        }
        catch (Exception e0) {
            // catchState 0 means no Try is active, so the exception propagates. Otherwise control
            // jumps to the handler case and the exception is recorded for LastException.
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
 * Same request pattern as DeleteData, against the donate link, and it shows a progress dialog for
 * the duration.
 */
public void  _donated() throws Exception{
ResumableSub_donated rsub = new ResumableSub_donated(this);
rsub.resume(ba, null);
}
public static class ResumableSub_donated extends BA.ResumableSub {
public ResumableSub_donated(brariro.fakhrsoft.co.pg_mybonos parent) {
this.parent = parent;
}
brariro.fakhrsoft.co.pg_mybonos parent;
String _res = "";
brariro.fakhrsoft.co.httpjob _job = null;
brariro.fakhrsoft.co.httpjob _htdonatebono = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;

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
 //BA.debugLineNum = 315;BA.debugLine="Private Sub Donated";
 //BA.debugLineNum = 316;BA.debugLine="Try";
if (true) break;

case 1:
//try
this.state = 16;
this.catchState = 15;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
this.catchState = 15;
 //BA.debugLineNum = 318;BA.debugLine="ProgressDialogShow(\"صبر کنید...\")";
parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("صبر کنید..."));
 //BA.debugLineNum = 319;BA.debugLine="Dim htdonatebono As HttpJob";
_htdonatebono = new brariro.fakhrsoft.co.httpjob();
 //BA.debugLineNum = 320;BA.debugLine="htdonatebono.Initialize(\"\", Me)";
_htdonatebono._initialize(ba,"",parent);
_p = parent._clv._getpanel(parent._indextodonate);
 //BA.debugLineNum = 321;BA.debugLine="htdonatebono.PostString(linkDonateBono, \"fetch=&";
_htdonatebono._poststring(parent._linkdonatebono,"fetch=&id="+BA.NumberToString(parent._idtodonate));
 //BA.debugLineNum = 322;BA.debugLine="Wait For (htdonatebono) JobDone(job As HttpJob)";
parent.__c.WaitFor("jobdone", ba, this, (Object)(_htdonatebono));
this.state = 17;
return;
case 17:
//C
this.state = 4;
_job = (brariro.fakhrsoft.co.httpjob) result[0];
;
 //BA.debugLineNum = 323;BA.debugLine="If job.Success Then";
if (true) break;

case 4:
//if
this.state = 13;
// A failed job shows the message in case 14; either way it is released and the progress dialog is
// hidden in case 13.
if (_job._success) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 14:
//C
this.state = 13;
parent._mdl_msgbox._msgbx(ba,"عدم ارتباط",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf05a))),parent.__c.Colors.LightGray,(int) (20),"","","");
 if (true) break;

case 6:
//C
this.state = 7;
 //BA.debugLineNum = 325;BA.debugLine="Dim res As String = job.GetString.Trim";
_res = _job._getstring().trim();
 //BA.debugLineNum = 326;BA.debugLine="Log(job.GetString)";
parent.__c.LogImpl("516187401",_job._getstring(),0);
 //BA.debugLineNum = 327;BA.debugLine="If res = \"Success\" Then";
if (true) break;

case 7:
//if
this.state = 12;
// Unlike deletion, the donation reply is compared with "Success".
if ((_res).equals("Success")) { 
this.state = 9;
}else {
this.state = 11;
}
if (true) break;

case 9:
//C
this.state = 12;
 //BA.debugLineNum = 329;BA.debugLine="clv.RemoveAt(clv.GetItemFromView(p))";
parent._clv._removeat(parent._clv._getitemfromview(_p));
 //BA.debugLineNum = 330;BA.debugLine="lblnumall.Text = clv.GetSize";
parent._lblnumall.setText(BA.ObjectToCharSequence(parent._clv._getsize()));
 //BA.debugLineNum = 331;BA.debugLine="mdl_msgbox.msgbx(\"با تشکر از بخشندگی شما\",Colors.";
parent._mdl_msgbox._msgbx(ba,"با تشکر از بخشندگی شما",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf004))),parent._mdl_msgbox._red,parent._mdl_msgbox._iconsize,"","","");
 if (true) break;

case 11:
//C
this.state = 12;
 //BA.debugLineNum = 334;BA.debugLine="mdl_msgbox.msgbx(\"خطا، دوباره تلاش کنید\",Colors.";
parent._mdl_msgbox._msgbx(ba,"خطا، دوباره تلاش کنید",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf00d))),parent._mdl_msgbox._red,parent._mdl_msgbox._iconsize,"","","");
 if (true) break;

case 12:
//C
this.state = 13;
;
 if (true) break;

// Every non-exception path ends here. It releases the job, refreshes the list after a possible
// RemoveAt, and closes the progress dialog opened in case 3.
case 13:
//C
this.state = 16;
;
 //BA.debugLineNum = 336;BA.debugLine="job.Release";
_job._release();
 //BA.debugLineNum = 338;BA.debugLine="clv.Refresh";
parent._clv._refresh();
 //BA.debugLineNum = 339;BA.debugLine="ProgressDialogHide";
parent.__c.ProgressDialogHide();
 if (true) break;

case 15:
//C
this.state = 16;
this.catchState = 0;
 //BA.debugLineNum = 341;BA.debugLine="mdl_msgbox.msgbx(\"خطا در اتصال\",Colors.DarkGray,";
parent._mdl_msgbox._msgbx(ba,"خطا در اتصال",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf05a))),parent.__c.Colors.LightGray,(int) (20),"","","");
 if (true) break;

case 16:
//C
this.state = -1;
this.catchState = 0;
;
 //BA.debugLineNum = 344;BA.debugLine="End Sub";
if (true) break;
            }
        }
        catch (Exception e0) {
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
 * Shows the add page first and then loads the item with id idtoEdit into it for editing.
 */
public String  _editbono() throws Exception{
 //BA.debugLineNum = 303;BA.debugLine="Private Sub editBono";
 //BA.debugLineNum = 304;BA.debugLine="B4XPages.ShowPage(\"page addbono\")";
_b4xpages._showpage(ba,"page addbono");
 //BA.debugLineNum = 305;BA.debugLine="B4XPages.MainPage.pgaddbono.getToEdit(idtoEdit)";
_b4xpages._mainpage(ba)._pgaddbono._gettoedit(_idtoedit);
 //BA.debugLineNum = 306;BA.debugLine="End Sub";
return "";
}
/**
 * Reloads the whole list from the server for the active user. The user name is sent encrypted
 * through mdl_encrypt.
 */
public void  _fetchmybonos() throws Exception{
ResumableSub_fetchMyBonos rsub = new ResumableSub_fetchMyBonos(this);
rsub.resume(ba, null);
}
public static class ResumableSub_fetchMyBonos extends BA.ResumableSub {
public ResumableSub_fetchMyBonos(brariro.fakhrsoft.co.pg_mybonos parent) {
this.parent = parent;
}
brariro.fakhrsoft.co.pg_mybonos parent;
String _encrypteduser = "";
brariro.fakhrsoft.co.httpjob _job = null;
brariro.fakhrsoft.co.httpjob _htgetallbono = null;
String _mybono = "";
int _result = 0;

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
 //BA.debugLineNum = 157;BA.debugLine="Private Sub FetchMyBonos";
 //BA.debugLineNum = 158;BA.debugLine="Try";
if (true) break;

case 1:
//try
this.state = 22;
this.catchState = 21;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
// The list is cleared before the request, so the old rows are gone even if the request fails.
this.catchState = 21;
 //BA.debugLineNum = 165;BA.debugLine="activeUser = mdl_init.activeUser";
parent._activeuser = parent._mdl_init._activeuser(ba);
 //BA.debugLineNum = 167;BA.debugLine="lblnumall.Visible = False";
parent._lblnumall.setVisible(parent.__c.False);
 //BA.debugLineNum = 168;BA.debugLine="lbljumpup.Visible = False";
parent._lbljumpup.setVisible(parent.__c.False);
 //BA.debugLineNum = 169;BA.debugLine="lbljumpdown.Visible = False";
parent._lbljumpdown.setVisible(parent.__c.False);
 //BA.debugLineNum = 172;BA.debugLine="mdl_gifload.startGif(gif,\"loading1.gif\")";
parent._mdl_gifload._startgif(ba,parent._gif,"loading1.gif");
 //BA.debugLineNum = 175;BA.debugLine="Dim encrypteduser As String = mdl_encrypt.enc(act";
_encrypteduser = parent._mdl_encrypt._enc(ba,parent._activeuser);
 //BA.debugLineNum = 177;BA.debugLine="clv.clear";
parent._clv._clear();
 //BA.debugLineNum = 178;BA.debugLine="Dim htgetallbono As HttpJob";
_htgetallbono = new brariro.fakhrsoft.co.httpjob();
 //BA.debugLineNum = 179;BA.debugLine="htgetallbono.Initialize(\"\", Me)";
_htgetallbono._initialize(ba,"",parent);
 //BA.debugLineNum = 180;BA.debugLine="htgetallbono.PostString(linkUserBonos, \"fetch=&us";
_htgetallbono._poststring(parent._linkuserbonos,"fetch=&username="+_encrypteduser);
 //BA.debugLineNum = 181;BA.debugLine="Wait For (htgetallbono) JobDone(job As HttpJob)";
parent.__c.WaitFor("jobdone", ba, this, (Object)(_htgetallbono));
this.state = 23;
return;
case 23:
//C
this.state = 4;
// The loading animation stops as soon as any reply arrives, before success is checked.
_job = (brariro.fakhrsoft.co.httpjob) result[0];
;
 //BA.debugLineNum = 182;BA.debugLine="mdl_gifload.stopGif(gif)";
parent._mdl_gifload._stopgif(ba,parent._gif);
 //BA.debugLineNum = 184;BA.debugLine="If job.Success Then";
if (true) break;

case 4:
//if
this.state = 19;
if (_job._success) { 
this.state = 6;
}else {
this.state = 18;
}
if (true) break;

case 6:
//C
this.state = 7;
 //BA.debugLineNum = 186;BA.debugLine="Dim mybono As String = job.GetString";
_mybono = _job._getstring();
 //BA.debugLineNum = 187;BA.debugLine="Log(mybono)";
parent.__c.LogImpl("515532052",_mybono,0);
 //BA.debugLineNum = 189;BA.debugLine="If mybono <> \"nothing\" Then";
if (true) break;

case 7:
//if
this.state = 16;
// The comparison with "nothing" is exact and untrimmed. A reply carrying a trailing newline goes
// to SplitAllBonos instead.
if ((_mybono).equals("nothing") == false) { 
this.state = 9;
}else {
this.state = 11;
}
if (true) break;

case 9:
//C
this.state = 16;
 //BA.debugLineNum = 191;BA.debugLine="SplitAllBonos(mybono)";
parent._splitallbonos(_mybono);
 if (true) break;

case 11:
//C
this.state = 12;
 //BA.debugLineNum = 195;BA.debugLine="Wait for (mdl_msgbox.msgbx(\"موردی در سبد اهدای ش";
parent._mdl_msgbox._msgbx(ba,"موردی در سبد اهدای شما وجود ندارد",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf05a))),parent._mdl_msgbox._darkgray,parent._mdl_msgbox._iconsize,"بازگشت","","");
// Waits for the message box result raised by mdl_msgbox.
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 24;
return;
case 24:
//C
this.state = 12;
_result = (Integer) result[0];
;
 //BA.debugLineNum = 196;BA.debugLine="If result = DialogResponse.POSITIVE Then";
if (true) break;

case 12:
//if
this.state = 15;
// Only the positive button leaves the page. It shows MainPage and then closes this page through
// the instance held by MainPage.
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 14;
}if (true) break;

case 14:
//C
this.state = 15;
 //BA.debugLineNum = 197;BA.debugLine="B4XPages.ShowPage(\"MainPage\")";
parent._b4xpages._showpage(ba,"MainPage");
 //BA.debugLineNum = 198;BA.debugLine="B4XPages.GetManager.ClosePage(B4XPages.MainPage";
parent._b4xpages._getmanager(ba)._closepage(parent._b4xpages._mainpage(ba)._pgmybonos);
 if (true) break;

case 15:
//C
this.state = 16;
;
 if (true) break;

case 16:
//C
this.state = 19;
;
 if (true) break;

case 18:
//C
this.state = 19;
 //BA.debugLineNum = 204;BA.debugLine="mdl_msgbox.msgbx(\"عدم ارتباط\",Colors.DarkGray";
parent._mdl_msgbox._msgbx(ba,"عدم ارتباط",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf05a))),parent.__c.Colors.LightGray,(int) (20),"","","");
 if (true) break;

// The refresh label is shown after every completed request, successful or not. The jump labels and
// count appear only from SplitAllBonos.
case 19:
//C
this.state = 22;
;
 //BA.debugLineNum = 207;BA.debugLine="job.Release";
_job._release();
 //BA.debugLineNum = 208;BA.debugLine="lblrefresh.SetVisibleAnimated(200,True)";
parent._lblrefresh.SetVisibleAnimated((int) (200),parent.__c.True);
 if (true) break;

// Parsing errors from SplitAllBonos also land here and show the same connection message as network
// exceptions.
case 21:
//C
this.state = 22;
this.catchState = 0;
 //BA.debugLineNum = 211;BA.debugLine="mdl_msgbox.msgbx(\"خطا در اتصال\",Colors.DarkGray";
parent._mdl_msgbox._msgbx(ba,"خطا در اتصال",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf05a))),parent.__c.Colors.LightGray,(int) (20),"","","");
 if (true) break;

case 22:
//C
this.state = -1;
this.catchState = 0;
;
 //BA.debugLineNum = 213;BA.debugLine="End Sub";
if (true) break;
            }
        }
        catch (Exception e0) {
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
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
 //BA.debugLineNum = 52;BA.debugLine="End Sub";
return this;
}
public String  _lblallgranteds_click() throws Exception{
 //BA.debugLineNum = 290;BA.debugLine="Private Sub lblallgranteds_Click";
 //BA.debugLineNum = 291;BA.debugLine="B4XPages.ShowPage(\"page granteds\")";
_b4xpages._showpage(ba,"page granteds");
 //BA.debugLineNum = 292;BA.debugLine="B4XPages.MainPage.pggranteds.FetchGranteds";
_b4xpages._mainpage(ba)._pggranteds._fetchgranteds();
 //BA.debugLineNum = 293;BA.debugLine="End Sub";
return "";
}
public String  _lblback_click() throws Exception{
 //BA.debugLineNum = 99;BA.debugLine="Private Sub lblback_Click";
 //BA.debugLineNum = 100;BA.debugLine="B4XPages.ShowPageAndRemovePreviousPages(\"MainPag";
_b4xpages._showpageandremovepreviouspages(ba,"MainPage");
 //BA.debugLineNum = 101;BA.debugLine="End Sub";
return "";
}
public void  _lbldelete_click() throws Exception{
ResumableSub_lblDelete_Click rsub = new ResumableSub_lblDelete_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_lblDelete_Click extends BA.ResumableSub {
public ResumableSub_lblDelete_Click(brariro.fakhrsoft.co.pg_mybonos parent) {
this.parent = parent;
}
brariro.fakhrsoft.co.pg_mybonos parent;
anywheresoftware.b4a.objects.B4XViewWrapper _sender = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Sender is the clicked button inside a row; GetItemFromView maps it back to the row index, and
// the row's value is the item id.
case 0:
//C
this.state = 1;
 //BA.debugLineNum = 270;BA.debugLine="Private Sub lblDelete_Click";
 //BA.debugLineNum = 271;BA.debugLine="indextoDel = clv.GetItemFromView(Sender)";
_sender = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(parent.__c.Sender(ba))));
parent._indextodel = parent._clv._getitemfromview(_sender);
 //BA.debugLineNum = 272;BA.debugLine="idtoDel = clv.GetValue(indextoDel)";
parent._idtodel = (int)(BA.ObjectToNumber(parent._clv._getvalue(parent._indextodel)));
 //BA.debugLineNum = 273;BA.debugLine="Wait for (mdl_msgbox.msgbx(\"برای همیشه حذف شود؟\",";
parent._mdl_msgbox._msgbx(ba,"برای همیشه حذف شود؟",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf1f8))),parent.__c.Colors.Gray,parent._mdl_msgbox._iconsize,"بله","خیر","");
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
case 5:
//C
this.state = 1;
_result = (Integer) result[0];
;
 //BA.debugLineNum = 274;BA.debugLine="If result = DialogResponse.POSITIVE Then";
if (true) break;

case 1:
//if
this.state = 4;
// Only a positive answer triggers the deletion. Any other result ends the sub.
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
 //BA.debugLineNum = 275;BA.debugLine="DeleteData";
parent._indextodel = parent._clv._getitemfromview(_sender);
parent._deletedata();
 if (true) break;

case 4:
//C
this.state = -1;
;
 //BA.debugLineNum = 277;BA.debugLine="End Sub";
if (true) break;
            }
        }
    }
}
public void  _lbldonated_click() throws Exception{
ResumableSub_lblDonated_Click rsub = new ResumableSub_lblDonated_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_lblDonated_Click extends BA.ResumableSub {
public ResumableSub_lblDonated_Click(brariro.fakhrsoft.co.pg_mybonos parent) {
this.parent = parent;
}
brariro.fakhrsoft.co.pg_mybonos parent;
anywheresoftware.b4a.objects.B4XViewWrapper _sender = null;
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
 //BA.debugLineNum = 300;BA.debugLine="Private Sub lblDonated_Click";
 //BA.debugLineNum = 301;BA.debugLine="indextoDonate = clv.GetItemFromView(Sender)";
_sender = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(parent.__c.Sender(ba))));
parent._indextodonate = parent._clv._getitemfromview(_sender);
 //BA.debugLineNum = 302;BA.debugLine="idtoDonate = clv.GetValue(indextoDonate)";
parent._idtodonate = (int)(BA.ObjectToNumber(parent._clv._getvalue(parent._indextodonate)));
 //BA.debugLineNum = 303;BA.debugLine="Wait for (mdl_msgbox.msgbx(\"اهدا شد؟\",Colors.Dar";
parent._mdl_msgbox._msgbx(ba,"اهدا شد؟",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf06b))),parent.__c.Colors.Gray,parent._mdl_msgbox._iconsize,"بله","خیر","");
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
case 5:
//C
this.state = 1;
_result = (Integer) result[0];
;
 //BA.debugLineNum = 304;BA.debugLine="If result = DialogResponse.POSITIVE Then";
if (true) break;

case 1:
//if
this.state = 4;
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
 //BA.debugLineNum = 306;BA.debugLine="Donated";
parent._indextodonate = parent._clv._getitemfromview(_sender);
parent._donated();
 if (true) break;

case 4:
//C
this.state = -1;
;
 //BA.debugLineNum = 340;BA.debugLine="End Sub";
if (true) break;
            }
        }
    }
}
/**
 * Same as delete and donate, except that the row index stays local and only the id is kept, for
 * editBono.
 */
public void  _lbledit_click() throws Exception{
ResumableSub_lblEdit_Click rsub = new ResumableSub_lblEdit_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_lblEdit_Click extends BA.ResumableSub {
public ResumableSub_lblEdit_Click(brariro.fakhrsoft.co.pg_mybonos parent) {
this.parent = parent;
}
brariro.fakhrsoft.co.pg_mybonos parent;
int _indextoedit = 0;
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
 //BA.debugLineNum = 285;BA.debugLine="Private Sub lblEdit_Click";
 //BA.debugLineNum = 286;BA.debugLine="Dim indextoEdit As Int = clv.GetItemFromView(Sen";
_indextoedit = parent._clv._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(parent.__c.Sender(ba)))));
 //BA.debugLineNum = 287;BA.debugLine="idtoEdit = clv.GetValue(indextoEdit)";
parent._idtoedit = (int)(BA.ObjectToNumber(parent._clv._getvalue(_indextoedit)));
 //BA.debugLineNum = 288;BA.debugLine="Wait for (mdl_msgbox.msgbx(\"ویرایش شود؟\",Colors.";
parent._mdl_msgbox._msgbx(ba,"ویرایش شود؟",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (0xf040))),parent.__c.Colors.Gray,parent._mdl_msgbox._iconsize,"بله","خیر","");
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
case 5:
//C
this.state = 1;
_result = (Integer) result[0];
;
 //BA.debugLineNum = 289;BA.debugLine="If result = DialogResponse.POSITIVE Then";
if (true) break;

case 1:
//if
this.state = 4;
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
 //BA.debugLineNum = 290;BA.debugLine="editBono";
parent._editbono();
 if (true) break;

case 4:
//C
this.state = -1;
;
 //BA.debugLineNum = 292;BA.debugLine="End Sub";
if (true) break;
            }
        }
    }
}
/**
 * The size check keeps GetSize - 1 from becoming -1 on an empty list.
 */
public String  _lbljumpdown_click() throws Exception{
 //BA.debugLineNum = 282;BA.debugLine="Private Sub lbljumpdown_Click";
 //BA.debugLineNum = 283;BA.debugLine="If clv.GetSize > 0 Then clv.JumpToItem(clv.GetSiz";
if (_clv._getsize()>0) { 
_clv._jumptoitem(_clv._getsize()-1);};
 //BA.debugLineNum = 284;BA.debugLine="End Sub";
return "";
}
public String  _lbljumpup_click() throws Exception{
 //BA.debugLineNum = 279;BA.debugLine="Private Sub lbljumpup_Click";
 //BA.debugLineNum = 280;BA.debugLine="If clv.GetSize > 0 Then clv.JumpToItem(0)";
if (_clv._getsize()>0) { 
_clv._jumptoitem((int) (0));};
 //BA.debugLineNum = 281;BA.debugLine="End Sub";
return "";
}
public String  _lblrefresh_click() throws Exception{
 //BA.debugLineNum = 95;BA.debugLine="Sub lblrefresh_Click";
 //BA.debugLineNum = 96;BA.debugLine="FetchMyBonos";
_fetchmybonos();
 //BA.debugLineNum = 97;BA.debugLine="End Sub";
return "";
}
public String  _lblrejectreason_click() throws Exception{
 //BA.debugLineNum = 295;BA.debugLine="Private Sub lblrejectreason_Click";
 //BA.debugLineNum = 296;BA.debugLine="End Sub";
return "";
}
public String  _imgvconfirmst_click() throws Exception{
// Only rows with status -1 set this Tag to True, so only the rejected icon opens the agreement
// page.
anywheresoftware.b4a.objects.ImageViewWrapper _sndr = null;
 //BA.debugLineNum = 298;BA.debugLine="Private Sub imgvconfirmst_Click";
 //BA.debugLineNum = 299;BA.debugLine="Dim sndr As ImageView = Sender";
_sndr = new anywheresoftware.b4a.objects.ImageViewWrapper();
_sndr = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
 //BA.debugLineNum = 300;BA.debugLine="If sndr.Tag = True Then B4XPages.ShowPage(\"page a";
if (_sndr.getTag().equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
_b4xpages._showpage(ba,"page agreement");};
 //BA.debugLineNum = 302;BA.debugLine="End Sub";
return "";
}
/**
 * Re-applies thumbnails to the rows near the visible range. It is used when the page appears again
 * with a non-empty list.
 */
public String  _refreshclvitems() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
String[] _images = null;

 //BA.debugLineNum = 217;BA.debugLine="Private Sub RefreshCLVItems";
 //BA.debugLineNum = 219;BA.debugLine="Try";
try { //BA.debugLineNum = 221;BA.debugLine="Dim last As Int = Min(clv.LastVisibleIndex + 2,";
// The window extends two rows past each edge of the visible range, clamped to the list. With first
// visible 5, last visible 9 and 11 items, rows 3 to 10 are refreshed.
final int _last = (int) (anywheresoftware.b4a.keywords.Common.Min(_clv._getlastvisibleindex()+2,_clv._getsize()-1));
 //BA.debugLineNum = 222;BA.debugLine="For i = Max(0, clv.FirstVisibleIndex - 2)";
{
final int step3 = (int) (1);
final int limit3 = _last;
// Rows in this window whose layout is not loaded yet (still empty placeholders) are skipped. The
// image target is taken as the first child of the panel's first view.
_i = (int) (anywheresoftware.b4a.keywords.Common.Max(0,_clv._getfirstvisibleindex()-2)) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3);_i = ((int)(0 + _i + step3)) ) {
 //BA.debugLineNum = 224;BA.debugLine="Dim p As B4XView";
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
 //BA.debugLineNum = 225;BA.debugLine="p= clv.GetPanel(i)";
_p = _clv._getpanel(_i);
if (_p.getNumberOfViews()==0) { 
if (true) continue;};
 //BA.debugLineNum = 226;BA.debugLine="Dim ImagesCount() As String = Regex.Split(\" \",R";
_images = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",anywheresoftware.b4a.keywords.Common.Regex.Split("<#>",BA.ObjectToString(_p.getTag()))[(int) (3)]);
 //BA.debugLineNum = 227;BA.debugLine="B4XPages.MainPage.mediamanager.SetMedia(p.GetVi";
_b4xpages._mainpage(ba)._mediamanager._setmedia((anywheresoftware.b4a.objects.B4XViewWrapper)(_p.GetView((int) (0)).GetView((int) (0))),_linkthumbnailsimages+_images[(int) (0)]);
 }
};
 //BA.debugLineNum = 230;BA.debugLine="B4XPages.MainPage.mediamanager.TrimMediaCache";
_b4xpages._mainpage(ba)._mediamanager._trimmediacache();
 } 
       catch (Exception e19) {
			// Any failure in the refresh is only logged. The page stays usable and thumbnails may
			// simply stay stale.
			ba.setLastException(e19); //BA.debugLineNum = 233;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("515466508",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 //BA.debugLineNum = 235;BA.debugLine="End Sub";
return "";
}
/**
 * Rebuilds the list from the full server reply. Rows are separated by "<br>" and fields by "<#>".
 * The jump labels and count are shown only after all rows are added.
 */
public String  _splitallbonos(String _mybono) throws Exception{
String[] _s = null;
int _j = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
String[] _parts = null;
int _idbono = 0;
String _bononame = "";
String _bonodesc = "";
String _city = "";
String _images = "";
String _uploaddate = "";
String _conf = "";
 //BA.debugLineNum = 237;BA.debugLine="Private Sub SplitAllBonos(mybono As String)";
 //BA.debugLineNum = 239;BA.debugLine="clv.Clear";
_clv._clear();
 //BA.debugLineNum = 241;BA.debugLine="Dim s() As String = Regex.Split(\"<br>\",mybono)";
_s = anywheresoftware.b4a.keywords.Common.Regex.Split("<br>",_mybono);
 //BA.debugLineNum = 243;BA.debugLine="For j = 0 To s.Length -1";
{
final int step2 = 1;
final int limit2 = (int) (_s.length-1);
_j = (int) (0) ;
for (;(step2 > 0 && _j <= limit2) || (step2 < 0 && _j >= limit2);_j = ((int)(0 + _j + step2)) ) {
 //BA.debugLineNum = 244;BA.debugLine="Dim pnl As Panel = xui.CreatePanel(\"\")";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// Each row starts as an empty 100%x by 280dip placeholder. clv_VisibleRangeChanged later loads the
// real layout and resizes the row to its content.
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_xui.CreatePanel(ba,"").getObject())));
 //BA.debugLineNum = 248;BA.debugLine="Dim p As B4XView = pnl";
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_pnl.getObject())));
 //BA.debugLineNum = 249;BA.debugLine="pnl.SetLayoutAnimated(0, 0, 0,100%x, 280dip)";
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)));
 //BA.debugLineNum = 251;BA.debugLine="Dim parts() As String = Regex.Split(\"<#>\",s(j))";
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split("<#>",_s[_j]);
 //BA.debugLineNum = 253;BA.debugLine="Dim idbono As Int = parts(0), bononame= parts(1),";
_idbono = (int)(Double.parseDouble(_parts[(int) (0)]));
_bononame = _parts[(int) (1)];
 _bonodesc = _parts[(int) (2)];
 //BA.debugLineNum = 255;BA.debugLine="Dim city = parts(3), images = parts(4),uploaddate";
_city = _parts[(int) (3)];
_images = _parts[(int) (4)];
_uploaddate = _parts[(int) (5)];
 //BA.debugLineNum = 256;BA.debugLine="Dim conf As String = parts(6)";
_conf = _parts[(int) (6)];
 //BA.debugLineNum = 260;BA.debugLine="clv.Add(p,idbono)";
_clv._add(_p,_idbono);
 //BA.debugLineNum = 263;BA.debugLine="pnl.Tag = bononame & \"<#>\" & bonodesc & \"<#>\" &";
_pnl.setTag((Object)(_bononame+"<#>"+_bonodesc+"<#>"+_city+"<#>"+_images+"<#>"+mdl_farsidate._persiandatetime(ba,_uploaddate,anywheresoftware.b4a.keywords.Common.True)+"<#>"+_conf));
 }
};
 //BA.debugLineNum = 266;BA.debugLine="clv.JumpToItem(0)";
_clv._jumptoitem((int) (0));
 //BA.debugLineNum = 268;BA.debugLine="lblnumall.Text = clv.GetSize";
_lblnumall.setText(BA.ObjectToCharSequence(_clv._getsize()));
 //BA.debugLineNum = 269;BA.debugLine="lblnumall.SetVisibleAnimated(500,True)";
_lblnumall.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 270;BA.debugLine="lbljumpup.SetVisibleAnimated(500,True)";
_lbljumpup.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 271;BA.debugLine="lbljumpdown.SetVisibleAnimated(500,True)";
_lbljumpdown.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 272;BA.debugLine="End Sub";
return "";
}
public void  _jobdone(brariro.fakhrsoft.co.httpjob _job) throws Exception{
}
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Only B4XPage_Created is dispatched directly. Any other name returns SubNotFound, leaving the
 * call to the reflective lookup.
 */
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch so that Sender inside the called sub refers to it.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(method, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
