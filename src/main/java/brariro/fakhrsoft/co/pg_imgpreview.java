/*
 * Runs an image preview page that captures a photo with the camera, shows it in a zoomable view,
 * and saves it into the internal bonoPics/real and bonoPics/thumb folders under the add page's
 * _picname. The capture starts an IMAGE_CAPTURE intent whose output points at a provider URI and
 * waits for the activity result. It loads the photo and rotates it by its EXIF orientation before
 * saving. _opencamera and ResumableSub_TakePicture work as a chain: TakePicture ends by raising
 * Image_Available, and the openCamera coroutine waits for that event before it puts the bitmap in
 * _imgt inside _pnlimgpreview. Both display paths remove _imgt before adding it back. The click
 * handlers move between the add page and the crop page, or log and delete files in the same
 * folders.
 */
package brariro.fakhrsoft.co;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example.dateutils;

import com.salvadorjhai.widgets.JSTouchImageView;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pg_imgpreview extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Sub lookup table, filled on the first initialize and shared by every instance through this
	 * static field, so later instances pass it into their BA instead of loading it again.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public PanelWrapper _pnlimgpreview = null;
	/**
	 * Created in _class_globals and initialized in _b4xpage_created; it is attached to
	 * _pnlimgpreview only when an image is shown.
	 */
	public JSTouchImageView _imgt = null;
	/**
	 * File name inside the provider's shared folder that the camera is told to write to; it is
	 * deleted before each capture, so a file found there afterwards comes from the new shot.
	 */
	public String _tempimagefile = "";
	public int _realimagequality = 0;
	public int _thumbimagequality = 0;
	public fileprovider _provider = null;
	/**
	 * Holds the activity-result callback proxy created in _startactivityforresult.
	 */
	public Object _ion = null;
	/**
	 * Provider URI for _tempimagefile, set before each capture; it is the intent's output extra
	 * and is passed to every save call as a string.
	 */
	public Object _u = null;
	public LabelWrapper _lblok = null;
	public PanelWrapper _pnlheader = null;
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
	 * Builds this instance's BA only once, and fills htSubs only if no instance has done so yet.
	 * It then resets the fields through class_globals, by reflection in shell mode and otherwise
	 * by raising the event through the BA.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "brariro.fakhrsoft.co.pg_imgpreview");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", pg_imgpreview.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}
	/**
	 * Runs when the page is created (dispatched by callSub). It loads the layout into the root,
	 * then initializes the file provider and the image view, which _takepicture and _showpreview
	 * use later.
	 */
	public String  _b4xpage_created (B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("pgimagepreview",ba);
_provider._initialize(ba);
_imgt.Initialize(ba,"");
return "";
}
/**
 * Resets every field. The qualities 90 and 15 are passed to _resizeandsaveimage for the real
 * and thumbnail copies.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_pnlimgpreview = new PanelWrapper();
_imgt = new JSTouchImageView();
_tempimagefile = "tempimage.jpg";
_realimagequality = (int) (90);
_thumbimagequality = (int) (15);
_provider = new fileprovider();
_ion = new Object();
_u = new Object();
_lblok = new LabelWrapper();
_pnlheader = new PanelWrapper();
return "";
}
public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;
}
public String  _label1_click() throws Exception{
String _s = "";
// delete every real image together with its thumbnail
_s = "";
{
// Only names found under real are removed, and each of them is also deleted from thumb, so a thumb
// file with no real file of the same name stays.
final BA.IterableList group1 = Common.File.ListFiles(Common.File.getDirInternal()+"/bonoPics/real");
final int groupLen1 = group1.getSize()
;int index1 = 0;
;
for (; index1 < groupLen1;index1++){
_s = BA.ObjectToString(group1.Get(index1));
Common.File.Delete(Common.File.getDirInternal()+"/bonoPics/real",_s);
Common.File.Delete(Common.File.getDirInternal()+"/bonoPics/thumb",_s);
 }
};
return "";
}
/**
 * Logs the byte size of each file in real, then of each file in thumb, and changes nothing.
 */
