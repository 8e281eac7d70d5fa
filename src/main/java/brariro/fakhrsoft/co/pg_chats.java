/*
 * Runs a chat page: it downloads the active user's messages, shows them in a list whose items are
 * filled only when they scroll into view, polls for new messages, and lets the user reply to,
 * edit, delete or report them. The server sends rows joined by <br>, with the fields of each row
 * joined by <#>. _splitechat turns each row into an empty list panel and stores the row in the
 * panel's tag. _clv_visiblerangechanged later loads the item layout and fills its labels from that
 * tag. A 3000 ms timer, enabled when the page appears or a full fetch succeeds and disabled when
 * the page disappears, asks the server for rows newer than the id saved under lastChatId and
 * appends them the same way. Click handlers store the chosen message's id, sender and list index
 * in shared fields, which the overlay dialogs and the resumable network subs read later, so each
 * dialog's confirm action depends on its opening click having run first.
 */
package brariro.fakhrsoft.co;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pg_chats extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub map; it is filled from the first instance's class
     * and reused afterwards.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context only once per instance, then resets all globals by running
     * _class_globals, either by reflection in shell mode or as a raised event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "brariro.fakhrsoft.co.pg_chats");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", brariro.fakhrsoft.co.pg_chats.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Base URL taken from the main page in _class_globals; every _link field below is this prefix plus
 * a server script name.
 */
public String _localhost = "";
public String _linkreadmsgs = "";
public String _linkdeletemsg = "";
public String _linkdeleteallmsgs = "";
public String _linkreadmsgtoedit = "";
public String _linkfetchlastchat = "";
public b4a.example3.customlistview _clv = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmsg = null;
/**
 * Holds the fields of the last item tag split in _clv_visiblerangechanged; it is empty until the
 * first item becomes visible.
 */
public String[] _label = null;
public String _msgreciever = "";
public String _msgtext = "";
public String _uploaddate = "";
public String _msgsender = "";
public String _samplepic = "";
/**
 * _id is the message id chosen by _lbldelmsg_click and posted by the deleteMsg sub; _indextodel
 * and _indextoedit are list positions taken from the clicked view.
 */
public int _id = 0;
public int _idbono = 0;
public int _indextodel = 0;
public int _indextoedit = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbldelmsg = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblresponse = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkbxdelforother = null;
/**
 * Chosen in _lbldelmsgyes_click (-4, -2 or -3) and sent unchanged as msgStatus with a
 * single-message delete.
 */
public int _msgstatus = 0;
public b4xgifview _gif = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlimage = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbluploadeddate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldeletetext = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbljumpup = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbljumpdown = null;
public anywheresoftware.b4a.objects.PanelWrapper _pchat = null;
public anywheresoftware.b4a.objects.PanelWrapper _pdel = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtchatmsg = null;
public brariro.fakhrsoft.co.cls_chat _chat = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.Timer _tmrfetchlastchat = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblreport = null;
public String _activeuser = "";
public brariro.fakhrsoft.co.cls_report _report = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblback = null;
/**
 * Option map passed to the media manager with every thumbnail request; it is created once in
 * _b4xpage_created and overwritten with the same key on each request.
 */
public anywheresoftware.b4a.objects.collections.Map _extra = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbledit = null;
public int _idtoedit = 0;
/**
 * Switches the send action between a new message and an edit of _idtoedit; it is set true only
 * after a message to edit has been loaded.
 */
public boolean _iseditmsg = false;
public anywheresoftware.b4a.objects.EditTextWrapper _txtsendermsg = null;
public String _sendername_txtmsg = "";
/**
 * _lastmsg holds the raw reply of the latest isNewChat poll, which the timer tick hands to
 * _splitechat; _lastchatid is the id last read from the key-value store.
 */
public String _lastmsg = "";
public Object _lastchatid = null;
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
 * Resumes polling each time the page is shown; the timer was created disabled in _b4xpage_created.
 */
public String  _b4xpage_appear() throws Exception{
_tmrfetchlastchat.setEnabled(__c.True);
return "";
}
/**
 * Loads the pgChats layout first, because loading it assigns the layout's views to the matching
 * fields used by the later handlers. The timer is created here but not started.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("pgChats",ba);
_chat._initialize(ba);
_report._initialize(ba);
// The interval is 3000 ms, and each tick raises tmrLastChat_Tick.
_tmrfetchlastchat.Initialize(ba,"tmrLastChat",(long)(Double.parseDouble("3000")));
_extra.Initialize();
return "";
}
/**
 * Stops polling while the page is hidden, so no network request or notification sound fires in the
 * background.
 */
