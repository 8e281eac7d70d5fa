/*
 * Shows six report categories on a full-screen panel and posts a report about a user to a server
 * script. createPanelReport loads the report_items layout onto a new panel, adds the panel to the
 * given view, fills lstvwItemsReport and records the active user as the reporter. Tapping a
 * category opens a confirmation box through mdl_msgbox. On a positive answer the panel is hidden
 * and sendReport posts idToReport, reportType, badUser, the encrypted reporter name and the tapped
 * position to addReport.php under the main page's localHost. A confirmation box is shown only when
 * the server replies exactly "Registered".
 */
package brariro.fakhrsoft.co;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cls_report extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name-to-method table shared by all instances; it is filled once by the first instance
     * and reused by later ones.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is built once per instance, while class_globals reruns on every Initialize call and
     * resets every report field.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "brariro.fakhrsoft.co.cls_report");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", brariro.fakhrsoft.co.cls_report.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Copied from the main page inside class_globals, so that page must already exist when Initialize
 * runs. A later change to mainPage.localHost does not reach this copy.
 */
public String _localhost = "";
/**
 * Built once from the copied host, e.g. a host ending in "/" gives that host followed by
 * addReport.php. The host must end with its own separator, since none is added here.
 */
public String _linkwritereport = "";
public anywheresoftware.b4a.objects.PanelWrapper _pnlreportitems = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstvwitemsreport = null;
/**
 * Sent as the id field. It stays 0 unless a caller assigns it before a category is tapped.
 */
public int _idtoreport = 0;
public String _baduser = "";
public String _reporteruser = "";
public int _reporttype = 0;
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
 * Runs on every Initialize call and resets the id, type and both user fields to 0 or empty.
 */
public String  _class_globals() throws Exception{
 //BA.debugLine="Sub Class_Globals";
 //BA.debugLine="Private xui As XUI";
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
 //BA.debugLine="Private localHost As String = mainPage.localHost";
_localhost = brariro.fakhrsoft.co.b4xpages._mainpage(ba)._localhost /*String*/ ;
 //BA.debugLine="Private linkWriteReport As String = localHost&\"ad";
_linkwritereport = _localhost+"addReport.php";
 //BA.debugLine="Private pnlReportItems As Panel";
_pnlreportitems = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private lstvwItemsReport As ListView";
_lstvwitemsreport = new anywheresoftware.b4a.objects.ListViewWrapper();
 //BA.debugLine="Public idToReport As Int";
_idtoreport = 0;
 //BA.debugLine="Private badUser As String";
_baduser = "";
 //BA.debugLine="Private reporterUser As String";
_reporteruser = "";
 //BA.debugLine="Private reportType As Int";
_reporttype = 0;
 //BA.debugLine="End Sub";
return "";
}
/**
 * Loading report_items before fixListView and the AddSingleLine calls is what gives
 * lstvwItemsReport a real view to fill. The index of each added line, 0 to 5, is what is later
 * sent as the report field. reporterUser is read here, when the panel is created, not when the
 * report is sent.
 */
public String  _createpanelreport(anywheresoftware.b4a.objects.B4XViewWrapper _statcking) throws Exception{
 //BA.debugLine="Sub createPanelReport(statcking As B4XView)";
 //BA.debugLine="pnlReportItems = xui.CreatePanel(\"pnlLstvwreportE";
_pnlreportitems = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_xui.CreatePanel(ba,"pnlLstvwreportEv").getObject()));
 //BA.debugLine="pnlReportItems.SetLayoutAnimated(0,0,0,100%x,100%";
_pnlreportitems.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
 //BA.debugLine="pnlReportItems.LoadLayout(\"report_items\")";
_pnlreportitems.LoadLayout("report_items",ba);
 //BA.debugLine="statcking.AddView(pnlReportItems,0,0,100%x,100%y";