public String  _label2_click() throws Exception{
String _s = "";
_s = "";
{
final BA.IterableList group1 = Common.File.ListFiles(Common.File.getDirInternal()+"/bonoPics/real");
final int groupLen1 = group1.getSize()
;int index1 = 0;
;
for (; index1 < groupLen1;index1++){
_s = BA.ObjectToString(group1.Get(index1));
Common.LogImpl("59764866","real:"+BA.NumberToString(Common.File.Size(Common.File.getDirInternal()+"/bonoPics/real",_s)),0);
 }
};
_s = "";
{
final BA.IterableList group3 = Common.File.ListFiles(Common.File.getDirInternal()+"/bonoPics/thumb");
final int groupLen3 = group3.getSize()
;int index3 = 0;
;
for (; index3 < groupLen3;index3++){
_s = BA.ObjectToString(group3.Get(index3));
Common.LogImpl("59764870","thumb:"+BA.NumberToString(Common.File.Size(Common.File.getDirInternal()+"/bonoPics/thumb",_s)),0);
 }
};
return "";
}
public String  _label3_click() throws Exception{
return "";
}
/**
 * Returns to the add page first and then closes this page.
 */
public String  _lblback_click() throws Exception{
_b4xpages._showpage(ba,"page addBono");
_b4xpages._getmanager(ba)._closepage(pg_imgpreview.this);
return "";
}
/**
 * Copies the add page's current real image to internal fake.jpg, so the crop page works on a copy.
 * The crop page is shown before its _init gets that file. _takepicture deletes fake.jpg when the
 * next capture starts.
 */
public String  _lblcrop_click() throws Exception{
Common.File.Copy(_b4xpages._mainpage(ba)._pgaddbono._pathrealimage,_b4xpages._mainpage(ba)._pgaddbono._picname,Common.File.getDirInternal(),"fake.jpg");
_b4xpages._showpage(ba,"page crop");
_b4xpages._mainpage(ba)._pgcrop._init(Common.File.getDirInternal(),"fake.jpg");
return "";
}
/**
 * Sets the add page's confirm flag before showing that page and calling its _loadimageonicon, then
 * closes this page.
 */
public String  _lblok_click() throws Exception{
_b4xpages._mainpage(ba)._pgaddbono._confirmpicfromchooser = anywheresoftware.b4a.keywords.Common.True;
_b4xpages._showpage(ba,"page addBono");
_b4xpages._mainpage(ba)._pgaddbono._loadimageonicon();
_b4xpages._getmanager(ba)._closepage(pg_imgpreview.this);
return "";
}
public String  _lblrecam_click() throws Exception{
_opencamera();
return "";
}
/**
 * Logs the file listings of the internal folder, bonoPics, real and thumb, in that order.
 */
public String  _lbltest_click() throws Exception{
Common.LogImpl("59633793","dirinternal:"+BA.ObjectToString(Common.File.ListFiles(Common.File.getDirInternal())),0);
Common.LogImpl("59633794","bonoPics:"+BA.ObjectToString(Common.File.ListFiles(Common.File.getDirInternal()+"/bonoPics")),0);
Common.LogImpl("59633795","real:"+BA.ObjectToString(Common.File.ListFiles(Common.File.getDirInternal()+"/bonoPics/real")),0);
Common.LogImpl("59633796","thumb:"+BA.ObjectToString(Common.File.ListFiles(Common.File.getDirInternal()+"/bonoPics/thumb")),0);
return "";
}
/**
 * Starts the openCamera coroutine, which returns here at its first wait; the rest runs when
 * Image_Available arrives.
 */
public void  _opencamera() throws Exception{
ResumableSub_openCamera rsub = new ResumableSub_openCamera(this);
rsub.resume(ba, null);
}
/**
 * Coroutine for _opencamera. State 0 detaches the view and starts a capture, 5 reads the pair of
 * event arguments, 1 branches on success, 3 shows the bitmap and 4 ends.
 */
public static class ResumableSub_openCamera extends BA.ResumableSub {
public ResumableSub_openCamera(pg_imgpreview parent) {
this.parent = parent;
}
pg_imgpreview parent;
boolean _success = false;
B4XViewWrapper.B4XBitmapWrapper _bmp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// take a picture sized to the preview panel and wait for Image_Available
parent._imgt.RemoveView();
// _takepicture runs until it waits for the activity result and then returns, so the WaitFor below
// is registered before TakePicture raises Image_Available through CallSubDelayed3.
parent._takepicture(parent._pnlimgpreview.getWidth(),parent._pnlimgpreview.getHeight());
Common.WaitFor("image_available", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
// result holds the two Image_Available arguments: either _bmp.IsInitialized() and the bitmap, or
// False and Null from the error path.
_success = (Boolean) result[0];
_bmp = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) result[1];
;
if (true) break;

case 1:
this.state = 4;
// If success is false, the view stays detached and the coroutine ends without showing anything.
if (_success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._imgt.ResetZoom();
parent._imgt.RemoveView();
// The view is added at 0,0 with a size of 100% of the activity's width and height (PerXToCurrent
// and PerYToCurrent), not of the panel.
parent._pnlimgpreview.AddView((android.view.View)(parent._imgt.getObject()),(int) (0),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)));
parent._imgt.SetImageBitmap(_bmp.getObject());
 if (true) break;

