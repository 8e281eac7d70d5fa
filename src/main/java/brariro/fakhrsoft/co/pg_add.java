/*
 * Runs a B4XPages screen for creating or editing a bono entry, with up to three photos, several
 * text fields and a province and city lookup against the local SQL database. Each photo is stored
 * twice under the same name, a full-size copy in bonoPics/real and a small copy in bonoPics/thumb.
 * Picking from the gallery writes both copies, editing downloads both from the server, and the
 * delete labels and deleteoldimgs remove them. Sending runs as a chain of resumable subs:
 * init_send, then uploadimags for the real files, then uploadthumbimage for the thumbnails, then
 * uploaddata or uploadediteddata for the text, and finally uploadresult. These steps share
 * _uploadstatus, _lstuploadedimage and the progress step _range, and the send button's tag chooses
 * between the new and edit paths.
 */
package brariro.fakhrsoft.co;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.jpegutils.ExifUtils;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pg_add extends B4AClass.ImplB4AClass implements BA.SubDelegator {

/**
 * Static, so every instance shares it. The first innerInitialize fills it from this class's
 * methods, and each later BA receives it instead of scanning the class again.
 */
private static HashMap<String, Method> htSubs;
    public Common __c = null;
    
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public PanelWrapper _pnlcamera = null;
/**
 * Server base address, copied from the main page in _class_globals. The five link fields below and
 * the download URLs built in splittext are this prefix followed by a script name or a pics path.
 */
public String _localhost = "";
public String _linkgettoedit = "";
public String _linksaverealimage = "";
public String _linksavethumbimage = "";
public String _linkwritedata = "";
public String _linksaveediteddata = "";
public ImageViewWrapper _imageview1 = null;
public ImageViewWrapper _imageview2 = null;
public ImageViewWrapper _imageview3 = null;
public EditTextWrapper _txtbononame = null;
public EditTextWrapper _txtbonodesc = null;
public EditTextWrapper _txtbonoboname = null;
public EditTextWrapper _txtbonobophone = null;
public EditTextWrapper _txtbonobostreet = null;
/**
 * Millisecond timestamp used as the prefix of image names on the device. refreshaddpage, splittext
 * and a failed real upload each take a new value, and picev_click joins it with the tapped view's
 * tag to form _picname.
 */
public long _uniqimgname = 0L;
/**
 * Names of the real files the server confirmed during the current send attempt. uploadthumbimage
 * joins them into the imgPath field. refreshaddpage, renameimagename and a successful uploadresult
 * all clear it.
 */
public List _lstuploadedimage = null;
/**
 * Counts successful downloads since splittext reset it to 0. download_image_and_save compares it
 * with twice the length of _imgs to know when every real and thumbnail file has arrived.
 */
public int _numberofdownloadedimgs = 0;
/**
 * Image names from the server reply, split on spaces in splittext. The array is empty until an
 * edit is loaded.
 */
public String[] _imgs = null;
public PanelWrapper _pnlchoosephotooption = null;
public Phone.ContentChooser _chooser = null;
public ImageViewWrapper _imgv = null;
/**
 * Name of the photo slot being filled: the timestamp prefix plus the tapped view's tag. The
 * chooser result, the preview and the cleanup in b4xpage_appear all use it.
 */
public String _picname = "";
/**
 * Result flag handed along the send chain. Each upload step sets it, the next step reads it to
 * decide whether to continue, and uploadresult chooses the success or failure message from it.
 */
public boolean _uploadstatus = false;
public String _pathrealimage = "";
public String _paththumbimage = "";
public PanelWrapper _pnlprogressupload = null;
/**
 * Number of upload steps in one send: two per real file plus one for the text data. init_send
 * computes it.
 */
public int _totalfilestosend = 0;
/**
 * Whole-number percentage added to the progress bar after each successful upload step. It is
 * truncated, so the bar can finish a little below 100.
 */
public int _range = 0;
public anotherprogressbar _anotherprogressbar1 = null;
public EditTextWrapper _txtbonobostate = null;
public EditTextWrapper _txtbonobocity = null;
public ListViewWrapper _listviewcity = null;
public ListViewWrapper _listviewprovince = null;
/**
 * Id of the last province row returned by the province query. The city query filters on it, and it
 * is reset to 0 whenever the province list is hidden.
 */
public int _idprovince = 0;
public ButtonWrapper _btnsend = null;
public LabelWrapper _lblplayimagetaken = null;
/**
 * Name of an internal copy of the picked picture, made so its EXIF orientation can be read. Each
 * pick deletes it and writes it again.
 */
public String _tempimagefile = "";
/**
 * JPEG qualities passed to resizeandsaveimage: 90 for the real copy and 15 for the thumbnail, as
 * set in _class_globals.
 */
public int _realimagequality = 0;
public int _thumbimagequality = 0;
public String _imgnameondevice = "";
/**
 * False while a newly taken or picked picture waits for confirmation. While it is false,
 * b4xpage_appear deletes the real and thumbnail files named _picname. It starts true, so the first
 * appearance deletes nothing.
 */
public boolean _confirmpicfromchooser = false;
public PanelWrapper _pnlinfo = null;
public PanelWrapper _pnlheader = null;
public PanelWrapper _pnldesc = null;
public PanelWrapper _pnlname = null;
public PanelWrapper _panel3 = null;
public PanelWrapper _panel4 = null;
public PanelWrapper _panel5 = null;
public PanelWrapper _panel6 = null;
public PanelWrapper _panel7 = null;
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
private void innerInitialize(BA _ba) throws Exception {
// The BA is created only once per instance. The sub table is loaded into the static htSubs only
// when no earlier instance has filled it.
if (ba == null) {
ba = new BA(_ba, this, htSubs, "brariro.fakhrsoft.co.pg_add");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// In shell mode _class_globals is called by reflection. Otherwise it is raised as the
// class_globals event. Either way the fields are set before the page is used.
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", pg_add.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
// Form-encodes a value placed in a PostString body.
private static String urlEncode(String value) throws Exception {
// URLEncoder with UTF-8 turns spaces into + and reserved characters into %XX, so "a b&c" becomes
// "a+b%26c". A null value arrives as the text "null" through String.valueOf.
return java.net.URLEncoder.encode(String.valueOf(value), "UTF-8");
}
/**
 * Fills the brariro fields from values saved by savedatatouselater. The state and city fields are
 * disabled while their text is set, so their TextChanged handlers see a disabled field and keep
 * the suggestion lists hidden. The fields are enabled again at the end.
 */
public String  _autofilltxts() throws Exception{
_txtbonobocity.setEnabled(__c.False);
_txtbonobostate.setEnabled(__c.False);
// A key that was never saved yields "", which leaves the field empty.
_txtbonoboname.setText(BA.ObjectToCharSequence(_mdl_init._kvs._getdefault("brariroName","")));
_txtbonobophone.setText(BA.ObjectToCharSequence(_mdl_init._kvs._getdefault("phone","")));
_txtbonobostate.setText(BA.ObjectToCharSequence(_mdl_init._kvs._getdefault("province","")));
_txtbonobocity.setText(BA.ObjectToCharSequence(_mdl_init._kvs._getdefault("city","")));
_txtbonobostreet.setText(BA.ObjectToCharSequence(_mdl_init._kvs._getdefault("street","")));
_txtbonobocity.setEnabled(__c.True);
_txtbonobostate.setEnabled(__c.True);
return "";
}
public String  _b4xpage_appear() throws Exception{
// Restores the tall field layout and hides both suggestion lists before the cleanup below.
_scrollpanlinfodown();
// drop a picture that was taken but not confirmed
if (_confirmpicfromchooser==__c.False) { 
if (__c.File.Exists(__c.File.getDirInternal()+"/bonoPics/real",_picname)) { 
__c.File.Delete(__c.File.getDirInternal()+"/bonoPics/real",_picname);
 };
if (__c.File.Exists(__c.File.getDirInternal()+"/bonoPics/thumb",_picname)) { 
__c.File.Delete(__c.File.getDirInternal()+"/bonoPics/thumb",_picname);
 };
 };
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
// The layout must load first, because it binds the view fields used by the following calls.
_root = _root1;
_root.LoadLayout("pgAdd",ba);
__c.LogImpl("55636099",BA.ObjectToString(_uploadstatus),0);
_mdl_setlistview._fixlistview(ba,_listviewprovince);
_mdl_setlistview._fixlistview(ba,_listviewcity);
_lstuploadedimage.Initialize();
// The "chooser" event prefix routes the picked file to _chooser_result.
_chooser.Initialize("chooser");
return "";
}
public String  _b4xpage_disappear() throws Exception{
_listviewprovince.setVisible(__c.False);
_listviewcity.setVisible(__c.False);
_scrollpanlinfodown();
return "";
}
public void  _btnsend_click() throws Exception{
// The resumable sub runs synchronously up to its first wait, so this method returns while the
// confirm dialog is still open.
ResumableSub_btnSend_Click rsub = new ResumableSub_btnSend_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for the send button. Each resume call runs the switch until a return, either at
 * the end (-1) or at a WaitFor. The matching event later calls resume again with its arguments in
 * result, continuing from the state stored before the wait.
 */
public static class ResumableSub_btnSend_Click extends BA.ResumableSub {
public ResumableSub_btnSend_Click(pg_add parent) {
this.parent = parent;
}
pg_add parent;
EditTextWrapper[] group6;
int groupLen6;
int index6;
EditTextWrapper[] _txts = null;
EditTextWrapper _txt = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
// at least one photo is required
this.state = 4;
// A folder with no real files shows the message in state 3 and ends the sub, so nothing is sent.
if (parent.__c.File.ListFiles(parent.__c.File.getDirInternal()+"/bonoPics/real").getSize()==0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Returning here without moving to state -1 ends this run. No WaitFor is pending, so the sub is
// never resumed.
parent._mdl_msgbox._msgbx(ba,"\u0648\u062c\u0648\u062f \u06cc\u06a9 \u0639\u06a9\u0633 \u0627\u0644\u0632\u0627\u0645\u06cc \u0627\u0633\u062a",parent.__c.Colors.DarkGray,18,"",0,0,BA.ObjectToString(Common.Chr(61530)),mdl_msgbox._darkgray,mdl_msgbox._iconsize,"","","");
return;

case 4:
this.state = 5;
// Required fields are bono name, brariro name, state and city; description, phone and street may be
// empty. Text is trimmed, so spaces alone count as empty.
_txts = new EditTextWrapper[]{parent._txtbononame,parent._txtbonoboname,parent._txtbonobostate,parent._txtbonobocity};
break;

case 5:
this.state = 12;
// Sets up a loop over _txts. State 17 checks the index, states 7 and 8 test one field, and state
// 18 advances the index.
group6 = _txts;
index6 = 0;
groupLen6 = group6.length;
this.state = 17;
break;

case 7:
this.state = 8;
break;

case 8:
// starred fields must not be empty
this.state = 11;
// The first empty field shows the message in state 10 and ends the sub, so the remaining fields
// are not checked.
if (_txt.getText().trim().equals("")) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
parent._mdl_msgbox._msgbx(ba,"\u067e\u0631 \u06a9\u0631\u062f\u0646 \u062e\u0627\u0646\u0647 \u0647\u0627\u06cc \u0633\u062a\u0627\u0631\u0647 \u062f\u0627\u0631 \u0627\u0644\u0632\u0627\u0645\u06cc \u0627\u0633\u062a",parent.__c.Colors.DarkGray,18,"",0,0,BA.ObjectToString(Common.Chr(61530)),mdl_msgbox._darkgray,mdl_msgbox._iconsize,"","","");
return;

case 11:
this.state = 18;
break;

case 12:
this.state = 13;
// The keyboard is closed and the form scrolled back down before the confirm dialog appears.
parent._mdl_keyboard._closekeyboard(ba);
parent._scrollpanlinfodown();
parent._mdl_msgbox._msgbx(ba,"\u0627\u0631\u0633\u0627\u0644 \u0634\u0648\u062f\u061f",parent.__c.Colors.DarkGray,18,"",0,0,BA.ObjectToString(Common.Chr(61912)),-16727041,parent._mdl_msgbox._iconsize,"\u0628\u0644\u0647","\u062e\u06cc\u0631","");
// Pauses until msgbox_result is raised. State 19 then reads the pressed button code from
// result[0].
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 19;
return;

case 19:
this.state = 13;
_result = (Integer) result[0];
break;

case 13:
this.state = 16;
// Only the positive button starts the upload. Any other answer ends the sub with nothing sent.
if (_result==DialogResponse.POSITIVE) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
parent._init_send();
break;

case 16:
this.state = -1;
break;

case 17:
this.state = 12;
if (index6 < groupLen6) {
this.state = 7;
_txt = group6[index6];
}
break;

case 18:
this.state = 17;
index6++;
break;

default:
break;
            }
        }
    }
}
public void  _chooser_result(boolean _success,String _dir,String _filename) throws Exception{
// The resumable sub runs until its first Sleep, so the chooser event returns quickly while the
// image work continues.
ResumableSub_chooser_Result rsub = new ResumableSub_chooser_Result(this,_success,_dir,_filename);
rsub.resume(ba, null);
}
/**
 * Handles a picture returned by the content chooser. It reads the picture's EXIF orientation from
 * an internal copy, rotates the bitmap to match, and saves a real and a thumbnail file named after
 * the current slot. It then opens the preview page. The progress dialog is hidden in state 16
 * whether or not the chooser succeeded.
 */
public static class ResumableSub_chooser_Result extends BA.ResumableSub {
public ResumableSub_chooser_Result(pg_add parent,boolean _success,String _dir,String _filename) {
this.parent = parent;
this._success = _success;
this._dir = _dir;
this._filename = _filename;
}
pg_add parent;
boolean _success;
String _dir;
String _filename;
CanvasWrapper.BitmapWrapper _bmp = null;
ExifUtils _exif = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 16;
// A failed or cancelled choice only logs in state 15 and then hides the dialog in state 16.
if (_success) { 
this.state = 3;
}else {
this.state = 15;
}
break;

case 3:
this.state = 4;
// The previous temp copy is deleted before the new picture is copied under the same name.
parent.__c.File.Delete(parent.__c.File.getDirInternal(),parent._tempimagefile);
parent.__c.LogImpl("57405571",BA.ObjectToString(parent.__c.File.ListFiles(parent.__c.File.getDirInternal())),0);
_bmp = new CanvasWrapper.BitmapWrapper();
// Decodes a downsampled bitmap no larger than the screen size, taken from the chooser's own
// location rather than from the temp copy.
_bmp = parent.__c.LoadBitmapSample(_dir,_filename,parent.__c.PerXToCurrent((float)(100),ba),parent.__c.PerYToCurrent((float)(100),ba));
parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("\u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f..."));
// the temp copy is read for its EXIF orientation
parent.__c.File.Copy(_dir,_filename,parent.__c.File.getDirInternal(),parent._tempimagefile);
// Sleep yields to the message loop, so the progress dialog can draw. The sub then resumes in state
// 17.
parent.__c.Sleep(ba,this,(int)(100));
this.state = 17;
return;

case 17:
this.state = 4;
_exif = new ExifUtils();
// ExifUtils reads the temp copy in the internal folder, where the file was copied above.
_exif.Initialize(parent.__c.File.getDirInternal(),parent._tempimagefile);
_bmp = parent.__c.LoadBitmapSample(_dir,_filename,parent.__c.PerXToCurrent((float)(100),ba),parent.__c.PerYToCurrent((float)(100),ba));
parent.__c.LogImpl("57405581","Orientation: "+_exif.getAttribute("Orientation"),0);
// ProgressDialogShow2 with True makes the dialog cancelable. It replaces the dialog shown in state
// 3.
parent.__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence("\u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f..."),parent.__c.True);
parent.__c.Sleep(ba,this,(int)(100));
this.state = 18;
return;

case 18:
this.state = 4;
parent.__c.LogImpl("57405584",BA.ObjectToString(parent.__c.File.ListFiles(parent.__c.File.getDirInternal())),0);
break;

case 4:
this.state = 13;
// switchObjectToInt returns the index of the matching option. An orientation of "3" gives 0
// (rotate 180), "6" gives 1 (rotate 90), "8" gives 2 (rotate 270), and any other value, including
// a missing tag, takes the default branch with no rotation. These are the EXIF codes for those
// rotations.
switch (BA.switchObjectToInt(_exif.getAttribute("Orientation"),BA.NumberToString(3),BA.NumberToString(6),BA.NumberToString(8))) {
case 0:
this.state = 6;
break;
case 1:
this.state = 8;
break;
case 2:
this.state = 10;
break;
default:
this.state = 12;
break;
}
break;

case 6:
this.state = 13;
// The same rotated bitmap is saved twice under one name, once to real at _realimagequality and
// once to thumb at _thumbimagequality. The angle is also passed to resizeandsaveimage.
_bmp = _bmp.Rotate((float)(180));
parent._mdl_saveimages._resizeandsaveimage(ba,_bmp,parent.__c.File.getDirInternal(),parent._tempimagefile,parent.__c.File.getDirInternal()+"/bonoPics/real/",parent._b4xpages._mainpage(ba)._pgaddbono._picname,parent._realimagequality,(int)(180));
parent._mdl_saveimages._resizeandsaveimage(ba,_bmp,parent.__c.File.getDirInternal(),parent._tempimagefile,parent.__c.File.getDirInternal()+"/bonoPics/thumb/",parent._b4xpages._mainpage(ba)._pgaddbono._picname,parent._thumbimagequality,(int)(180));
break;

case 8:
this.state = 13;
_bmp = _bmp.Rotate((float)(90));
parent._mdl_saveimages._resizeandsaveimage(ba,_bmp,parent.__c.File.getDirInternal(),parent._tempimagefile,parent.__c.File.getDirInternal()+"/bonoPics/real/",parent._b4xpages._mainpage(ba)._pgaddbono._picname,parent._realimagequality,(int)(90));
parent._mdl_saveimages._resizeandsaveimage(ba,_bmp,parent.__c.File.getDirInternal(),parent._tempimagefile,parent.__c.File.getDirInternal()+"/bonoPics/thumb/",parent._b4xpages._mainpage(ba)._pgaddbono._picname,parent._thumbimagequality,(int)(90));
break;

case 10:
this.state = 13;
_bmp = _bmp.Rotate((float)(270));
parent._mdl_saveimages._resizeandsaveimage(ba,_bmp,parent.__c.File.getDirInternal(),parent._tempimagefile,parent.__c.File.getDirInternal()+"/bonoPics/real/",parent._b4xpages._mainpage(ba)._pgaddbono._picname,parent._realimagequality,(int)(270));
parent._mdl_saveimages._resizeandsaveimage(ba,_bmp,parent.__c.File.getDirInternal(),parent._tempimagefile,parent.__c.File.getDirInternal()+"/bonoPics/thumb/",parent._b4xpages._mainpage(ba)._pgaddbono._picname,parent._thumbimagequality,(int)(270));
break;

case 12:
this.state = 13;
// Orientation 1, an unknown value or no tag saves the bitmap as loaded, with angle 0.
parent._mdl_saveimages._resizeandsaveimage(ba,_bmp,parent.__c.File.getDirInternal(),parent._tempimagefile,parent.__c.File.getDirInternal()+"/bonoPics/real/",parent._b4xpages._mainpage(ba)._pgaddbono._picname,parent._realimagequality,(int)(0));
parent._mdl_saveimages._resizeandsaveimage(ba,_bmp,parent.__c.File.getDirInternal(),parent._tempimagefile,parent.__c.File.getDirInternal()+"/bonoPics/thumb/",parent._b4xpages._mainpage(ba)._pgaddbono._picname,parent._thumbimagequality,(int)(0));
break;

case 13:
this.state = 16;
// Marks the new files as unconfirmed, so returning to this page deletes them unless something sets
// the flag true first. The preview page then shows the real copy.
parent._confirmpicfromchooser = parent.__c.False;
parent._b4xpages._showpage(ba,"page imagePreview");
parent._b4xpages._mainpage(ba)._pgimagepreview._showpreview(parent.__c.File.getDirInternal()+"/bonoPics/real/",parent._picname);
break;

case 15:
this.state = 16;
parent.__c.LogImpl("57405608","Not Success",0);
break;

case 16:
this.state = -1;
// Runs after both the success and the failure branch, so the progress dialog never stays open.
parent.__c.ProgressDialogHide();
break;

default:
break;
            }
        }
    }
}
/**
 * Sets every field to its starting value. _localhost must be read before the links are built from
 * it, and the main page must already exist, because its host is read here.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_pnlcamera = new anywheresoftware.b4a.objects.PanelWrapper();
_localhost = _b4xpages._mainpage(ba)._localhost;
_linkgettoedit = _localhost+"getBonoToEdit.php";
_linksaverealimage = _localhost+"saveRealImage.php";
_linksavethumbimage = _localhost+"saveThumbnailImage.php";
_linkwritedata = _localhost+"writeBono.php";
_linksaveediteddata = _localhost+"saveEditedBono.php";
_imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imageview2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imageview3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_txtbononame = new anywheresoftware.b4a.objects.EditTextWrapper();
_txtbonodesc = new anywheresoftware.b4a.objects.EditTextWrapper();
_txtbonoboname = new anywheresoftware.b4a.objects.EditTextWrapper();
_txtbonobophone = new anywheresoftware.b4a.objects.EditTextWrapper();
_txtbonobostreet = new anywheresoftware.b4a.objects.EditTextWrapper();
_uniqimgname = 0L;
_lstuploadedimage = new anywheresoftware.b4a.objects.collections.List();
_numberofdownloadedimgs = 0;
// A zero-length array, so the fill call that follows changes nothing.
_imgs = new String[0];
java.util.Arrays.fill(_imgs,"");
_pnlchoosephotooption = new anywheresoftware.b4a.objects.PanelWrapper();
_chooser = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_imgv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_picname = "";
_uploadstatus = false;
// Folder paths used by picev_click, the preview call and loadimageonicon. The other methods build
// the same paths inline.
_pathrealimage = __c.File.getDirInternal()+"/bonoPics/real";
_paththumbimage = __c.File.getDirInternal()+"/bonoPics/thumb";
_pnlprogressupload = new anywheresoftware.b4a.objects.PanelWrapper();
_totalfilestosend = 0;
_range = 0;
_anotherprogressbar1 = new anotherprogressbar();
_txtbonobostate = new anywheresoftware.b4a.objects.EditTextWrapper();
_txtbonobocity = new anywheresoftware.b4a.objects.EditTextWrapper();
_listviewcity = new anywheresoftware.b4a.objects.ListViewWrapper();
_listviewprovince = new anywheresoftware.b4a.objects.ListViewWrapper();
_idprovince = 0;
_btnsend = new anywheresoftware.b4a.objects.ButtonWrapper();
_lblplayimagetaken = new anywheresoftware.b4a.objects.LabelWrapper();
_tempimagefile = "tempimage.jpg";
_realimagequality = (int)(90);
_thumbimagequality = (int)(15);
_imgnameondevice = "";
// Starts true, so the first b4xpage_appear deletes no file before any picture has been taken.
_confirmpicfromchooser = __c.True;
_pnlinfo = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
_pnldesc = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlname = new anywheresoftware.b4a.objects.PanelWrapper();
_panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel4 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel5 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel6 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel7 = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Returns a circular copy of the bitmap with a diameter of _size. A non-square bitmap is first
 * cropped to its centered square. The result is drawn on a temporary panel canvas clipped to an
 * oval.
 */