_statcking.AddView((android.view.View)(_pnlreportitems.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
 //BA.debugLine="fixListView(lstvwItemsReport)";
brariro.fakhrsoft.co.mdl_setlistview._fixlistview(ba,_lstvwitemsreport);
 //BA.debugLine="lstvwItemsReport.AddSingleLine(\"هرزنامه\") 'ignore";
_lstvwitemsreport.AddSingleLine(BA.ObjectToCharSequence("هرزنامه"));
 //BA.debugLine="lstvwItemsReport.AddSingleLine(\"سرقت\") 'ignore";
_lstvwitemsreport.AddSingleLine(BA.ObjectToCharSequence("سرقت"));
 //BA.debugLine="lstvwItemsReport.AddSingleLine(\"بدرفتاری\") 'ignor";
_lstvwitemsreport.AddSingleLine(BA.ObjectToCharSequence("بدرفتاری"));
 //BA.debugLine="lstvwItemsReport.AddSingleLine(\"غیراخلاقی\") 'igno";
_lstvwitemsreport.AddSingleLine(BA.ObjectToCharSequence("غیراخلاقی"));
 //BA.debugLine="lstvwItemsReport.AddSingleLine(\"خشونت\") 'ignore";
_lstvwitemsreport.AddSingleLine(BA.ObjectToCharSequence("خشونت"));
 //BA.debugLine="lstvwItemsReport.AddSingleLine(\"سایر\") 'ignore";
_lstvwitemsreport.AddSingleLine(BA.ObjectToCharSequence("سایر"));
 //BA.debugLine="reporterUser = activeUser";
_reporteruser = brariro.fakhrsoft.co.mdl_init._activeuser /*String*/ (ba);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Does nothing beyond innerInitialize, so class_globals is where localHost and the report link are
 * read.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
 //BA.debugLine="Public Sub Initialize";
 //BA.debugLine="End Sub";
return "";
}
public void  _jobdone(brariro.fakhrsoft.co.httpjob _job) throws Exception{
}
/**
 * Starts the resumable sub, which runs until its first Wait For and then returns control to the
 * list's click dispatch.
 */
public void  _lstvwitemsreport_itemclick(int _position,Object _value) throws Exception{
ResumableSub_lstvwItemsReport_ItemClick rsub = new ResumableSub_lstvwItemsReport_ItemClick(this,_position,_value);
rsub.resume(ba, null);
}
/**
 * resume is a state machine: each call runs from the saved state until it reaches a Wait For,
 * saves the next state and returns. When the awaited event fires, resume is called again with that
 * event's arguments in result. State -1 ends the sub.
 */
public static class ResumableSub_lstvwItemsReport_ItemClick extends BA.ResumableSub {
public ResumableSub_lstvwItemsReport_ItemClick(brariro.fakhrsoft.co.cls_report parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
brariro.fakhrsoft.co.cls_report parent;
int _position;
Object _value;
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
 //BA.debugLine="Log(Position)";
anywheresoftware.b4a.keywords.Common.LogImpl("512845057",BA.NumberToString(_position),0);
 //BA.debugLine="msgbx(\"با عنوان \" &Value & \" ثبت می شود\",Colors.DarkGray,18,\"\",0,0,Chr(0xF1D8),0xFF00C3FF,25,\"ثبت\",\"لغو\",\"\")";
parent._mdl_msgbox._msgbx(ba,"با عنوان "+BA.ObjectToString(_value)+" ثبت می شود",anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf1d8))),(int) (0xff00c3ff),parent._mdl_msgbox._iconsize,"ثبت","لغو","");
 //BA.debugLine="Wait For msgbox_Result (Result As Int)";
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
// State 5 is where execution continues once msgbox_Result fires. Until then the click handler has
// already returned and the box stays open.
this.state = 5;
return;
case 5:
//C
this.state = 1;
// result[0] is the button code delivered with msgbox_Result.
_result = (Integer) result[0];
;
 //BA.debugLine="If Result = DialogResponse.POSITIVE Then";
if (true) break;

case 1:
//if
this.state = 4;
// Any answer other than POSITIVE goes straight to state 4 and ends, so nothing is sent and the
// panel stays visible.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
 //BA.debugLine="Log(Value)";
anywheresoftware.b4a.keywords.Common.LogImpl("512845061",BA.ObjectToString(_value),0);
 //BA.debugLine="pnlReportItems.Visible = False 'ignore";
parent._pnlreportitems.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="sendReport(linkWriteReport,idToReport,reportType,";
parent._sendreport(parent._linkwritereport,parent._idtoreport,parent._reporttype,parent._baduser,parent._reporteruser,BA.NumberToString(_position));
 // Position is sent as text; for example, tapping the third line sends report "2".
 if (true) break;

case 4:
//C
this.state = -1;
;
 //BA.debugLine="End Sub";