case 4:
this.state = -1;
;
 if (true) break;
}
}
}
}
/**
 * Starts an intent for a result through this class: it wraps this object, gets its BA through
 * getBA, and calls startActivityForResult on that BA with an IOnActivityResult proxy.
 */
public String  _startactivityforresult(anywheresoftware.b4a.objects.IntentWrapper _i) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.RunMethod("getBA", (Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// the result is delivered through the "ion" event
_jo.RunMethod("startActivityForResult",new Object[]{(Object)(_ion = _jo.CreateEvent(ba, "anywheresoftware.b4a.IOnActivityResult", "ion", anywheresoftware.b4a.keywords.Common.Null)),(Object)(_i.getObject())});
return "";
}
/**
 * Starts the capture coroutine with the preview panel's size; its result comes back only through
 * the Image_Available event.
 */
public void  _takepicture(final int _targetwidth,final int _targetheight) throws Exception{
ResumableSub_TakePicture rsub = new ResumableSub_TakePicture(this,_targetwidth,_targetheight);
rsub.resume(ba, null);
}
/**
 * Capture coroutine. States 1 and 3 open an outer guarded region whose errors go to state 35, and
 * states 11 and 13 open an inner one whose errors go to 31. The catch at the bottom stores the
 * exception and jumps to the current catchState, or rethrows when catchState is 0.
 */
public static class ResumableSub_TakePicture extends BA.ResumableSub {
public ResumableSub_TakePicture(pg_imgpreview parent,int _targetwidth,int _targetheight) {
this.parent = parent;
this._targetwidth = _targetwidth;
this._targetheight = _targetheight;
}
pg_imgpreview parent;
int _targetwidth;
int _targetheight;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
String _methodname = "";
Object[] _args = null;
B4XViewWrapper.B4XBitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4a.agraham.jpegutils.ExifUtils _exif = null;
anywheresoftware.b4j.object.JavaObject _jo = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
    try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// The "output" extra set below is the standard camera extra. A camera app that honours it writes
// the full photo to that URI instead of returning only a small bitmap.
_i.Initialize("android.media.action.IMAGE_CAPTURE","");
parent._pnlheader.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Removing the old temp file lets the existence check in state 14 tell whether the camera wrote a
// new one.
anywheresoftware.b4a.keywords.Common.File.Delete(parent._provider._sharedfolder,parent._tempimagefile);
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fake.jpg");
parent._u = parent._provider._getfileuri(parent._tempimagefile);
_i.PutExtra("output",parent._u);
anywheresoftware.b4a.keywords.Common.LogImpl("59175050",BA.ObjectToString(_i.GetExtra("output")),0);
anywheresoftware.b4a.keywords.Common.LogImpl("59175052",BA.ObjectToString(parent._u),0);
if (true) break;

case 1:
this.state = 36;
this.catchState = 35;
// From here until state 36, any exception lands in state 35.
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 35;
parent._startactivityforresult((_i));
// ion_event delivers the callback's method name and its arguments: args[0] is the result code and
// args[1] the returned Intent.
anywheresoftware.b4a.keywords.Common.WaitFor("ion_event", ba, this, null);
this.state = 37;
return;
case 37:
this.state = 4;
_methodname = (String) result[0];
_args = (Object[]) result[1];
;
anywheresoftware.b4a.keywords.Common.LogImpl("59175056","image:"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.File.ListFiles(parent._provider._sharedfolder)),0);
if (true) break;

case 4:
this.state = 7;
// When the shared folder is empty, the add page is shown, but the flow still goes on to the result
// check below.
if (anywheresoftware.b4a.keywords.Common.File.ListFiles(parent._provider._sharedfolder).getSize()==0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._b4xpages._showpage(ba,"page addBono");
 if (true) break;

case 7:
this.state = 8;
;
// Starts as an uninitialized wrapper. If no later branch loads a bitmap, Image_Available reports
// IsInitialized() as false.
_bmp = new B4XViewWrapper.B4XBitmapWrapper();
anywheresoftware.b4a.keywords.Common.LogImpl("59175061","image:"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.File.ListFiles(parent._provider._sharedfolder)),0);
 if (true) break;

case 8:
// -1 is Activity.RESULT_OK; any other result goes to state 32, which shows the header again
this.state = 32;
if (-1.0 == anywheresoftware.b4a.BA.ObjectToNumber(_args[(int) (0)])) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 32;
this.catchState = 31;
this.state = 13;
if (true) break;

case 13:
this.state = 14;
this.catchState = 31;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in = (anywheresoftware.b4a.objects.IntentWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(_args[(int) (1)]));
if (true) break;

case 14:
this.state = 29;
// A written file takes priority, and the "data" extra is tried only when the file is missing. With
// neither, the bitmap stays uninitialized.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._provider._sharedfolder,parent._tempimagefile)==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 16;
}else if(_in.HasExtra("data")) { 
this.state = 28;
}if (true) break;