public B4XViewWrapper.B4XBitmapWrapper  _createroundbitmap(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp,int _size) throws Exception{
anywheresoftware.b4a.objects.B4XCanvas _cvs = null;
B4XViewWrapper _pnl = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XPath _path = null;
B4XViewWrapper.B4XBitmapWrapper _res = null;
int _bmpmin = 0;
// make the bitmap square first
if (_bmp.getWidth()!=_bmp.getHeight()) { 
_bmpmin = (int)(__c.Min(_bmp.getWidth(),_bmp.getHeight()));
// Crops around the center. For a 400x300 bitmap, the minimum side is 300, x is 200-150=50 and y is
// 150-150=0, giving a 300x300 square.
_bmp = _bmp.Crop((int) (_bmp.getWidth()/(double)2-_bmpmin/(double)2),(int) (_bmp.getHeight()/(double)2-_bmpmin/(double)2),_bmpmin,_bmpmin);
 };
_cvs = new anywheresoftware.b4a.objects.B4XCanvas();
_pnl = _xui.CreatePanel(ba,"");
_pnl.SetLayoutAnimated((int)(0),(int)(0),(int)(0),_size,_size);
_cvs.Initialize(_pnl);
_path = new anywheresoftware.b4a.objects.B4XCanvas.B4XPath();
// The oval is inscribed in the size-by-size target rectangle, so it is a circle.
_path.InitializeOval(_cvs.getTargetRect());
_cvs.ClipPath(_path);
// Resize with False ignores the aspect ratio. The bitmap is already square here, so it is only
// scaled to size x size.
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmp.Resize(_size,_size,__c.False).getObject()),_cvs.getTargetRect());
_cvs.RemoveClip();
_cvs.Invalidate();
// The bitmap is created after drawing, and Release then frees the canvas. The returned bitmap is
// independent of the temporary panel.
_res = _cvs.CreateBitmap();
_cvs.Release();
return _res;
}
/**
 * Empties the real, thumb and downloaded folders under bonoPics. Each folder is listed once and
 * every listed file is deleted by name. An empty folder skips its loop.
 */