public String  _b4xpage_disappear() throws Exception{
_tmrfetchlastchat.setEnabled(__c.False);
return "";
}
/**
 * Resets every global to a fresh wrapper or default value. It reads the main page's _localhost, so
 * the main page must already exist when this page is initialized.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_localhost = brariro.fakhrsoft.co.b4xpages._mainpage(ba)._localhost;
_linkreadmsgs = _localhost+"readChatMsgs.php";
_linkdeletemsg = _localhost+"deleteMsg.php";
_linkdeleteallmsgs = _localhost+"deleteAllMsgs.php";
_linkreadmsgtoedit = _localhost+"readMsgToEdit.php";
_linkfetchlastchat = _localhost+"fetchLastChat.php";
_clv = new b4a.example3.customlistview();
_lblmsg = new anywheresoftware.b4a.objects.LabelWrapper();
_label = new String[(int) (0)];
java.util.Arrays.fill(_label,"");
_msgreciever = "";
_msgtext = "";
_uploaddate = "";
_msgsender = "";
_samplepic = "";
_id = 0;
_idbono = 0;
_indextodel = 0;
_indextoedit = 0;
_lbldelmsg = new anywheresoftware.b4a.objects.LabelWrapper();
_lblresponse = new anywheresoftware.b4a.objects.LabelWrapper();
_chkbxdelforother = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_msgstatus = 0;
_gif = new b4xgifview();
_pnlimage = new anywheresoftware.b4a.objects.PanelWrapper();
_lbluploadeddate = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldeletetext = new anywheresoftware.b4a.objects.LabelWrapper();
_lbljumpup = new anywheresoftware.b4a.objects.LabelWrapper();
_lbljumpdown = new anywheresoftware.b4a.objects.LabelWrapper();
_pchat = new anywheresoftware.b4a.objects.PanelWrapper();
_pdel = new anywheresoftware.b4a.objects.PanelWrapper();
_txtchatmsg = new anywheresoftware.b4a.objects.EditTextWrapper();
_chat = new brariro.fakhrsoft.co.cls_chat();
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_tmrfetchlastchat = new anywheresoftware.b4a.objects.Timer();
_lblreport = new anywheresoftware.b4a.objects.LabelWrapper();
_activeuser = "";
_report = new brariro.fakhrsoft.co.cls_report();
_lblback = new anywheresoftware.b4a.objects.LabelWrapper();
_extra = new anywheresoftware.b4a.objects.collections.Map();
_lbledit = new anywheresoftware.b4a.objects.LabelWrapper();
_idtoedit = 0;
_iseditmsg = false;
_txtsendermsg = new anywheresoftware.b4a.objects.EditTextWrapper();
_sendername_txtmsg = "";
_lastmsg = "";
_lastchatid = new Object();
return "";
}
/**
 * _value is the idbono stored with the item by _clv.Add in _splitechat; it opens the showBono page
 * and passes that number to it.
 */
public String  _clv_itemclick(int _index,Object _value) throws Exception{
__c.LogImpl("513697025",BA.ObjectToString(_value),0);
_b4xpages._showpage(ba,"page showBono");
_b4xpages._mainpage(ba)._pgshowbono._showbono((int)(BA.ObjectToNumber(_value)));
return "";
}
/**
 * Fills only the panels that are now visible. Local _id, _msgsender and _samplepic shadow the
 * fields of the same name, while _label, _idbono, _msgreciever and _msgtext overwrite the shared
 * fields.
 */
public String  _clv_visiblerangechanged(int _firstindex,int _lastindex) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _id = 0;
String _msgsender = "";
String _samplepic = "";
// Both bounds are inclusive, so for a range of 3 to 5, panels 3, 4 and 5 are checked.
for (int _i = _firstindex;_i <= _lastindex;_i++) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_clv._getpanel(_i).getObject())));
// the item layout is loaded lazily, only once the panel becomes visible
if (_p.getNumberOfViews()==0) { 
_p.LoadLayout("item_msgs",ba);
// The tag was written by _splitechat in the order id, idbono, sender, receiver, text, picture,
// date; for example, "12<#>5<#>S<#>R<#>T<#>p.jpg<#>D" gives _id 12 and _idbono 5.
_label = __c.Regex.Split("<#>",BA.ObjectToString(_p.getTag()));
_id = (int)(Double.parseDouble(_label[(int) (0)]));
_idbono = (int)(Double.parseDouble(_label[(int) (1)]));
// The sender is kept encrypted in the tag and is decrypted only here for the comparison and for
// the tags below.
_msgsender = _mdl_encrypt._dec(ba,_label[(int) (2)]);
// A message from someone other than the active user is moved to a 4 dip left edge and recoloured,
// gets reply and report buttons, and loses its edit button.
if (_msgsender.equals(_mdl_init._activeuser(ba))==__c.False) { 
_panel1.setLeft(__c.DipToCurrent((int) (4)));
_panel1.setColor((int) (-1));
_lblresponse.setVisible(__c.True);
_lblreport.setVisible(__c.True);
_lbledit.setVisible(__c.False);
}
_msgreciever = _label[(int) (3)];
_msgtext = _label[(int) (4)];
_samplepic = _label[(int) (5)];
_lbluploadeddate.setText(BA.ObjectToCharSequence(_label[(int) (6)]));
// Each button's tag carries what its click handler parses: delete gets id<#>sender, edit gets the
// numeric id, report gets id<#>idbono<#>sender, and reply gets idbono<#>sender<#>picture.
_lbldelmsg.setTag((Object)(BA.NumberToString(_id)+"<#>"+_msgsender));
_lbledit.setTag((Object)(_id));
_lblreport.setTag((Object)(BA.NumberToString(_id)+"<#>"+BA.NumberToString(_idbono)+"<#>"+_msgsender));
_lblresponse.setTag((Object)(BA.NumberToString(_idbono)+"<#>"+_msgsender+"<#>"+_samplepic));
_lblmsg.setText(BA.ObjectToCharSequence(_msgtext));
// The thumbnail URL is _localhost + pics/thumbnails/ + the picture name from the tag, loaded into
// _pnlimage.
_extra.Put((Object)(_b4xpages._mainpage(ba)._mediamanager._request_background),(Object)(0));
_b4xpages._mainpage(ba)._mediamanager._setmediawithextra((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_pnlimage.getObject()))),_localhost+"pics/thumbnails/"+_samplepic,"image/*",_extra);
}
}
// Runs after every range change, even when no panel needed loading.
_b4xpages._mainpage(ba)._mediamanager._trimmediacache();
return "";
}
/**
 * Starts the resumable delete; the call returns at its first wait, before the server answers.
 */
public void  _deleteallmsgs() throws Exception{
ResumableSub_deleteAllMsgs rsub = new ResumableSub_deleteAllMsgs(this);
rsub.resume(ba, null);
}
public void  _deletemsg() throws Exception{
ResumableSub_deleteMsg rsub = new ResumableSub_deleteMsg(this);
rsub.resume(ba, null);
}
/**
 * Returns as soon as the request is posted; the list is cleared right away and refilled later.
 */