case 16:
this.state = 17;
_exif = new anywheresoftware.b4a.agraham.jpegutils.ExifUtils();
_exif.Initialize(parent._provider._sharedfolder,parent._tempimagefile);
// Both bounds are the larger panel side. For a 720 x 1280 panel, the sample is taken against 1280
// x 1280 whatever the photo's orientation.
_bmp = (B4XViewWrapper.B4XBitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(parent._provider._sharedfolder,parent._tempimagefile,(int) (anywheresoftware.b4a.keywords.Common.Max(_targetwidth,_targetheight)),(int) (anywheresoftware.b4a.keywords.Common.Max(_targetwidth,_targetheight))).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("59175070","Orientation: "+_exif.getAttribute("Orientation"),0);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("صبر کنید..."),anywheresoftware.b4a.keywords.Common.True);
// The short Sleep yields to the message loop, so the progress dialog can appear before the
// rotation and the saves run.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 38;
return;
case 38:
this.state = 17;
;
if (true) break;

case 17:
// EXIF orientation 3, 6 and 8 need a rotation of 180, 90 and 270 degrees
this.state = 26;
// switchObjectToInt returns the index of the matching string: "3" gives 0, "6" gives 1, "8" gives
// 2, and any other value takes the default branch.
switch (anywheresoftware.b4a.BA.switchObjectToInt(_exif.getAttribute("Orientation"),BA.NumberToString(3),BA.NumberToString(6),BA.NumberToString(8))) {
case 0: {
this.state = 19;
if (true) continue;
}
case 1: {
this.state = 21;
if (true) continue;
}
case 2: {
this.state = 23;
if (true) continue;
}
default: {
this.state = 25;
if (true) continue;
}
}
case 19:
this.state = 26;
_bmp = _bmp.Rotate((int) (180));
// Each branch saves the same rotated bitmap twice under addBono's _picname: once at the real
// quality into bonoPics/real, once at the thumbnail quality into bonoPics/thumb. The last argument equals the
// rotation already applied.
parent._mdl_saveimages._resizeandsaveimage(ba,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bmp.getObject())),"ContentDir",BA.ObjectToString(parent._u),anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/bonoPics/real/",parent._b4xpages._mainpage(ba)._pgaddbono._picname,parent._realimagequality,(int) 180);
parent._mdl_saveimages._resizeandsaveimage(ba,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bmp.getObject())),"ContentDir",BA.ObjectToString(parent._u),anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/bonoPics/thumb/",parent._b4xpages._mainpage(ba)._pgaddbono._picname,parent._thumbimagequality,(int) 180);
 if (true) break;

case 21:
this.state = 26;
_bmp = _bmp.Rotate((int) (90));
parent._mdl_saveimages._resizeandsaveimage(ba,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bmp.getObject())),"ContentDir",BA.ObjectToString(parent._u),anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/bonoPics/real/",parent._b4xpages._mainpage(ba)._pgaddbono._picname,parent._realimagequality,(int) 90);
parent._mdl_saveimages._resizeandsaveimage(ba,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bmp.getObject())),"ContentDir",BA.ObjectToString(parent._u),anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/bonoPics/thumb/",parent._b4xpages._mainpage(ba)._pgaddbono._picname,parent._thumbimagequality,(int) 90);
 if (true) break;

case 23:
this.state = 26;
_bmp = _bmp.Rotate((int) (270));
parent._mdl_saveimages._resizeandsaveimage(ba,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bmp.getObject())),"ContentDir",BA.ObjectToString(parent._u),anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/bonoPics/real/",parent._b4xpages._mainpage(ba)._pgaddbono._picname,parent._realimagequality,(int) 270);
parent._mdl_saveimages._resizeandsaveimage(ba,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bmp.getObject())),"ContentDir",BA.ObjectToString(parent._u),anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/bonoPics/thumb/",parent._b4xpages._mainpage(ba)._pgaddbono._picname,parent._thumbimagequality,(int) 270);
 if (true) break;