public String  _deleteoldimgs() throws Exception{
BA.IterableList _files = null;
int _i = 0;
__c.LogImpl("55898241",BA.ObjectToString(__c.File.ListFiles(__c.File.getDirInternal()+"/bonoPics")),0);
_files = __c.File.ListFiles(__c.File.getDirInternal()+"/bonoPics/real");
final int limit1 = _files.getSize();
for (_i = 0; _i < limit1; _i++) {
__c.File.Delete(__c.File.getDirInternal()+"/bonoPics/real",BA.ObjectToString(_files.Get(_i)));
}
_files = __c.File.ListFiles(__c.File.getDirInternal()+"/bonoPics/thumb");
final int limit3 = _files.getSize();
for (_i = 0; _i < limit3; _i++) {
__c.File.Delete(__c.File.getDirInternal()+"/bonoPics/thumb",BA.ObjectToString(_files.Get(_i)));
}
_files = __c.File.ListFiles(__c.File.getDirInternal()+"/bonoPics/downloaded");
final int limit5 = _files.getSize();
for (_i = 0; _i < limit5; _i++) {
__c.File.Delete(__c.File.getDirInternal()+"/bonoPics/downloaded",BA.ObjectToString(_files.Get(_i)));
}
return "";
}
public void  _download_image_and_save(String _link,String _destination,String _name) throws Exception{
// Starts the download asynchronously. splittext calls this twice per image name without waiting,
// so several downloads can run at once.
ResumableSub_download_image_and_save rsub = new ResumableSub_download_image_and_save(this,_link,_destination,_name);
rsub.resume(ba, null);
}
/**
 * Downloads one URL into _destination/_name. Each success raises the shared counter and refreshes
 * the slot icons. The progress dialog closes once all expected files have arrived, and a failure
 * offers to reload the whole entry.
 */
public static class ResumableSub_download_image_and_save extends BA.ResumableSub {
public ResumableSub_download_image_and_save(pg_add parent,String _link,String _destination,String _name) {
this.parent = parent;
this._link = _link;
this._destination = _destination;
this._name = _name;
}
pg_add parent;
String _link;
String _destination;
String _name;
httpjob _htdownload = null;
httpjob _job = null;
File.OutputStreamWrapper _out = null;
int _result = 0;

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
this.state = 20;
// catchState 19 makes any exception from the states below jump to the catch handler instead of
// ending the sub.
this.catchState = 19;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 19;
_htdownload = new httpjob();
_htdownload._initialize(ba,"",parent);
_htdownload._download(_link);
// Waits for a jobdone event whose sender is this job, so other downloads finishing first do not
// resume this sub.
Common.WaitFor("jobdone", ba, this, _htdownload);
this.state = 21;
return;

case 21:
this.state = 4;
_job = (httpjob) result[0];
break;

case 4:
this.state = 17;
if (_job._success) { 
this.state = 6;
}else {
this.state = 12;
}
break;

case 6:
this.state = 7;
// Counted before writing. A failure while writing still leaves this download counted.
parent._numberofdownloadedimgs = (int)(parent._numberofdownloadedimgs+1);
_out = new File.OutputStreamWrapper();
// Append is False, so an existing file with the same name is overwritten.
_out = parent.__c.File.OpenOutput(_destination,_name,parent.__c.False);
parent.__c.LogImpl("56160394",BA.ObjectToString(_job._getinputstream()),0);
parent.__c.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
// Each finished file refreshes the three icons, so thumbnails appear as they arrive. The refresh
// also runs after a real file is downloaded.
parent._loadpicsfromdevicetoimgv();
break;

case 7:
// all images of the bono are on the device, a real and a thumbnail file for each
this.state = 10;
if (parent._numberofdownloadedimgs==parent._imgs.length*2) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
parent.__c.ProgressDialogHide();
break;

case 10:
this.state = 17;
break;

case 12:
this.state = 13;
parent.__c.ProgressDialogHide();
// Offers a retry after a failed download. The result is read in state 22.
parent._mdl_msgbox._msgbx(ba,"\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647\u060c \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u0645\u06cc \u06a9\u0646\u06cc\u062f\u061f",parent.__c.Colors.DarkGray,18,"",0,0,BA.ObjectToString(Common.Chr(61912)),-16727041,parent._mdl_msgbox._iconsize,"\u062a\u0644\u0627\u0634 \u062f\u0648\u0628\u0627\u0631\u0647","\u0644\u063a\u0648","");
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 22;
return;

case 22:
this.state = 13;
_result = (Integer) result[0];
break;

case 13:
this.state = 16;
if (_result==DialogResponse.POSITIVE) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
// A retry calls gettoedit with the id chosen on the my-bonos page. That clears the form and the
// image folders and fetches everything again.
parent._gettoedit(parent._b4xpages._mainpage(ba)._pgmybonos._idtoedit);
break;

case 16:
this.state = 17;
break;

case 17:
this.state = 20;
// Reached by both the success and the failure path, so the job is released once per download.
_job._release();
break;

// An exception here is logged, the file left open is closed, and the retry prompt of case 12
// hides the progress dialog.
case 19:
this.state = 12;
this.catchState = 0;
parent.__c.LogImpl("56160412",BA.ObjectToString(parent.__c.LastException(ba)),0);
if (_out != null && _out.IsInitialized()) { 
_out.Close();};
break;

case 20:
this.state = -1;
this.catchState = 0;
break;

default:
break;
			}
		} 
       catch (Exception e) {
			// With catchState 0 the exception propagates to the caller. Otherwise resume continues
			// at the catch state, with the exception stored for LastException.
			if (catchState == 0)
				 throw e;
			else {
			    state = catchState;
			    ba.setLastException(e);
            }
		}
    }
}
}
public void  _gettoedit(int _id) throws Exception{
// Starts loading an existing entry for editing. The method returns once the request is posted.
ResumableSub_getToEdit rsub = new ResumableSub_getToEdit(this,_id);
rsub.resume(ba, null);
}
/**
 * Prepares the form for editing. It clears the fields and image folders, posts the id to the edit
 * link and hands the reply to splittext. An exception, including one thrown by splittext, shows
 * the connection error message from state 11.
 */