public void  _fetchchatmsgs() throws Exception{
ResumableSub_fetchChatMsgs rsub = new ResumableSub_fetchChatMsgs(this);
rsub.resume(ba, null);
}
/**
 * Caches the active user that the full fetch posts and that _lbldelmsgyes_click compares against.
 * _iseditmsg is reset after the fetch has only been started, so the reset happens before any reply
 * arrives.
 */
public String  _initchats() throws Exception{
_activeuser = _mdl_init._activeuser(ba);
_fetchchatmsgs();
_iseditmsg = __c.False;
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Wraps the resumable sub so a caller can Wait For its complete event and receive the boolean it
 * returns.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _isnewchat(String _link) throws Exception{
ResumableSub_isNewChat rsub = new ResumableSub_isNewChat(this,_link);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Shows the main page before closing this one.
 */
public String  _lblback_click() throws Exception{
_b4xpages._showpage(ba,"MainPage");
_b4xpages._getmanager(ba)._closepage(this);
return "";
}
/**
 * Does nothing on an empty list; otherwise it covers the root view with a full-screen delete
 * dialog whose checkbox is hidden.
 */
public String  _lbldelallmsgs_click() throws Exception{
if (_clv._getsize()<1) { 
return "";
}
_pdel = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_xui.CreatePanel(ba,"pDelEv").getObject())));
_pdel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_pdel.LoadLayout("delete_message",ba);
_root.AddView((android.view.View)(_pdel.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
// This text differs from the one set in _lbldelmsg_click; _lbldelmsgyes_click compares the label
// against the single-delete text to choose which delete to run.
_lbldeletetext.setText(BA.ObjectToCharSequence("\u0647\u0645\u0647 \u067e\u06cc\u0627\u0645 \u0647\u0627 \u062d\u0630\u0641 \u0634\u0648\u0646\u062f\u061f"));
_chkbxdelforother.setVisible(__c.False);
return "";
}
public String  _lbldelmsg_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
// The sender is the clicked delete label; its position in the list is what the deleteMsg sub later
// removes on success.
_indextodel = _clv._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), __c.Sender(ba))));
__c.LogImpl("514286850",BA.NumberToString(_indextodel),0);
_pdel = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_xui.CreatePanel(ba,"pDelEv").getObject())));
_pdel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_pdel.LoadLayout("delete_message",ba);
_root.AddView((android.view.View)(_pdel.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_lbldeletetext.setText(BA.ObjectToCharSequence("\u062d\u0630\u0641 \u0634\u0648\u062f\u061f"));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(__c.Sender(ba))));
// The tag is id<#>sender, with the sender already decrypted, so for "12<#>S" _id becomes 12.
_id = (int)(Double.parseDouble(__c.Regex.Split("<#>",BA.ObjectToString(_lbl.getTag()))[(int) (0)]));
_msgsender = __c.Regex.Split("<#>",BA.ObjectToString(_lbl.getTag()))[(int) (1)];
// only the sender of a message may also delete it for the other side
if (_msgsender.equals(_mdl_init._activeuser(ba))) { 
_chkbxdelforother.setVisible(__c.True);
}else {
_chkbxdelforother.setVisible(__c.False);
}
return "";
}
/**
 * Hides the dialog first, then picks the status from the shared _msgsender and the checkbox.
 */
public String  _lbldelmsgyes_click() throws Exception{
_pdelev_click();
// -4 when the active user sent the message and ticked the checkbox, -2 when the cached _activeuser
// sent it otherwise, and -3 for anyone else's message.
if (_msgsender.equals(_mdl_init._activeuser(ba)) && _chkbxdelforother.getChecked()) { 
_msgstatus = (int) (-4);
}else if(_msgsender.equals(_activeuser)) { 
_msgstatus = (int) (-2);
}else {
_msgstatus = (int) (-3);
}
__c.LogImpl("514352394",BA.NumberToString(_msgstatus),0);
// Any text other than the single-delete text, such as the text from _lbldelallmsgs_click, deletes
// all messages.
if ((_lbldeletetext.getText()).equals("\u062d\u0630\u0641 \u0634\u0648\u062f\u061f")) { 
_deletemsg();
}else {
_deleteallmsgs();
}
return "";
}
public void  _lbledit_click() throws Exception{
ResumableSub_lblEdit_Click rsub = new ResumableSub_lblEdit_Click(this);
rsub.resume(ba, null);
}
public String  _lblinfomsgsendername_click() throws Exception{
_mdl_msgbox._msgbx(ba,"\u067e\u06cc\u0627\u0645 \u0628\u0627 \u0627\u06cc\u0646 \u0646\u0627\u0645 \u0627\u0631\u0633\u0627\u0644 \u062e\u0648\u0627\u0647\u062f \u0634\u062f \u0648 \u0627\u062e\u062a\u06cc\u0627\u0631\u06cc \u0627\u0633\u062a",__c.Colors.DarkGray,(int) (14),"",(int) (0),(int) (0),"",__c.Colors.DarkGray,(int) (14),"","","");
return "";
}
/**
 * The size guard matters: on an empty list, size - 1 would be -1.
 */
public String  _lbljumpdown_click() throws Exception{
if (_clv._getsize()>0) { 
_clv._jumptoitem((int) (_clv._getsize()-1));
}
return "";
}
public String  _lbljumpup_click() throws Exception{
if (_clv._getsize()>0) { 
_clv._jumptoitem((int) (0));
}
return "";
}
/**
 * A label whose text is blank after trimming opens nothing; otherwise its full text is shown in a
 * message box.
 */