case 25:
this.state = 26;
// For any other orientation, the bitmap is saved unrotated and 0 is passed as the rotation.
parent._mdl_saveimages._resizeandsaveimage(ba,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bmp.getObject())),"ContentDir",BA.ObjectToString(parent._u),anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/bonoPics/real/",parent._b4xpages._mainpage(ba)._pgaddbono._picname,parent._realimagequality,(int) 0);
parent._mdl_saveimages._resizeandsaveimage(ba,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bmp.getObject())),"ContentDir",BA.ObjectToString(parent._u),anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/bonoPics/thumb/",parent._b4xpages._mainpage(ba)._pgaddbono._picname,parent._thumbimagequality,(int) 0);
 if (true) break;

case 26:
this.state = 29;
;
// Every orientation branch reaches this state, so the dialog is hidden once both saves have
// finished.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 28:
// no file was written: take the thumbnail from the "data" extra
this.state = 29;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _in.getObject());
// Reads the Bitmap from the Intent's extras through JavaObject calls. On this path the bitmap is
// shown, but no file is saved.
_bmp = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(_jo.RunMethodJO("getExtras",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("get",new Object[]{(Object)("data")})));
 if (true) break;

case 29:
this.state = 32;
;
 if (true) break;

case 31:
this.state = 32;
this.catchState = 35;
// Inner errors are only logged. catchState goes back to 35 and the flow rejoins at 32, so
// Image_Available is still raised.
anywheresoftware.b4a.keywords.Common.LogImpl("59175099",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 32:
this.state = 33;
this.catchState = 35;
;
anywheresoftware.b4a.keywords.Common.LogImpl("59175101",BA.ObjectToString(parent._u),0);
// The header hidden at the start is shown again on the success path, the logged-error path and
// a cancelled capture.
parent._pnlheader.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 33:
this.state = 36;
;
// The flag is whether a bitmap was loaded. For example, it is false when the result code was not
// -1, because _bmp was never filled.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent,"Image_Available",(Object)(_bmp.IsInitialized()),(Object)(_bmp));
 if (true) break;

case 35:
this.state = 36;
this.catchState = 0;
// Outer failure path, for example when starting the capture activity throws. It shows a toast,
// shows the header and raises Image_Available with False and Null, so the openCamera coroutine
// still resumes.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Camera is not available."),anywheresoftware.b4a.keywords.Common.True);
parent._pnlheader.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("59175108",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent,"Image_Available",(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
 if (true) break;

case 36:
this.state = -1;
this.catchState = 0;
;
if (true) break;
}
}
catch (Exception e) {
// With catchState 0 there is no guarded region, so the exception propagates to the caller of
// resume.
if (catchState == 0)
    throw e;
state = catchState;
ba.setLastException(e);
}
}
}
}

public void  _image_available(boolean _success,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception{
}
public void  _ion_event(String _methodname,Object[] _args) throws Exception{
}
/**
 * Shows the given file in the view, loaded with LoadBitmap rather than sampled. It then logs each
 * thumb and real file size in kilobytes as bytes/1000, so 45300 bytes logs 45.3 kb.
 */
public String  _showpreview(String _dir,String _filename) throws Exception{
String _s = "";
_pnlheader.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("59306114",BA.NumberToString(1),0);
_imgt.ResetZoom();
// RemoveView before AddView lets this run repeatedly, because the view may still be attached from
// an earlier display.
_imgt.RemoveView();
_pnlimgpreview.AddView((android.view.View)(_imgt.getObject()),(int) (0),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)));
anywheresoftware.b4a.keywords.Common.LogImpl("59306119",_dir,0);
anywheresoftware.b4a.keywords.Common.LogImpl("59306120",_filename,0);
_imgt.SetImageBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(_dir,_filename).getObject());
_s = "";
{
final BA.IterableList group14 = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/bonoPics/thumb");
final int groupLen14 = group14.getSize()
;int index14 = 0;
;
for (; index14 < groupLen14;index14++){
_s = BA.ObjectToString(group14.Get(index14));
anywheresoftware.b4a.keywords.Common.LogImpl("59306126",_s+" thumb size: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/bonoPics/thumb",_s)/(double)1000)+" kb",0);
 }
};
_s = "";
{
final BA.IterableList group16 = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/bonoPics/real");
final int groupLen16 = group16.getSize()
;int index16 = 0;
;
for (; index16 < groupLen16;index16++){
_s = BA.ObjectToString(group16.Get(index16));
anywheresoftware.b4a.keywords.Common.LogImpl("59306131",_s+" real size: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/bonoPics/real",_s)/(double)1000)+" kb",0);
 }
};
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
	return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