public static class ResumableSub_getToEdit extends BA.ResumableSub {
public ResumableSub_getToEdit(pg_add parent,int _id) {
this.parent = parent;
this._id = _id;
}
pg_add parent;
int _id;
httpjob _htgettoedit = null;
httpjob _job = null;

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
this.state = 12;
this.catchState = 11;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 11;
// The old form content and the files on the device are cleared before the fetch, so downloaded
// images do not mix with earlier ones.
parent._uploadstatus = parent.__c.False;
parent._refreshaddpage();
parent._deleteoldimgs();
// Disabled so the TextChanged handlers triggered by splittext keep the suggestion lists hidden.
// splittext enables the fields again.
parent._txtbonobocity.setEnabled(parent.__c.False);
parent._txtbonobostate.setEnabled(parent.__c.False);
// the tag tells uploadThumbImage to save an edit instead of a new bono
parent._btnsend.setTag((Object)("\u062b\u0628\u062a \u062a\u063a\u06cc\u06cc\u0631\u0627\u062a"));
_htgettoedit = new httpjob();
_htgettoedit._initialize(ba,"",parent);
// Sends a form body such as "fetch=&id=42". The id is a number, so it needs no encoding.
_htgettoedit._poststring(parent._linkgettoedit,"fetch=&id="+BA.NumberToString(_id));
// The dialog stays open after this sub ends. download_image_and_save hides it when all files have
// arrived or a download fails.
parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("\u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f..."));
Common.WaitFor("jobdone", ba, this, _htgettoedit);
this.state = 13;
return;

case 13:
this.state = 4;
_job = (httpjob) result[0];
break;

case 4:
this.state = 9;
if (_job._success) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
// splittext fills the fields and starts the image downloads. A reply with fewer than eight <#>
// parts throws there, and that exception is routed to state 11.
parent._splittext(_job._getstring());
break;

case 8:
this.state = 9;
parent.__c.ProgressDialogHide();
// On a failed request the user is returned to the my-bonos page before the message is shown.
parent._b4xpages._showpage(ba,"page mybonos");
parent._mdl_msgbox._msgbx(ba,"\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637",parent.__c.Colors.DarkGray,18,"",0,0,BA.ObjectToString(Common.Chr(61530)),parent.__c.Colors.LightGray,20,"","","");
break;

case 9:
this.state = 12;
_job._release();
break;

case 11:
this.state = 12;
this.catchState = 0;
parent._mdl_msgbox._msgbx(ba,"\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644",parent.__c.Colors.DarkGray,18,"",0,0,BA.ObjectToString(Common.Chr(61530)),parent.__c.Colors.LightGray,20,"","","");
break;

case 12:
this.state = -1;
this.catchState = 0;
break;

default:
break;
			}
		} 
       catch (Exception e) {
			if (catchState == 0)
				 throw e;
			else {
			    state = catchState;
			    ba.setLastException(e);
            }
		}
    }
}
}
/**
 * Closes the keyboard, restores the tall layout and hides both suggestion lists. Taps on the
 * background panels call this.
 */
public String  _hidelistvprovince_city() throws Exception{
_mdl_keyboard._closekeyboard(ba);
_scrollpanlinfodown();
_listviewprovince.setVisible(__c.False);
_listviewcity.setVisible(__c.False);
return "";
}
public String  _init_send() throws Exception{
__c.LogImpl("56291458","Sending...",0);
// The progress panel is shown and the bar reset before the counts are computed.
_pnlprogressupload.setVisible(__c.True);
_anotherprogressbar1._setvalue((int)(0));
// a real and a thumbnail per image, plus the text data
_totalfilestosend = (int)(__c.File.ListFiles(__c.File.getDirInternal()+"/bonoPics/real").getSize()*2+1);
__c.LogImpl("56291463",BA.NumberToString(_totalfilestosend),0);
// For 3 photos, _totalfilestosend is 3*2+1 = 7 and _range is (int)(100/7) = 14. After all seven
// steps the bar shows 98.
_range = (int) ((100/(double)_totalfilestosend));
__c.LogImpl("56291466",BA.NumberToString(_range),0);
// uploadimags runs asynchronously, so this method returns at its first wait.
_uploadimags();
return "";
}
public Object  _initialize(BA ba) throws Exception{
// Delegates to innerInitialize, which builds the BA and runs _class_globals. The instance is
// returned for chaining.
innerInitialize(ba);
return this;
}
/**
 * Prepares the page for a new entry. The saved brariro values are filled last, after
 * refreshaddpage has cleared every field.
 */
public String  _initializetoadd() throws Exception{
_refreshaddpage();
_deleteoldimgs();
_autofilltxts();
return "";
}
/**
 * Logs each file in the thumb, real and downloaded folders with its size in kilobytes (bytes
 * divided by 1000).
 */
public String  _label8_click() throws Exception{
int _i = 0;
{
final int step1 = 1;
// The upper bound is the file count minus 1, so an empty folder gives -1 and the loop does not
// run. The step is fixed at 1, so only the first half of the loop condition can hold.
final int limit1 = (int) (__c.File.ListFiles(__c.File.getDirInternal()+"/bonoPics/thumb").getSize()-1);
_i = (int) (0) ;
for (;(step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1) ;_i = ((int)(0 + _i + step1)) ) {
__c.LogImpl("57929870"," thumb: "+BA.ObjectToString(__c.File.ListFiles(__c.File.getDirInternal()+"/bonoPics/thumb").Get(_i))+" size: "+BA.NumberToString(__c.File.Size(__c.File.getDirInternal()+"/bonoPics/thumb",BA.ObjectToString(__c.File.ListFiles(__c.File.getDirInternal()+"/bonoPics/thumb").Get(_i)))/(double)1000)+" kb",0);
 }
};
{
final int step18 = 1;
final int limit18 = (int) (__c.File.ListFiles(__c.File.getDirInternal()+"/bonoPics/real").getSize()-1);
_i = (int) (0) ;
for (;(step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18) ;_i = ((int)(0 + _i + step18)) ) {
__c.LogImpl("57929875"," real: "+BA.ObjectToString(__c.File.ListFiles(__c.File.getDirInternal()+"/bonoPics/real").Get(_i))+" size: "+BA.NumberToString(__c.File.Size(__c.File.getDirInternal()+"/bonoPics/real",BA.ObjectToString(__c.File.ListFiles(__c.File.getDirInternal()+"/bonoPics/real").Get(_i)))/(double)1000)+" kb",0);
 }
};
{
final int step28 = 1;
final int limit28 = (int) (__c.File.ListFiles(__c.File.getDirInternal()+"/bonoPics/downloaded").getSize()-1);
_i = (int) (0) ;
for (;(step28 > 0 && _i <= limit28) || (step28 < 0 && _i >= limit28) ;_i = ((int)(0 + _i + step28)) ) {
__c.LogImpl("57929880"," downloaded: "+BA.ObjectToString(__c.File.ListFiles(__c.File.getDirInternal()+"/bonoPics/downloaded").Get(_i))+" size: "+BA.NumberToString(__c.File.Size(__c.File.getDirInternal()+"/bonoPics/downloaded",BA.ObjectToString(__c.File.ListFiles(__c.File.getDirInternal()+"/bonoPics/downloaded").Get(_i)))/(double)1000)+" kb",0);
 }
};
return "";
}
public String  _lblback_click() throws Exception{
// Opens MainPage and removes the pages before it from the page stack.
_b4xpages._showpageandremovepreviouspages(ba,"MainPage");
return "";
}
/**
 * Opens the camera on the preview page for the current slot and hides the photo option overlay.
 */