public String  _lblmsg_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(__c.Sender(ba))));
if ((_lbl.getText().trim()).equals("")) { 
return "";
}
_mdl_msgbox._msgbx(ba,_lbl.getText(),__c.Colors.DarkGray,(int) (15),"",(int) (0),(int) (0),"",(int) (0),(int) (0),"","","");
return "";
}
/**
 * Cancel only hides the delete overlay; the shared id and index fields keep their values.
 */
public String  _lblno_click() throws Exception{
_pdelev_click();
return "";
}
public String  _lblrefresh_click() throws Exception{
_fetchchatmsgs();
return "";
}
/**
 * The tag is id<#>idbono<#>sender, with the sender decrypted; the sender is re-encrypted before
 * being handed to the report panel.
 */
public String  _lblreport_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(__c.Sender(ba))));
_report._idtoreport = (int)(Double.parseDouble(__c.Regex.Split("<#>",BA.ObjectToString(_lbl.getTag()))[(int) (0)]));
_msgsender = __c.Regex.Split("<#>",BA.ObjectToString(_lbl.getTag()))[(int) (2)];
_report._baduser = _mdl_encrypt._enc(ba,_msgsender);
_report._reporttype = (int) (1);
_report._createpanelreport(_root);
return "";
}
/**
 * Parses idbono<#>sender<#>picture from the reply button. The idbono goes to the showBono page,
 * and the sender and picture go into fields that lblSendMsg_Click reads when sending. Edit mode is
 * cleared, so the reply counts as a new message.
 */
public String  _lblresponse_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(__c.Sender(ba))));
__c.LogImpl("513762562",BA.ObjectToString(_lbl.getTag()),0);
_b4xpages._mainpage(ba)._pgshowbono._idbono = (int)(Double.parseDouble(__c.Regex.Split("<#>",BA.ObjectToString(_lbl.getTag()))[(int) (0)]));
_msgsender = __c.Regex.Split("<#>",BA.ObjectToString(_lbl.getTag()))[(int) (1)];
_samplepic = __c.Regex.Split("<#>",BA.ObjectToString(_lbl.getTag()))[(int) (2)];
_iseditmsg = __c.False;
_showmessagebox("");
__c.LogImpl("513762569",_msgsender,0);
__c.LogImpl("513762570",_msgreciever,0);
return "";
}
public void  _lblsendmsg_click() throws Exception{
ResumableSub_lblSendMsg_Click rsub = new ResumableSub_lblSendMsg_Click(this);
rsub.resume(ba, null);
}
public String  _lstvitemsev_itemclick(int _position,Object _value) throws Exception{
__c.LogImpl("514811137",BA.ObjectToString(_value),0);
return "";
}
/**
 * Tapping the backdrop of the send overlay hides it and closes the keyboard without sending.
 */
public String  _pchatev_click() throws Exception{
_pchat.setVisible(__c.False);
_mdl_keyboard._closekeyboard(ba);
return "";
}
public String  _pdelev_click() throws Exception{
_pdel.setVisible(__c.False);
return "";
}
/**
 * Creates a new player on every call and plays msg_recieved.mp3 from the assets folder.
 */
public String  _playnotif() throws Exception{
anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
_mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_mp.Initialize();
_mp.Load(__c.File.getDirAssets(),"msg_recieved.mp3");
_mp.Play();
return "";
}
/**
 * Builds a full-screen send overlay with _msg pre-filled (empty for a reply, the decrypted text
 * for an edit), opens the keyboard on it, and restores the last sender name saved under
 * msgSenderName, defaulting to "".
 */
public String  _showmessagebox(String _msg) throws Exception{
_pchat = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_xui.CreatePanel(ba,"pChatEv").getObject())));
_pchat.SetLayoutAnimated((int) (0),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_pchat.LoadLayout("send_message",ba);
_txtchatmsg.setText(BA.ObjectToCharSequence(_msg));
_txtchatmsg.setHint("\u0627\u0631\u0633\u0627\u0644 \u067e\u0627\u0633\u062e");
_root.AddView((android.view.View)(_pchat.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_mdl_keyboard._openkeyboard(ba,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_txtchatmsg.getObject()))));
_txtsendermsg.setText(BA.ObjectToCharSequence(_mdl_init._kvs._getdefault("msgSenderName",(Object)(""))));
return "";
}
public void  _splitechat(String _msgs) throws Exception{
ResumableSub_spliteChat rsub = new ResumableSub_spliteChat(this,_msgs);
rsub.resume(ba, null);
}
/**
 * Raised every 3000 ms while the timer is enabled; the work happens in the resumable sub below.
 */
public void  _tmrlastchat_tick() throws Exception{
ResumableSub_tmrLastChat_Tick rsub = new ResumableSub_tmrLastChat_Tick(this);
rsub.resume(ba, null);
}
/**
 * Unlike _lblmsg_click, this compares the text without trimming, so a label holding only spaces
 * still opens the box.
 */
public String  _txtmsgs_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(__c.Sender(ba))));
if ((_lbl.getText()).equals("")) { 
return "";
}
_mdl_msgbox._msgbx(ba,_lbl.getText(),__c.Colors.Gray,(int) (20),"",(int) (0),(int) (0),"",(int) (0),(int) (0),"","","");
return "";
}
/**
 * Changes only the on-screen label of the item at _indextoedit, which lblEdit_Click set; the
 * list's stored tag keeps the old text.
 */
public String  _writeeditedmsgoffline() throws Exception{
// view 7 of the item layout holds the message text
_clv._getpanel(_indextoedit).GetView((int) (0)).GetView((int) (7)).setText(BA.ObjectToCharSequence(_txtchatmsg.getText()));
return "";
}
/**
 * Dispatches only B4XPAGE_CREATED directly; any other name returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty handlers whose names match the complete, jobdone and msgbox_result events the resumable
 * subs below wait for.
 */
public void  _complete(boolean _res) throws Exception{
}
public void  _jobdone(httpjob _job) throws Exception{
}
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Asks isNewChat whether newer rows exist and, if so, appends the stored reply to the list.
 */