if (true) break;

            }
        }
    }
}
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Tapping the panel background only hides the panel. It is not removed from its parent, so each
 * later createPanelReport call adds another panel on top.
 */
public String  _pnllstvwreportev_click() throws Exception{
 //BA.debugLine="Sub pnlLstvwreportEv_Click";
 //BA.debugLine="pnlReportItems.Visible = False 'ignore";
_pnlreportitems.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="End Sub";
return "";
}
/**
 * The POST body is built by plain concatenation. For example, id 7, type 0, user "u", reporter "r"
 * and report "2" give fetch=&id=7&reportType=0&username=u&reporter= followed by enc("r"), then
 * &report=2.
 */
public void  _sendreport(String _link,int _id,int _typereport,String _user,String _reporter,String _report) throws Exception{
ResumableSub_sendReport rsub = new ResumableSub_sendReport(this,_link,_id,_typereport,_user,_reporter,_report);
rsub.resume(ba, null);
}
public static class ResumableSub_sendReport extends BA.ResumableSub {
public ResumableSub_sendReport(brariro.fakhrsoft.co.cls_report parent,String _link,int _id,int _typereport,String _user,String _reporter,String _report) {
this.parent = parent;
this._link = _link;
this._id = _id;
this._typereport = _typereport;
this._user = _user;
this._reporter = _reporter;
this._report = _report;
}
brariro.fakhrsoft.co.cls_report parent;
String _link;
int _id;
int _typereport;
String _user;
String _reporter;
String _report;
httpjob _htreport = null;
httpjob _job = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
//C
this.state = 1;
 //BA.debugLine="Dim htReport As HttpJob";
_htreport = new httpjob();
 //BA.debugLine="htReport.Initialize(\"\", Me)";
_htreport._initialize(ba,"",parent);
 //BA.debugLine="htReport.PostString(link,\"fetch=&id=\"&id & \"&repo";
_htreport._poststring(_link,"fetch=&id="+BA.NumberToString(_id)+"&reportType="+BA.NumberToString(_typereport)+"&username="+_user+"&reporter="+parent._mdl_encrypt._enc(ba,_reporter)+"&report="+_report);
 //BA.debugLine="ProgressDialogShow(\"صبر کنید...\") 'ignore";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(ba,BA.ObjectToCharSequence("صبر کنید..."));
 //BA.debugLine="Wait For(htReport) JobDone (job As HttpJob)";
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_htreport));
// The Wait For is tied to this particular htReport object, so JobDone from another HttpJob does
// not resume this sub.
this.state = 9;
return;
case 9:
//C
this.state = 1;
// job is the finished HttpJob that JobDone passes back, the same object as htReport.
_job = (httpjob) result[0];
;
 //BA.debugLine="If job.Success Then";
if (true) break;

case 1:
//if
this.state = 8;
// A failed request skips the reply check and goes straight to state 8.
if (_job._success /*boolean*/ ) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
 //BA.debugLine="Log(job.GetString)";
anywheresoftware.b4a.keywords.Common.LogImpl("512779527",_job._getstring /*String*/ (),0);
 //BA.debugLine="If job.GetString.Equals(\"Registered\") Then";
if (true) break;

case 4:
//if
this.state = 7;
// This is an exact, case-sensitive comparison against the whole reply body. Any other reply,
// including "Registered" followed by a newline, shows no message and only reaches the cleanup in
// state 8.
if (_job._getstring /*String*/ ().equals("Registered")) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
 //BA.debugLine="ProgressDialogHide ' ignore";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 //BA.debugLine="msgbx(\"ثبت شد\",Colors.DarkGray,18,\"\",0,0,Ch";
parent._mdl_msgbox._msgbx(ba,"ثبت شد",anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00c))),parent._mdl_msgbox._blue /*int*/ ,parent._mdl_msgbox._iconsize /*int*/ ,"","","");
 if (true) break;

case 7:
//C
this.state = 8;
;
 if (true) break;

case 8:
//C
this.state = -1;
// Every path ends in state 8, so the progress dialog is hidden and the job released whether the
// request failed, succeeded, or got an unexpected reply.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 //BA.debugLine="job.Release";
_job._release();
 //BA.debugLine="End Sub";
if (true) break;

            }
        }
    }
}

/**
 * Stores the sender and returns SubNotFound for every name; no sub is dispatched directly from
 * this method.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