public String  _lblcamera_click() throws Exception{
// the picture is not confirmed until the preview accepts it
_confirmpicfromchooser = __c.False;
_b4xpages._showpage(ba,"page imagepreview");
_b4xpages._mainpage(ba)._pgimagepreview._opencamera();
_pnlchoosephotooption.setVisible(__c.False);
return "";
}
public String  _lbldelcamerapic1_click() throws Exception{
// Clears slot 1. Every real file whose name ends in "1.jpg", such as 1700p1.jpg, is deleted along
// with the thumbnail of the same name, and the camera placeholder from the assets folder is shown
// again.
BA.IterableList _files = null;
String _name = "";
_files = __c.File.ListFiles(__c.File.getDirInternal()+"/bonoPics/real");
final int limit1 = _files.getSize();
for (int _i = 0; _i < limit1; _i++) {
_name = BA.ObjectToString(_files.Get(_i));
if (_name.endsWith("1.jpg")) { 
__c.File.Delete(__c.File.getDirInternal()+"/bonoPics/real",_name);
__c.File.Delete(__c.File.getDirInternal()+"/bonoPics/thumb",_name);
 };
}
_imageview1.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"camico.png").getObject()));
return "";
}
public String  _lbldelcamerapic2_click() throws Exception{
// Same as the slot 1 handler, for names ending in "2.jpg" and imageview2.
BA.IterableList _files = null;
String _name = "";
_files = __c.File.ListFiles(__c.File.getDirInternal()+"/bonoPics/real");
final int limit1 = _files.getSize();
for (int _i = 0; _i < limit1; _i++) {
_name = BA.ObjectToString(_files.Get(_i));
if (_name.endsWith("2.jpg")) { 
__c.File.Delete(__c.File.getDirInternal()+"/bonoPics/real",_name);
__c.File.Delete(__c.File.getDirInternal()+"/bonoPics/thumb",_name);
 };
}
_imageview2.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"camico.png").getObject()));
return "";
}
public String  _lbldelcamerapic3_click() throws Exception{
// Same as the slot 1 handler, for names ending in "3.jpg" and imageview3.
BA.IterableList _files = null;
String _name = "";
_files = __c.File.ListFiles(__c.File.getDirInternal()+"/bonoPics/real");
final int limit1 = _files.getSize();
for (int _i = 0; _i < limit1; _i++) {
_name = BA.ObjectToString(_files.Get(_i));
if (_name.endsWith("3.jpg")) { 
__c.File.Delete(__c.File.getDirInternal()+"/bonoPics/real",_name);
__c.File.Delete(__c.File.getDirInternal()+"/bonoPics/thumb",_name);
 };
}
_imageview3.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"camico.png").getObject()));
return "";
}
public String  _lblgallery_click() throws Exception{
_pnlchoosephotooption.setVisible(__c.False);
// Opens the system picker for any image type. The picked file arrives in _chooser_result.
_chooser.Show(ba,"image/*","Select an image");
_pnlchoosephotooption.setVisible(__c.False);
return "";
}
/**
 * Shows the already saved picture of the current slot in the preview. The flag is set to true
 * first, so b4xpage_appear keeps the files when the page returns.
 */
public String  _lblplayimagetaken_click() throws Exception{
_confirmpicfromchooser = __c.True;
__c.LogImpl("57274498",BA.NumberToString(2),0);
_pnlchoosephotooption.setVisible(__c.False);
_b4xpages._showpage(ba,"page imagePreview");
_b4xpages._mainpage(ba)._pgimagepreview._showpreview(_pathrealimage,_b4xpages._mainpage(ba)._pgaddbono._picname);
return "";
}
public String  _listviewcity_itemclick(int _position,Object _value) throws Exception{
// Puts the chosen city into the field and hides the list.
_txtbonobocity.setText(BA.ObjectToCharSequence(_value));
_listviewcity.setVisible(__c.False);
return "";
}
public String  _listviewprovince_itemclick(int _position,Object _value) throws Exception{
// Puts the chosen province into the field and hides the list. _idprovince keeps the id of the last
// row the query returned, not necessarily the chosen one.
_txtbonobostate.setText(BA.ObjectToCharSequence(_value));
_listviewprovince.setVisible(__c.False);
return "";
}
public String  _loadimageonicon() throws Exception{
// Shows the thumbnail of _picname in _imgv as a circle whose diameter equals the view's width.
_imgv.setBitmap((android.graphics.Bitmap)(_createroundbitmap((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) __c.LoadBitmap(_paththumbimage,_picname).getObject()),_imgv.getWidth()).getObject()));
return "";
}
public String  _loadpicsfromdevicetoimgv() throws Exception{
BA.IterableList _files = null;
String _name = "";
// Assigns each thumbnail to a slot by the last character before ".jpg". Names that do not end in
// 1.jpg, 2.jpg or 3.jpg are skipped. Each match is drawn round at the width of its image view.
_files = __c.File.ListFiles(__c.File.getDirInternal()+"/bonoPics/thumb");
final int limit12 = _files.getSize();
for (int i = 0; i < limit12; i++) {
_name = BA.ObjectToString(_files.Get(i));
if (_name.endsWith("1.jpg")) { 
_imageview1.setBitmap((android.graphics.Bitmap)(_createroundbitmap((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) __c.LoadBitmap(__c.File.getDirInternal()+"/bonoPics/thumb",_name).getObject()),_imageview1.getWidth()).getObject()));
 };
if (_name.endsWith("2.jpg")) { 
_imageview2.setBitmap((android.graphics.Bitmap)(_createroundbitmap((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) __c.LoadBitmap(__c.File.getDirInternal()+"/bonoPics/thumb",_name).getObject()),_imageview2.getWidth()).getObject()));
 };
if (_name.endsWith("3.jpg")) { 
_imageview3.setBitmap((android.graphics.Bitmap)(_createroundbitmap((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) __c.LoadBitmap(__c.File.getDirInternal()+"/bonoPics/thumb",_name).getObject()),_imageview3.getWidth()).getObject()));
 };
}
return "";
}
// Event target for Wait For msgbox_result.
public void  _msgbox_result(int _result) throws Exception{
}
// Event target for Wait For JobDone.
public void  _jobdone(httpjob _job) throws Exception{
}
public String  _picev_click() throws Exception{
// The sender is the tapped photo ImageView, whose tag supplies the slot suffix of _picname.
_imgv = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(__c.Sender(ba)));
_picname = BA.NumberToString(_uniqimgname)+BA.ObjectToString(_imgv.getTag());
__c.LogImpl("57143427",_picname,0);
_hidelistvprovince_city();
_mdl_keyboard._closekeyboard(ba);
// An earlier option overlay is removed first, so only one overlay is ever attached to the root.
if (_pnlchoosephotooption.IsInitialized()) { 
_pnlchoosephotooption.RemoveView();
 };
// Creates a full-screen overlay with the pnlSelectpicEv event prefix, so taps on it reach
// _pnlselectpicev_click.
_pnlchoosephotooption = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_xui.CreatePanel(ba,"pnlSelectpicEv").getObject()));
_pnlchoosephotooption.SetLayoutAnimated((int)(0),(int)(0),(int)(0),__c.PerXToCurrent((float)(100),ba),__c.PerYToCurrent((float)(100),ba));
_pnlchoosephotooption.LoadLayout("pgselectpicoption",ba);
_root.AddView((android.view.View)(_pnlchoosephotooption.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float)(100),ba),__c.PerYToCurrent((float)(100),ba));
// The label for viewing the existing picture is shown only when a real file already exists for
// this slot.
if (__c.File.Exists(_pathrealimage,_b4xpages._mainpage(ba)._pgaddbono._picname)) { 
_lblplayimagetaken.setVisible(__c.True);
 }else {
_lblplayimagetaken.setVisible(__c.False);
 };
return "";
}
public String  _pnlcamera_click() throws Exception{
_hidelistvprovince_city();
return "";
}
public String  _pnlchoosephotooption_click() throws Exception{
// Fades the option overlay out over 200 ms.
_pnlchoosephotooption.SetVisibleAnimated((int)(200),__c.False);
return "";
}
public String  _pnlinfo_click() throws Exception{
_hidelistvprovince_city();
return "";
}
public String  _pnlselectpicev_click() throws Exception{
_pnlchoosephotooption.setVisible(__c.False);
return "";
}
public String  _pnlprogressupload_click() throws Exception{
return "";
}
public String  _pnluploadst_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
// Removes whichever panel raised the click from its parent.
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(__c.Sender(ba)));
_pnl.RemoveView();
return "";
}
/**
 * Returns the form to a blank new entry. It shows placeholder icons, empties the seven fields,
 * resets the progress panel, takes a new timestamp prefix, forgets the uploaded names and sets the
 * send button's tag to the new-entry value that uploadthumbimage checks.
 */
public String  _refreshaddpage() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.EditTextWrapper _editt = null;
anywheresoftware.b4a.objects.collections.List _lst2 = null;
{
// The three photo views receive the camera placeholder from the assets folder.
final anywheresoftware.b4a.BA.IterableList group1 = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_imageview1.getObject(),_imageview2.getObject(),_imageview3.getObject()});
final int groupLen1 = group1.getSize()
;int index1 = 0;
;
for (; index1 < groupLen1;index1++){
_img = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(group1.Get(index1)));
_img.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"camico.png").getObject()));
 }
};
// Clearing the state and city fields raises their TextChanged handlers with "", which return at
// once, leaving the suggestion lists as they were.
_lst2 = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_txtbononame.getObject(),_txtbonodesc.getObject(),_txtbonoboname.getObject(),_txtbonobophone.getObject(),_txtbonobostate.getObject(),_txtbonobocity.getObject(),_txtbonobostreet.getObject()});
{
final int step17 = 1;
final int limit17 = (int) (_lst2.getSize()-1);
_i = (int) (0) ;
for (;(step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17) ;_i = ((int)(0 + _i + step17)) ) {
_editt = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_lst2.Get(_i)));
_editt.setText(BA.ObjectToCharSequence(""));
 }
};
_pnlprogressupload.setVisible(__c.False);
_anotherprogressbar1._setvalue((int)(0));
// A new prefix means pictures taken from now on get names not used before.
_uniqimgname = DateTime.getNow();
_lstuploadedimage.Clear();
// the tag marks a new bono (not an edit)
_btnsend.setTag((Object)("\u0627\u0631\u0633\u0627\u0644"));
return "";
}
/**
 * Gives every stored photo a new timestamp prefix while keeping its slot suffix, so the next send
 * attempt uploads files under names not used before. The list of uploaded names is cleared at the
 * same time.
 */