public static class ResumableSub_tmrLastChat_Tick extends BA.ResumableSub {
public ResumableSub_tmrLastChat_Tick(brariro.fakhrsoft.co.pg_chats parent) {
this.parent = parent;
}
brariro.fakhrsoft.co.pg_chats parent;
boolean _res = false;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each case is one step of the sub; a Wait For saves the next state and returns, and the
    // runtime calls resume again with the awaited event's arguments in result.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Waits for the complete event of the isNewChat wrapper; its boolean arrives in result[0] at state
// 7.
parent.__c.WaitFor("complete", ba, this, (Object)(parent._isnewchat(parent._linkfetchlastchat)));
this.state = 7;
return;
case 7:
this.state = 1;
_res = (Boolean) result[0];
;
if (true) break;

case 1:
//if
this.state = 6;
// When there is nothing new, the sub only logs and ends.
if (_res) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// Uses _lastmsg, which isNewChat set from the same reply, so it must run after that wait has
// finished.
parent._splitechat(parent._lastmsg);
 if (true) break;

case 5:
this.state = 6;
parent.__c.LogImpl("513369349","isnot",0);
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Parses a reply into list items, saves the id of the last row as lastChatId, and scrolls to the
 * newest item.
 */
public static class ResumableSub_spliteChat extends BA.ResumableSub {
public ResumableSub_spliteChat(brariro.fakhrsoft.co.pg_chats parent,String _msgs) {
this.parent = parent;
this._msgs = _msgs;
}
brariro.fakhrsoft.co.pg_chats parent;
String _msgs;
String[] _rows = null;
String _row = "";
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
String[] _item = null;
int _id = 0;
String _msgsender = "";
String _samplepic = "";
String[] group2;
int index2;
int groupLen2;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// rows are separated by <br>, fields within a row by <#>
_rows = parent.__c.Regex.Split("<br>",_msgs);
if (true) break;

case 1:
//for
this.state = 4;
// Walks the rows in order. State 9 tests the index, state 3 handles one row, and state 10 advances
// the index.
group2 = _rows;
index2 = 0;
groupLen2 = group2.length;
this.state = 9;
if (true) break;

case 9:
//C
this.state = 4;
if (index2 < groupLen2) {
this.state = 3;
_row = group2[index2];
}
if (true) break;

case 10:
this.state = 9;
index2++;
if (true) break;

case 3:
this.state = 10;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// Each item starts as an empty 100%-wide, 260 dip panel; its views are loaded only when it scrolls
// into view.
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent._xui.CreatePanel(ba,"").getObject())));
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent.__c.PerXToCurrent((float) (100),ba),parent.__c.DipToCurrent((int) (260)));
_item = parent.__c.Regex.Split("<#>",_row);
_id = (int)(Double.parseDouble(_item[(int) (0)]));
parent._idbono = (int)(Double.parseDouble(_item[(int) (1)]));
_msgsender = _item[(int) (2)];
parent._msgreciever = _item[(int) (3)];
// Only the text is decrypted here; the sender stays encrypted and is decrypted when the item
// becomes visible.
parent._msgtext = parent._mdl_encrypt._dec(ba,_item[(int) (4)]);
_samplepic = _item[(int) (5)];
parent._uploaddate = parent._mdl_farsidate._persiandatetime(ba,_item[(int) (6)],parent.__c.True);
// The stored value is idbono, which _clv_itemclick receives.
parent._clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_pnl.getObject()))),(Object)(parent._idbono));
// The panel tag rejoins the fields with <#>, now holding the decrypted text and the converted
// date, for _clv_visiblerangechanged to split.
_pnl.setTag((Object)(_id+"<#>"+parent._idbono+"<#>"+_msgsender+"<#>"+parent._msgreciever+"<#>"+parent._msgtext+"<#>"+_samplepic+"<#>"+parent._uploaddate));
 if (true) break;

case 4:
this.state = 5;
// _id now holds the id of the last row parsed; the next poll posts this value as the last seen
// chat.
parent.__c.LogImpl("513500437","Last id = "+BA.NumberToString(_id),0);
parent._mdl_init._kvs._put("lastChatId",(Object)(_id));
parent._b4xpages._mainpage(ba)._lblmsgs.setTextColor(parent._b4xpages._mainpage(ba)._enabledcolor);
// Sleep(0) yields once so the newly added items can be laid out before the jump below.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 11;
return;
case 11:
this.state = 5;
;
if (true) break;

case 5:
//if
this.state = 8;
// The jump buttons appear and the list scrolls to its last item only when the list has items.
if (parent._clv._getsize()>0) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
parent._lbljumpup.SetVisibleAnimated((int) (500),parent.__c.True);
parent._lbljumpdown.SetVisibleAnimated((int) (500),parent.__c.True);
parent._clv._jumptoitem((int) (parent._clv._getsize()-1));
 if (true) break;

case 8:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Saves the sender name, checks for an empty message, asks for confirmation, then sends either an
 * edit or a new message.
 */
public static class ResumableSub_lblSendMsg_Click extends BA.ResumableSub {
public ResumableSub_lblSendMsg_Click(brariro.fakhrsoft.co.pg_chats parent) {
this.parent = parent;
}
brariro.fakhrsoft.co.pg_chats parent;
int _result = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The sender name is saved before the empty check, so it persists even when nothing is sent.
parent._mdl_init._kvs._put("msgSenderName",(Object)(parent._txtsendermsg.getText()));
if (true) break;

case 1:
//if
this.state = 4;
// A blank message clears the field and ends the sub, leaving the overlay open.
if (parent._txtchatmsg.getText().trim().equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._txtchatmsg.setText(BA.ObjectToCharSequence(""));
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
parent._mdl_keyboard._closekeyboard(ba);
// Closes the keyboard before the confirmation dialog; the answer arrives through msgbox_result at
// state 21.
parent._mdl_msgbox._msgbx(ba,"\u0627\u0631\u0633\u0627\u0644 \u0634\u0648\u062f\u061f",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (61912))),(int) (-16727041),(int) (20),"\u0628\u0644\u0647","\u062e\u06cc\u0631","");
parent.__c.WaitFor("msgbox_result", ba, this, (Object)(null));
this.state = 21;
return;
case 21:
this.state = 5;
_result = (Integer) result[0];
;
if (true) break;