public String  _renameimagename() throws Exception{
String _oldname = "";
String _timestamp = "";
String _newname = "";
_timestamp = BA.NumberToString(DateTime.getNow());
_lstuploadedimage.Clear();
final anywheresoftware.b4a.BA.IterableList group3 = __c.File.ListFiles(__c.File.getDirInternal()+"/bonoPics/thumb");
final int groupLen3 = group3.getSize()
;int index3 = 0;
;
for (; index3 < groupLen3;index3++){
_oldname = BA.ObjectToString(group3.Get(index3));
__c.LogImpl("56750212",_oldname,0);
// For example, 1700p2.jpg becomes <now>p2.jpg. Any name not ending in p1.jpg or p2.jpg is renamed
// with the p3.jpg suffix.
if (_oldname.endsWith("p1.jpg")) { 
_newname = _timestamp+"p1.jpg";
 }else if(_oldname.endsWith("p2.jpg")) { 
_newname = _timestamp+"p2.jpg";
 }else {
_newname = _timestamp+"p3.jpg";
 };
// The listing comes from the thumb folder, and the real file is copied under the same name. Each
// copy is made before its old file is deleted.
__c.File.Copy(__c.File.getDirInternal()+"/bonoPics/real",_oldname,__c.File.getDirInternal()+"/bonoPics/real",_newname);
__c.File.Copy(__c.File.getDirInternal()+"/bonoPics/thumb",_oldname,__c.File.getDirInternal()+"/bonoPics/thumb",_newname);
__c.File.Delete(__c.File.getDirInternal()+"/bonoPics/real",_oldname);
__c.File.Delete(__c.File.getDirInternal()+"/bonoPics/thumb",_oldname);
 }
;
return "";
}
public String  _savedatatouselater(String _bonoboname,String _bonobophone,String _bonobostate,String _bonobocity,String _bonobostreet) throws Exception{
// Stores the brariro fields under the keys that autofilltxts reads, so the next new entry starts
// with them filled.
_mdl_init._kvs._put("brariroName",(Object)(_bonoboname));
_mdl_init._kvs._put("phone",(Object)(_bonobophone));
_mdl_init._kvs._put("province",(Object)(_bonobostate));
_mdl_init._kvs._put("city",(Object)(_bonobocity));
_mdl_init._kvs._put("street",(Object)(_bonobostreet));
return "";
}
public String  _scrollpanlinfodown() throws Exception{
// Gives the name and description panels a height of 180 dip and stacks the panels below them with
// 5 dip gaps. It then animates the info panel over 300 ms to just below the camera and header
// panels.
_pnlname.setHeight(__c.DipToCurrent((int)(180)));
_pnldesc.setHeight(__c.DipToCurrent((int)(180)));
// For example, with pnlname at top 0 and height 180 dip, panel3 moves to 185 dip.
_panel3.setTop((int) (_pnlname.getTop()+_pnlname.getHeight()+__c.DipToCurrent((int)(5))));
_panel4.setTop((int) (_pnldesc.getTop()+_pnldesc.getHeight()+__c.DipToCurrent((int)(5))));
_panel5.setTop((int) (_panel3.getTop()+_panel3.getHeight()+__c.DipToCurrent((int)(5))));
// Each suggestion list is placed directly above the panel it belongs to, so its bottom edge
// touches that panel's top.
_listviewcity.setTop((int) (_panel5.getTop()-_listviewcity.getHeight()));
_panel6.setTop((int) (_panel4.getTop()+_panel4.getHeight()+__c.DipToCurrent((int)(5))));
_listviewprovince.setTop((int) (_panel6.getTop()-_listviewprovince.getHeight()));
_panel7.setTop((int) (_panel6.getTop()+_panel6.getHeight()+__c.DipToCurrent((int)(5))));
_btnsend.setTop((int) (_panel7.getTop()+_panel7.getHeight()+__c.DipToCurrent((int)(5))));
_listviewprovince.setVisible(__c.False);
_listviewcity.setVisible(__c.False);
_pnlinfo.SetLayoutAnimated((int)(300),(int)(0),(int) (_pnlcamera.getHeight()+_pnlheader.getHeight()),_pnlinfo.getWidth(),_pnlinfo.getHeight());
return "";
}
public String  _scrollpanlinfoup() throws Exception{
// The same stacking as _scrollpanlinfodown, but with 100 dip panels. The info panel moves to top
// 0, making room for the keyboard. The suggestion lists are left visible.
_pnlname.setHeight(__c.DipToCurrent((int)(100)));
_pnldesc.setHeight(__c.DipToCurrent((int)(100)));
_panel3.setTop((int) (_pnlname.getTop()+_pnlname.getHeight()+__c.DipToCurrent((int)(5))));
_panel4.setTop((int) (_pnldesc.getTop()+_pnldesc.getHeight()+__c.DipToCurrent((int)(5))));
_panel5.setTop((int) (_panel3.getTop()+_panel3.getHeight()+__c.DipToCurrent((int)(5))));
_listviewcity.setTop((int) (_panel5.getTop()-_listviewcity.getHeight()));
_panel6.setTop((int) (_panel4.getTop()+_panel4.getHeight()+__c.DipToCurrent((int)(5))));
_listviewprovince.setTop((int) (_panel6.getTop()-_listviewprovince.getHeight()));
_panel7.setTop((int) (_panel6.getTop()+_panel6.getHeight()+__c.DipToCurrent((int)(5))));
_btnsend.setTop((int) (_panel7.getTop()+_panel7.getHeight()+__c.DipToCurrent((int)(5))));
_pnlinfo.SetLayoutAnimated((int)(300),(int)(0),(int)(0),_pnlinfo.getWidth(),_pnlinfo.getHeight());
return "";
}
/**
 * Parses the edit reply into the form and starts two downloads per image. Fewer than eight <#>
 * parts throws an index exception. For example, "n<#>d<#>b<#>s<#>c<#>st<#>ph<#>a1.jpg a2.jpg"
 * yields two image names.
 */
public String  _splittext(String _getdata) throws Exception{
String[] _parts = null;
String _name = "";
String _desc = "";
String _boname = "";
String _state = "";
String _city = "";
String _street = "";
String _phone = "";
String _images = "";
// Reset here, because the download completion check counts from zero for this entry.
_numberofdownloadedimgs = (int)(0);
// fields are separated by <#>, image names by spaces
_parts = __c.Regex.Split("<#>",_getdata);
_name = _parts[(int) (0)];
_desc = _parts[(int) (1)];
_boname = _parts[(int) (2)];
_state = _parts[(int) (3)];
_city = _parts[(int) (4)];
_street = _parts[(int) (5)];
// The phone field arrives encrypted and is decoded through mdl_encrypt before display.
_phone = _mdl_encrypt._dec(ba,_parts[(int) (6)]);
_images = _parts[(int) (7)];
_txtbononame.setText(BA.ObjectToCharSequence(_name));
_txtbonodesc.setText(BA.ObjectToCharSequence(_desc));
_txtbonoboname.setText(BA.ObjectToCharSequence(_boname));
_txtbonobophone.setText(BA.ObjectToCharSequence(_phone));
_txtbonobostate.setText(BA.ObjectToCharSequence(_state));
_txtbonobocity.setText(BA.ObjectToCharSequence(_city));
_txtbonobostreet.setText(BA.ObjectToCharSequence(_street));
_imgs = __c.Regex.Split(" ",_images);
__c.LogImpl("56094869",BA.ObjectToString(Common.ArrayToList(_imgs)),0);
// Every name on the device in this entry shares one new timestamp prefix.
_uniqimgname = DateTime.getNow();
for (String _item : _imgs) {
__c.LogImpl("56094873",_item,0);
// The server name picks the slot by its ending. a1.jpg is stored as <timestamp>p1.jpg, a2.jpg as
// <timestamp>p2.jpg, and any other name as <timestamp>p3.jpg.
if (_item.endsWith("1.jpg")) { 
_imgnameondevice = BA.NumberToString(_uniqimgname)+"p1.jpg";
 }else if(_item.endsWith("2.jpg")){ 
_imgnameondevice = BA.NumberToString(_uniqimgname)+"p2.jpg";
 }else {
_imgnameondevice = BA.NumberToString(_uniqimgname)+"p3.jpg";
 };
// The real copy comes from pics/ and the thumbnail from pics/thumbnails/, both saved under the
// same device name, which the slot and upload code rely on.
_download_image_and_save(_localhost+"pics/"+_item,__c.File.getDirInternal()+"/bonoPics/real/",_imgnameondevice);
_download_image_and_save(_localhost+"pics/thumbnails/"+_item,__c.File.getDirInternal()+"/bonoPics/thumb/",_imgnameondevice);
 }
;
// The state and city fields were disabled by gettoedit while their text was set. They are enabled
// again only after every field is filled.
_txtbonobocity.setEnabled(__c.True);
_txtbonobostate.setEnabled(__c.True);
return "";
}
public String  _txtadd_focuschanged(boolean _hasfocus) throws Exception{
// Runs on both gaining and losing focus. It hides both lists and moves the form up.
_listviewcity.setVisible(__c.False);
_listviewprovince.setVisible(__c.False);
_scrollpanlinfoup();
return "";
}
public String  _txtbonobocity_focuschanged(boolean _hasfocus) throws Exception{
// Hides the other list and moves the form up on any focus change of the city field.
_listviewprovince.setVisible(__c.False);
_scrollpanlinfoup();
return "";
}
public String  _txtbonobocity_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs1 = null;
// Empty text returns at once, without clearing or hiding the current suggestions.
if (_new.length()<1) { 
return "";
 };
_listviewcity.Clear();
// Up to three cities whose name contains the typed text and whose id column equals _idprovince.
// After a reset _idprovince is 0, which is used as given.
_rs1 = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _starter._sql.ExecQuery2("SELECT name FROM cities Where name LIKE ? AND id = ? LIMIT 3",new String[]{"%"+_new+"%",BA.NumberToString(_idprovince)}));
while (_rs1.NextRow()) {
_listviewcity.AddSingleLine(BA.ObjectToCharSequence(_rs1.GetString("name")));
 }
;
_rs1.Close();
// The list stays hidden when there are no matches, the field is empty or the field is disabled.
// The disabled check keeps programmatic fills from opening the list.
if (_listviewcity.getSize()==0 || _txtbonobocity.getText().equals("") || _txtbonobocity.getEnabled()==__c.False) { 
_listviewcity.setVisible(__c.False);
 }else {
_listviewcity.setVisible(__c.True);
 };