case 5:
//if
this.state = 20;
// Any answer other than positive ends the sub with the overlay still open.
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
 if (true) break;

case 8:
//if
this.state = 19;
// In edit mode, only the encrypted new text and _idtoedit are sent.
if (parent._iseditmsg) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 19;
parent._chat._sendeditedmsg(parent._idtoedit,parent._mdl_encrypt._enc(ba,parent._txtchatmsg.getText()));
 if (true) break;

case 12:
this.state = 13;
parent.__c.LogImpl("513959184",parent._mdl_init._activeuser(ba),0);
parent.__c.LogImpl("513959185",parent._msgreciever,0);
 if (true) break;

case 13:
//if
this.state = 18;
// A non-blank sender name is prefixed to the text; for example, a name " N " and a message "hi"
// give "N : hi".
if ((parent._txtsendermsg.getText().trim()).equals("")==parent.__c.False) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
parent._sendername_txtmsg = parent._txtsendermsg.getText().trim()+" : "+parent._txtchatmsg.getText();
 if (true) break;

case 17:
this.state = 18;
parent._sendername_txtmsg = parent._txtchatmsg.getText();
 if (true) break;

case 18:
this.state = 19;
// Sends the encrypted active user, the encrypted _msgsender set by the reply click, and the
// encrypted text, plus the picture name read from the main page's chats page instance.
parent._chat._sendmsg(parent._mdl_encrypt._enc(ba,parent._mdl_init._activeuser(ba)),parent._mdl_encrypt._enc(ba,parent._msgsender),parent._mdl_encrypt._enc(ba,parent._sendername_txtmsg),parent._b4xpages._mainpage(ba)._pgchats._samplepic);
 if (true) break;

case 19:
this.state = 20;
// Removes the overlay only after a confirmed send or edit.
parent._pchat.RemoveView();
 if (true) break;

case 20:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Confirms an edit, downloads the current text of the message, and opens the send overlay with it
 * in edit mode.
 */
public static class ResumableSub_lblEdit_Click extends BA.ResumableSub {
public ResumableSub_lblEdit_Click(brariro.fakhrsoft.co.pg_chats parent) {
this.parent = parent;
}
brariro.fakhrsoft.co.pg_chats parent;
anywheresoftware.b4a.objects.LabelWrapper _lbled = null;
int _result = 0;
String _messageforedit = "";
httpjob _htreadmsgtoedit = null;
httpjob _job = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Both the list index and the id come from the clicked edit label; its tag is the numeric id set
// in _clv_visiblerangechanged.
parent._indextoedit = parent._clv._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), parent.__c.Sender(ba))));
parent.__c.LogImpl("514221314",BA.NumberToString(parent._indextoedit),0);
_lbled = new anywheresoftware.b4a.objects.LabelWrapper();
_lbled = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(parent.__c.Sender(ba))));
parent._idtoedit = (int)(BA.ObjectToNumber(_lbled.getTag()));
parent._mdl_msgbox._msgbx(ba,"\u0648\u06cc\u0631\u0627\u06cc\u0634 \u0634\u0648\u062f\u061f",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (61912))),(int) (-16727041),(int) (20),"\u0628\u0644\u0647","\u062e\u06cc\u0631","");
parent.__c.WaitFor("msgbox_result", ba, this, (Object)(null));
this.state = 15;
return;
case 15:
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
//if
this.state = 14;
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_htreadmsgtoedit = new httpjob();
_htreadmsgtoedit._initialize(ba,"",parent);
// Posts fetch=&id=<id>; for an id of 12, the body is "fetch=&id=12".
_htreadmsgtoedit._poststring(parent._linkreadmsgtoedit,"fetch=&id="+BA.NumberToString(parent._idtoedit));
parent._mdl_gifload._startgif(ba,parent._gif,"loading1.gif");
parent.__c.WaitFor("jobdone", ba, this, (Object)(_htreadmsgtoedit));
this.state = 16;
return;
case 16:
this.state = 4;
_job = (httpjob) result[0];
parent.__c.LogImpl("514221330",_job._getstring(),0);
;
if (true) break;

case 4:
//if
this.state = 13;
if (_job._success) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//if
this.state = 10;
// A reply of "nothing" stops the loader, shows a toast, releases the job and returns, skipping
// state 13.
if (_job._getstring().equals("nothing")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent._mdl_gifload._stopgif(ba,parent._gif);
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("\u062e\u0637\u0627"),parent.__c.False);
_job._release();
if (true) return ;
 if (true) break;

case 10:
this.state = 13;
// The reply is the encrypted message text; edit mode is set before the overlay opens, so the next
// send goes to _sendeditedmsg.
_messageforedit = parent._mdl_encrypt._dec(ba,_job._getstring());
parent._iseditmsg = parent.__c.True;
parent._showmessagebox(_messageforedit);
 if (true) break;

case 12:
this.state = 13;
parent._mdl_msgbox._msgbx(ba,"\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (61530))),parent.__c.Colors.LightGray,(int) (20),"","","");
 if (true) break;

// Reached after both a successful load and a connection failure, so the job is released and the
// loader stopped exactly once on those paths.
case 13:
this.state = 14;
_job._release();
parent._mdl_gifload._stopgif(ba,parent._gif);
 if (true) break;

case 14:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Deletes one message on the server using _id and _msgstatus, then removes the list item at
 * _indextodel if the server reports success.
 */
public static class ResumableSub_deleteMsg extends BA.ResumableSub {
public ResumableSub_deleteMsg(brariro.fakhrsoft.co.pg_chats parent) {
this.parent = parent;
}
brariro.fakhrsoft.co.pg_chats parent;
httpjob _htdelmsg = null;
httpjob _job = null;
String _res = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 18;
// While catchState is 17, an exception in a later step moves the sub to state 17, which logs it;
// with catchState 0, the exception is rethrown.
this.catchState = 17;
this.state = 3;
;
if (true) break;

case 3:
this.state = 4;
this.catchState = 17;
parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u062d\u0630\u0641..."));
_htdelmsg = new httpjob();
_htdelmsg._initialize(ba,"",parent);
// The id and status come from fields set by _lbldelmsg_click and _lbldelmsgyes_click, so they must
// have run first.
_htdelmsg._poststring(parent._linkdeletemsg,"fetch=&id="+BA.NumberToString(parent._id)+"&msgStatus="+BA.NumberToString(parent._msgstatus));
parent.__c.WaitFor("jobdone", ba, this, (Object)(_htdelmsg));
this.state = 19;
return;
case 19:
this.state = 4;
_job = (httpjob) result[0];
;
if (true) break;

case 4:
//if
this.state = 15;
if (_job._success) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_res = _job._getstring().trim();
parent.__c.LogImpl("514417929",_job._getstring(),0);
 if (true) break;

case 7:
//if
this.state = 14;
// The server reply is trimmed and matched: exact "Delete Success", then any reply containing
// "Duplicate entry", then every other reply as a failure.
if (_res.equals("Delete Success")) { 
this.state = 9;
}else if(_res.contains("Duplicate entry")) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 9:
this.state = 14;
parent._clv._removeat(parent._indextodel);
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("\u062d\u0630\u0641 \u0634\u062f"),parent.__c.False);
 if (true) break;

case 11:
this.state = 14;
parent._mdl_msgbox._msgbx(ba,"\u0642\u0628\u0644\u0627 \u062d\u0630\u0641 \u0634\u062f\u0647 \u0627\u0633\u062a",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (61452))),parent._mdl_msgbox._blue,parent._mdl_msgbox._iconsize,"","","");
 if (true) break;

case 13:
this.state = 14;
parent._mdl_msgbox._msgbx(ba,"\u062e\u0637\u0627\u06cc \u062d\u0630\u0641",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (61452))),parent._mdl_msgbox._blue,parent._mdl_msgbox._iconsize,"","","");
 if (true) break;

case 14:
this.state = 15;
;
if (true) break;

case 15:
this.state = 18;
// Runs after any completed request, including a failed one, so the job is released and the
// progress dialog closed. After an exception, state 17 ends the sub without these steps.
_job._release();
parent._clv._refresh();
parent.__c.ProgressDialogHide();
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
parent.__c.LogImpl("514417944",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
;
if (true) break;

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
/**
 * Deletes all of the active user's messages on the server and clears the list when it reports
 * success; it handles the reply the same way as deleteMsg.
 */
public static class ResumableSub_deleteAllMsgs extends BA.ResumableSub {
public ResumableSub_deleteAllMsgs(brariro.fakhrsoft.co.pg_chats parent) {
this.parent = parent;
}
brariro.fakhrsoft.co.pg_chats parent;
httpjob _htdelmsgs = null;
httpjob _job = null;
String _res = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 18;
this.catchState = 17;
this.state = 3;
;
if (true) break;

case 3:
this.state = 4;
this.catchState = 17;
parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u062d\u0630\u0641..."));
_htdelmsgs = new httpjob();
_htdelmsgs._initialize(ba,"",parent);
// The username is sent encrypted; no message id is sent.
_htdelmsgs._poststring(parent._linkdeleteallmsgs,"fetch=&username="+parent._mdl_encrypt._enc(ba,parent._mdl_init._activeuser(ba)));
parent.__c.WaitFor("jobdone", ba, this, (Object)(_htdelmsgs));
this.state = 19;
return;
case 19:
this.state = 4;
_job = (httpjob) result[0];
;
if (true) break;

case 4:
//if
this.state = 15;
if (_job._success) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_res = _job._getstring().trim();
parent.__c.LogImpl("514549001",_job._getstring(),0);
 if (true) break;

case 7:
//if
this.state = 14;
if (_res.equals("Delete Success")) { 
this.state = 9;
}else if(_res.contains("Duplicate entry")) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 9:
this.state = 14;
// Clears every item locally instead of removing one index.
parent._clv._clear();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("\u062d\u0630\u0641 \u0634\u062f"),parent.__c.False);
 if (true) break;

case 11:
this.state = 14;
parent._mdl_msgbox._msgbx(ba,"\u0642\u0628\u0644\u0627 \u062d\u0630\u0641 \u0634\u062f\u0647 \u0627\u0633\u062a",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (61452))),parent._mdl_msgbox._blue,parent._mdl_msgbox._iconsize,"","","");
 if (true) break;

case 13:
this.state = 14;
parent._mdl_msgbox._msgbx(ba,"\u062e\u0637\u0627\u06cc \u062d\u0630\u0641",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (61452))),parent._mdl_msgbox._blue,parent._mdl_msgbox._iconsize,"","","");
 if (true) break;

case 14:
this.state = 15;
;
if (true) break;