return "";
}
public String  _txtbonobostate_focuschanged(boolean _hasfocus) throws Exception{
_listviewcity.setVisible(__c.False);
_scrollpanlinfoup();
return "";
}
public String  _txtbonobostate_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs1 = null;
// Empty text returns at once, leaving the list and _idprovince untouched.
if (_new.length()<1) { 
return "";
 };
_listviewprovince.Clear();
// Up to three provinces whose name contains the typed text.
_rs1 = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _starter._sql.ExecQuery2("SELECT id, name FROM provinces Where name LIKE ? LIMIT 3",new String[]{"%"+_new+"%"}));
while (_rs1.NextRow()) {
_listviewprovince.AddSingleLine(BA.ObjectToCharSequence(_rs1.GetString("name")));
// the id filters the cities query
_idprovince = _rs1.GetInt("id");
 }
;
_rs1.Close();
// When the list is hidden, _idprovince goes back to 0. Text set while the field is disabled
// therefore also leaves it at 0.
if (_listviewprovince.getSize()==0 || _txtbonobostate.getText().equals("") || _txtbonobostate.getEnabled()==__c.False) { 
_listviewprovince.setVisible(__c.False);
_idprovince = (int)(0);
 }else {
_listviewprovince.setVisible(__c.True);
 };
__c.LogImpl("58126479",BA.NumberToString(_idprovince),0);
return "";
}
public void  _uploaddata(Object _data) throws Exception{
// Starts the final step of a new-entry send. The argument is the space-separated list of uploaded
// image names.
ResumableSub_uploadData rsub = new ResumableSub_uploadData(this,_data);
rsub.resume(ba, null);
}
/**
 * Posts the text fields of a new entry. Only the exact reply "Data Saved" counts as success, which
 * adds one progress step. Every outcome releases the job and calls uploadresult.
 */
public static class ResumableSub_uploadData extends BA.ResumableSub {
public ResumableSub_uploadData(pg_add parent,Object _data) {
this.parent = parent;
this._data = _data;
}
pg_add parent;
Object _data;
httpjob _htdata = null;
String _encrypteduser = "";
String _encryptedbonobophone = "";
httpjob _job = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The brariro fields are stored before the request, so they are kept even if the send fails.
parent._savedatatouselater(parent._txtbonoboname.getText(),parent._txtbonobophone.getText(),parent._txtbonobostate.getText(),parent._txtbonobocity.getText(),parent._txtbonobostreet.getText());
_htdata = new httpjob();
_htdata._initialize(ba,"",parent);
// The username and phone are encrypted through mdl_encrypt. The other fields are sent as typed.
_encrypteduser = parent._mdl_encrypt._enc(ba,parent._mdl_init._username);
_encryptedbonobophone = parent._mdl_encrypt._enc(ba,parent._txtbonobophone.getText());
// Each value is form-encoded by urlEncode, so & or = in user text cannot break the field
// boundaries.
_htdata._poststring(parent._linkwritedata,"fetch="+"&brariroUser="+urlEncode(_encrypteduser)+"&bonoName="+urlEncode(parent._txtbononame.getText())+"&bonoDesc="+urlEncode(parent._txtbonodesc.getText())+"&brariroName="+urlEncode(parent._txtbonoboname.getText())+"&state="+urlEncode(parent._txtbonobostate.getText())+"&city="+urlEncode(parent._txtbonobocity.getText())+"&street="+urlEncode(parent._txtbonobostreet.getText())+"&phone="+urlEncode(_encryptedbonobophone)+"&imgPath="+urlEncode(BA.ObjectToString(_data)));
Common.WaitFor("jobdone", ba, this, _htdata);
this.state = 13;
return;

case 13:
this.state = 1;
_job = (httpjob) result[0];
break;

case 1:
this.state = 12;
if (_job._success) { 
this.state = 3;
}else {
this.state = 11;
}
break;

case 3:
this.state = 4;
parent.__c.LogImpl("56488078",_job._getstring(),0);
break;

case 4:
this.state = 9;
// The reply must equal "Data Saved" exactly. Any other text, even with extra whitespace, counts as
// failure.
if (_job._getstring().equals("Data Saved")) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
parent._anotherprogressbar1._setvalue((int)(parent._anotherprogressbar1._getvalue()+parent._range));
parent._uploadstatus = parent.__c.True;
break;

case 8:
this.state = 9;
parent._uploadstatus = parent.__c.False;
break;

case 9:
this.state = 12;
break;

case 11:
this.state = 12;
parent._uploadstatus = parent.__c.False;
break;

case 12:
this.state = -1;
// The job is released and the result handled whichever branch was taken.
_job._release();
parent._uploadresult();
break;

default:
break;
            }
        }
    }
}
public void  _uploadediteddata(Object _data) throws Exception{
// Starts the final step of an edit send, with the uploaded image names as the argument.
ResumableSub_uploadEditedData rsub = new ResumableSub_uploadEditedData(this,_data);
rsub.resume(ba, null);
}
/**
 * Posts the edited fields together with the id chosen on the my-bonos page. Only the reply "Data
 * Updated" counts as success. Success also clears the form and the image folders. An exception
 * jumps to state 17, which shows the connection error message instead of calling uploadresult.
 */
public static class ResumableSub_uploadEditedData extends BA.ResumableSub {
public ResumableSub_uploadEditedData(pg_add parent,Object _data) {
this.parent = parent;
this._data = _data;
}
pg_add parent;
Object _data;
httpjob _hteditdata = null;
httpjob _job = null;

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
this.state = 18;
this.catchState = 17;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 17;
_hteditdata = new httpjob();
_hteditdata._initialize(ba,"",parent);
// Like uploaddata's body, but without brariroUser and with the numeric id appended. The phone is
// encrypted inline.
_hteditdata._poststring(parent._linksaveediteddata,"fetch=&bonoName="+urlEncode(parent._txtbononame.getText())+"&bonoDesc="+urlEncode(parent._txtbonodesc.getText())+"&brariroName="+urlEncode(parent._txtbonoboname.getText())+"&state="+urlEncode(parent._txtbonobostate.getText())+"&city="+urlEncode(parent._txtbonobocity.getText())+"&street="+urlEncode(parent._txtbonobostreet.getText())+"&phone="+urlEncode(parent._mdl_encrypt._enc(ba,parent._txtbonobophone.getText()))+"&imgPath="+urlEncode(BA.ObjectToString(_data))+"&id="+BA.NumberToString(parent._b4xpages._mainpage(ba)._pgmybonos._idtoedit));
Common.WaitFor("jobdone", ba, this, _hteditdata);
this.state = 19;
return;

case 19:
this.state = 4;
_job = (httpjob) result[0];
parent.__c.LogImpl("57012361",_job._getstring(),0);
break;

case 4:
this.state = 15;
if (_job._success) { 
this.state = 6;
}else {
this.state = 14;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 12;
// Only this exact reply is treated as a saved edit.
if (_job._getstring().equals("Data Updated")) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
parent._anotherprogressbar1._setvalue((int)(parent._anotherprogressbar1._getvalue()+parent._range));
// Clears the form and the image folders right away. uploadresult repeats both when it sees the
// success flag.
parent._refreshaddpage();
parent._deleteoldimgs();
parent._uploadstatus = parent.__c.True;
break;

case 11:
this.state = 12;
parent._uploadstatus = parent.__c.False;
break;

case 12:
this.state = 15;
break;

case 14:
this.state = 15;
parent._uploadstatus = parent.__c.False;
break;

case 15:
this.state = 18;
_job._release();
// The job is released and uploadresult called for both the success and the failure branch.
parent._uploadresult();
break;

case 17:
this.state = 18;
this.catchState = 0;
// Reached only through an exception. It shows the connection error message.
parent._mdl_msgbox._msgbx(ba,"\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644",parent.__c.Colors.DarkGray,18,"",0,0,BA.ObjectToString(Common.Chr(61530)),parent.__c.Colors.LightGray,20,"","","");
break;

case 18:
this.state = -1;
this.catchState = 0;
break;

default:
break;
			}
		}
       catch (Exception e) {
			if (catchState == 0)
				 throw e;
			else {
			    state = catchState;
			    ba.setLastException(e);
            }
		}
    }
}
}
public void  _uploadfailedmsg() throws Exception{
// Shows the retry prompt for a failed send.
ResumableSub_UploadFailedMsg rsub = new ResumableSub_UploadFailedMsg(this);
rsub.resume(ba, null);
}
/**
 * Hides the progress panel, shows the failure message with a single retry button and renames the
 * stored photos. A positive answer restarts the whole send.
 */