case 15:
this.state = 18;
_job._release();
parent._clv._refresh();
parent.__c.ProgressDialogHide();
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
parent.__c.LogImpl("514549016",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
;
if (true) break;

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
/**
 * Clears the list, downloads all of the active user's messages, and rebuilds the list through
 * _splitechat.
 */
public static class ResumableSub_fetchChatMsgs extends BA.ResumableSub {
public ResumableSub_fetchChatMsgs(brariro.fakhrsoft.co.pg_chats parent) {
this.parent = parent;
}
brariro.fakhrsoft.co.pg_chats parent;
httpjob _htgetchatmsgs = null;
httpjob _job = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 16;
this.catchState = 15;
this.state = 3;
;
if (true) break;

case 3:
this.state = 4;
this.catchState = 15;
// The list and jump buttons are cleared before the request, so the list stays empty if the request
// fails or returns nothing.
parent._lbljumpup.setVisible(parent.__c.False);
parent._lbljumpdown.setVisible(parent.__c.False);
parent._clv._clear();
_htgetchatmsgs = new httpjob();
_htgetchatmsgs._initialize(ba,"",parent);
_htgetchatmsgs._poststring(parent._linkreadmsgs,"fetch=&username="+parent._mdl_encrypt._enc(ba,parent._activeuser));
parent._mdl_gifload._startgif(ba,parent._gif,"loading1.gif");
parent.__c.WaitFor("jobdone", ba, this, (Object)(_htgetchatmsgs));
this.state = 17;
return;
case 17:
this.state = 4;
_job = (httpjob) result[0];
;
if (true) break;

case 4:
//if
this.state = 13;
if (_job._success) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//if
this.state = 10;
// "nothing" means no messages. The sub shows a toast and returns early, releasing the job itself
// because state 13 is skipped, and the timer is not started.
if (_job._getstring().equals("nothing")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent._mdl_gifload._stopgif(ba,parent._gif);
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("\u067e\u06cc\u0627\u0645\u06cc \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f"),parent.__c.False);
_job._release();
if (true) return ;
 if (true) break;

case 10:
this.state = 13;
// The polling timer starts only after a non-empty reply has been handed to _splitechat.
parent._splitechat(_job._getstring());
parent._tmrfetchlastchat.setEnabled(parent.__c.True);
 if (true) break;

case 12:
this.state = 13;
parent._mdl_msgbox._msgbx(ba,"\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (61530))),parent.__c.Colors.LightGray,(int) (20),"","","");
 if (true) break;

case 13:
this.state = 16;
_job._release();
parent._mdl_gifload._stopgif(ba,parent._gif);
 if (true) break;

// Any exception after the request was set up stops the loader and shows a connection error box.
case 15:
this.state = 16;
this.catchState = 0;
parent._mdl_gifload._stopgif(ba,parent._gif);
parent._mdl_msgbox._msgbx(ba,"\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644",parent.__c.Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(parent.__c.Chr((int) (61530))),parent.__c.Colors.LightGray,(int) (20),"","","");
 if (true) break;

case 16:
this.state = -1;
this.catchState = 0;
;
if (true) break;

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
/**
 * Posts the saved lastChatId and the encrypted user to _link and returns true when the server
 * sends anything other than "nothing".
 */
public static class ResumableSub_isNewChat extends BA.ResumableSub {
public ResumableSub_isNewChat(brariro.fakhrsoft.co.pg_chats parent,String _link) {
this.parent = parent;
this._link = _link;
}
brariro.fakhrsoft.co.pg_chats parent;
String _link;
boolean _res = false;
String _username = "";
httpjob _htfetchlastchat = null;
httpjob _job = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
{
// Ending through state -1 directly returns null to the waiting caller; the normal path returns
// through state 12 instead.
parent.__c.ReturnFromResumableSub(this,null);
return;}

case 0:
this.state = 1;
 if (true) break;

case 1:
this.state = 12;
this.catchState = 11;
this.state = 3;
;
if (true) break;

case 3:
this.state = 4;
this.catchState = 11;
// _res starts false, so an exception caught at state 11 still returns false.
_res = parent.__c.False;
parent.__c.LogImpl("513434884",parent._mdl_init._activeuser(ba),0);
_username = parent._mdl_encrypt._enc(ba,parent._mdl_init._activeuser(ba));
// Falls back to 0 when no id has been saved yet.
parent._lastchatid = parent._mdl_init._kvs._getdefault("lastChatId",(Object)(0));
parent.__c.LogImpl("513434887",BA.ObjectToString(parent._lastchatid),0);
_htfetchlastchat = new httpjob();
_htfetchlastchat._initialize(ba,"",parent);
parent.__c.LogImpl("513434890",_username,0);
// For a saved id of 12, the body is "fetch=&id=12&username=" followed by the encrypted user.
_htfetchlastchat._poststring(_link,"fetch=&id="+BA.ObjectToString(parent._lastchatid)+"&username="+_username);
parent.__c.WaitFor("jobdone", ba, this, (Object)(_htfetchlastchat));
this.state = 13;
return;
case 13:
this.state = 4;
_job = (httpjob) result[0];
// The raw reply is kept in _lastmsg even when the request failed, because the timer tick reads it
// later.
parent._lastmsg = _job._getstring();
parent.__c.LogImpl("513434894",parent._lastmsg,0);
;
if (true) break;

case 4:
//if
this.state = 9;
// True needs both a successful job and a reply other than "nothing"; only then does the
// notification sound play.
if (_job._success && parent._lastmsg.equals("nothing")==parent.__c.False) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_res = parent.__c.True;
_job._release();
parent._playnotif();
 if (true) break;

case 8:
this.state = 9;
_res = parent.__c.False;
_job._release();
 if (true) break;

case 9:
this.state = 12;
;
 if (true) break;

// Logs the exception and falls through to state 12, which returns the current _res.
case 11:
this.state = 12;
this.catchState = 0;
parent.__c.LogImpl("513434905",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 12:
this.state = -1;
this.catchState = 0;
;
// Delivers _res to whoever waits on this sub's complete event, such as the timer tick.
parent.__c.ReturnFromResumableSub(this,_res);
return;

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
}