public static class ResumableSub_UploadFailedMsg extends BA.ResumableSub {
public ResumableSub_UploadFailedMsg(pg_add parent) {
this.parent = parent;
}
pg_add parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._pnlprogressupload.setVisible(parent.__c.False);
parent._mdl_msgbox._msgbx(ba,"\u0627\u0631\u0633\u0627\u0644 \u0646\u0634\u062f. \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",parent.__c.Colors.DarkGray,18,"",0,0,BA.ObjectToString(Common.Chr(61453)),mdl_msgbox._red,mdl_msgbox._iconsize,"\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f","","");
// fresh names so a retry does not reuse the ones already sent
parent._renameimagename();
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;

case 5:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 4;
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// init_send counts the files again and starts from the real images.
parent._init_send();
break;

case 4:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
public void  _uploadimags() throws Exception{
// Starts uploading the real images, the first stage of the send chain.
ResumableSub_uploadImags rsub = new ResumableSub_uploadImags(this);
rsub.resume(ba, null);
}
/**
 * Uploads each real file in turn. The server must echo the file name back for a file to count. The
 * first failure stops the loop. After the loop, a good run moves on to the thumbnails, and a
 * failed one resets the flag, takes a new prefix and shows the retry prompt.
 */
public static class ResumableSub_uploadImags extends BA.ResumableSub {
public ResumableSub_uploadImags(pg_add parent) {
this.parent = parent;
}
pg_add parent;
BA.IterableList group1;
int groupLen1;
int index1;
String _image = "";
httpjob _j = null;
String _img = "";
httpjob._multipartfiledata _mp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 16;
// The folder is listed once, so files added during the upload are not included.
group1 = parent.__c.File.ListFiles(parent.__c.File.getDirInternal()+"/bonoPics/real");
index1 = 0;
groupLen1 = group1.getSize();
this.state = 22;
break;

case 3:
this.state = 4;
_j = new httpjob();
_img = _image;
_j._initialize(ba,"",parent);
_mp = new httpjob._multipartfiledata();
_mp.Initialize();
_mp.Dir = parent.__c.File.getDirInternal()+"/bonoPics/real";
_mp.FileName = _img;
_mp.KeyName = "file";
_mp.ContentType = "image/jpeg";
// A multipart POST with no extra form fields (a null map) and one part under the key "file".
_j._postmultipart(parent._linksaverealimage,(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null),Common.ArrayToList(new Object[]{_mp}));
Common.WaitFor("jobdone", ba, this, _j);
this.state = 24;
return;

case 24:
this.state = 4;
_j = (httpjob) result[0];
break;

case 4:
this.state = 15;
// A failed request takes state 14, which releases the job and leaves the loop at once.
if (_j._success) { 
this.state = 6;
}else {
this.state = 14;
}
break;

case 6:
this.state = 7;
break;

case 7:
// the server answers with the saved file name
this.state = 12;
if (_img.equals(_j._getstring())) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
parent._uploadstatus = parent.__c.True;
// Only names the server confirmed are added. uploadthumbimage later joins these names for the text
// data.
parent._lstuploadedimage.Add((Object)(_image));
parent._anotherprogressbar1._setvalue((int)(parent._anotherprogressbar1._getvalue()+parent._range));
break;

case 11:
this.state = 12;
parent._uploadstatus = parent.__c.False;
// An unexpected reply releases the job and jumps straight to state 16, ending the loop with the
// flag false.
_j._release();
this.state = 16;
break;

case 12:
this.state = 15;
break;

case 14:
this.state = 15;
parent._uploadstatus = parent.__c.False;
_j._release();
this.state = 16;
break;

case 15:
this.state = 23;
// The successful path releases its job here and then advances to the next file.
_j._release();
break;

case 16:
this.state = 21;
// If the folder was empty, the flag still holds its value from before this run.
if (parent._uploadstatus) { 
this.state = 18;
}else {
this.state = 20;
}
break;

case 18:
this.state = 21;
parent._uploadthumbimage();
parent.__c.LogImpl("56357025","reals Saved",0);
break;

case 20:
this.state = 21;
// The flag is reset to true and a new prefix taken before the retry prompt. uploadfailedmsg then
// renames the files.
parent._uploadstatus = parent.__c.True;
parent._uniqimgname = DateTime.getNow();
parent._uploadfailedmsg();
break;

case 21:
this.state = -1;
break;

case 22:
this.state = 16;
if (index1 < groupLen1) {
this.state = 3;
_image = BA.ObjectToString(group1.Get(index1));
}
break;

case 23:
this.state = 22;
index1++;
break;

default:
break;
            }
        }
    }
}
/**
 * Hides the progress panel and ends the send. Success clears the form, the image folders and the
 * uploaded names, then shows the success message. Failure shows the retry prompt.
 */
public String  _uploadresult() throws Exception{
_pnlprogressupload.setVisible(__c.False);
if (_uploadstatus) { 
_refreshaddpage();
_deleteoldimgs();
_lstuploadedimage.Clear();
_uploadsuccessmsg();
 }else {
// Reset to true so the next attempt starts with the flag set.
_uploadstatus = __c.True;
_uploadfailedmsg();
 };
return "";
}
public void  _uploadsuccessmsg() throws Exception{
// Shows the success message after a completed send.
ResumableSub_UploadSuccessMsg rsub = new ResumableSub_UploadSuccessMsg(this);
rsub.resume(ba, null);
}
/**
 * Shows the success message with one button. A positive answer opens the my-bonos page, reloads
 * its list and closes this page.
 */
public static class ResumableSub_UploadSuccessMsg extends BA.ResumableSub {
public ResumableSub_UploadSuccessMsg(pg_add parent) {
this.parent = parent;
}
pg_add parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._mdl_msgbox._msgbx(ba,"\u0627\u0631\u0633\u0627\u0644 \u0634\u062f. \u0628\u0639\u062f \u0627\u0632 \u062a\u0627\u06cc\u06cc\u062f \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u062e\u0648\u0627\u0647\u062f \u0634\u062f",parent.__c.Colors.DarkGray,16,"",0,0,BA.ObjectToString(Common.Chr(61452)),mdl_msgbox._blue,30,"\u0645\u0634\u0627\u0647\u062f\u0647 \u0647\u062f\u06cc\u0647","","");
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;

case 5:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 4;
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._b4xpages._showpage(ba,"page mybonos");
parent._b4xpages._mainpage(ba)._pgmybonos._fetchmybonos();
// This page is closed after the my-bonos page has been shown and told to fetch.
parent._b4xpages._getmanager(ba)._closepage(parent);
break;

case 4:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
public void  _uploadthumbimage() throws Exception{
// Starts the thumbnail stage, called from uploadimags after every real file was accepted.
ResumableSub_uploadThumbImage rsub = new ResumableSub_uploadThumbImage(this);
rsub.resume(ba, null);
}
/**
 * Uploads each thumbnail the way uploadimags uploads the real files, stopping at the first
 * failure. After the loop it joins _lstuploadedimage into one string and hands it to uploaddata or
 * uploadediteddata, chosen by the send button's tag. A failure goes to uploadresult instead.
 */
public static class ResumableSub_uploadThumbImage extends BA.ResumableSub {
public ResumableSub_uploadThumbImage(pg_add parent) {
this.parent = parent;
}
pg_add parent;
BA.IterableList group1;
BA.IterableList group31;
int groupLen1;
int groupLen31;
int index1;
int index31;
String _image = "";
httpjob _j = null;
httpjob._multipartfiledata _mp = null;
String _imagenames = "";
String _img = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 16;
// The thumbnail folder is listed once at the start. Its files share their names with the real
// files.
group1 = parent.__c.File.ListFiles(parent.__c.File.getDirInternal()+"/bonoPics/thumb");
index1 = 0;
groupLen1 = group1.getSize();
this.state = 31;
break;

case 3:
this.state = 4;
_j = new httpjob();
_j._initialize(ba,"",parent);
_mp = new httpjob._multipartfiledata();
_mp.Initialize();
_mp.Dir = parent.__c.File.getDirInternal()+"/bonoPics/thumb";
_mp.FileName = _image;
_mp.KeyName = "file";
_mp.ContentType = "image/jpeg";
_j._postmultipart(parent._linksavethumbimage,(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null),Common.ArrayToList(new Object[]{_mp}));
Common.WaitFor("jobdone", ba, this, _j);
this.state = 33;
return;

case 33:
this.state = 4;
_j = (httpjob) result[0];
break;

case 4:
this.state = 15;
if (_j._success) { 
this.state = 6;
}else {
this.state = 14;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 12;
// As with the real files, the reply must equal the file name for the upload to count.
if (_image.equals(_j._getstring())) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
parent._uploadstatus = parent.__c.True;
parent._anotherprogressbar1._setvalue((int)(parent._anotherprogressbar1._getvalue()+parent._range));
break;

case 11:
this.state = 12;
parent._uploadstatus = parent.__c.False;
_j._release();
this.state = 16;
break;

case 12:
this.state = 15;
break;

case 14:
this.state = 15;
parent._uploadstatus = parent.__c.False;
_j._release();
this.state = 16;
break;

case 15:
this.state = 32;
_j._release();
break;

// If any thumbnail failed, the text data is not sent and case 29 offers the retry.
case 16:
this.state = 30;
if (parent._uploadstatus) { 
this.state = 18;
}else {
this.state = 29;
}
break;

case 18:
this.state = 19;
parent.__c.LogImpl("56422560","thumbs saved",0);
_imagenames = "";
break;

case 19:
// space separated names of the uploaded images
this.state = 22;
// The names come from the confirmed real uploads, not from the thumbnail listing.
group31 = parent._lstuploadedimage;
index31 = 0;
groupLen31 = group31.getSize();
this.state = 34;
break;

case 21:
this.state = 35;
// Each name is prefixed with a space, so ["a.jpg","b.jpg"] builds " a.jpg b.jpg", which is trimmed
// to "a.jpg b.jpg" before it is sent.
_imagenames = _imagenames+" "+_img;
break;

case 22:
this.state = 27;
// The tag set by refreshaddpage selects uploaddata. Any other tag, such as the one set by
// gettoedit, selects uploadediteddata.
if (parent._btnsend.getTag().equals((Object)("\u0627\u0631\u0633\u0627\u0644"))) { 
this.state = 24;
}else {
this.state = 26;
}
break;

case 24:
this.state = 27;
parent._uploaddata(_imagenames.trim());
break;

case 26:
this.state = 27;
parent._uploadediteddata(_imagenames.trim());
break;

case 27:
this.state = 30;
break;

case 29:
this.state = 30;
// The last thumbnail job is released, the flag stays false, and uploadresult shows the retry
// prompt.
_j._release();
parent._uploadstatus = parent.__c.False;
parent._uploadresult();
break;

case 30:
this.state = -1;
break;

case 31:
this.state = 16;
if (index1 < groupLen1) {
this.state = 3;
_image = BA.ObjectToString(group1.Get(index1));
}
break;

case 32:
this.state = 31;
index1++;
break;

case 34:
this.state = 22;
if (index31 < groupLen31) {
this.state = 21;
_img = BA.ObjectToString(group31.Get(index31));
}
break;

case 35:
this.state = 34;
index31++;
break;

default:
break;
            }
        }
    }
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored first, so Sender can return it inside the called sub.
BA.senderHolder.set(sender);
// Only B4XPAGE_CREATED is dispatched here. Any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
