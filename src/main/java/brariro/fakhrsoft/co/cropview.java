/*
 * A custom view that shows a bitmap in greyscale and lets the user drag a rectangle, which is
 * shown in the original colours with a border. When the finger lifts with a selection over 50 by
 * 50, it calls `<eventname>_CropCompleted` on the callback. `_initialize` stores the callback and
 * zeroes the selection. `_designercreateview` stacks an image view and a touch panel. `_setbitmap`
 * scales the image into the panel and builds the colour, grey and target pixel buffers.
 * `_pnl_touch` reshapes the selection and redraws via `_updatetarget`, and `_getcroppedbitmap`
 * maps the selection back to the original bitmap. `_setbitmap` must run before touches, because
 * `_pnl_touch` clamps to `_colorbc`'s size.
 */
package brariro.fakhrsoft.co;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.bitmapcreator;
import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cropview extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public  Common __c = null;
    public  String _meventname = "";
    public  Object _mcallback = null;
    public B4XViewWrapper _mbase = null;
    public B4XViewWrapper.XUI _xui = null;
    public B4XViewWrapper _imageview = null;
    public  bitmapcreator _colorbc = null ;
    public  bitmapcreator _greybc = null ;
    public  bitmapcreator _targetbc = null ;
    public B4XViewWrapper.B4XBitmapWrapper _originalbmp = null;
    /**
     * Selection in target-buffer pixels; `right` and `bottom` are treated as exclusive edges.
     */
    public B4XCanvas.B4XRect _selectionrect = null;
    public B4XViewWrapper _pnl = null;
    /**
     * Drag anchor in buffer pixels, set on touch-down.
     */
    public  int _sx = 0;
    public  int _sy = 0;
    public  int _clr = 0;
    /**
     * Panel-pixel position of the centred image inside the panel.
     */
    public  int _offsetx = 0;
    public  int _offsety = 0;
    public  dateutils _dateutils = null ;
    public  main _main = null ;
    public  mdl_keyboard _mdl_keyboard = null ;
    public  mdl_init _mdl_init = null ;
    public  mdl_msgbox _mdl_msgbox = null ;
    public  mdl_encrypt _mdl_encrypt = null ;
    public  mdl_farsidate _mdl_farsidate = null ;
    public  mdl_gifload _mdl_gifload = null ;
    public  mdl_saveimages _mdl_saveimages = null ;
    public  mdl_setlistview _mdl_setlistview = null ;
    public  starter _starter = null ;
    public  b4xpages _b4xpages = null ;
    public  b4xcollections _b4xcollections = null ;
    public  xuiviewsutils _xuiviewsutils = null ;
    public  httputils2service _httputils2service = null ;

    private void innerInitialize(BA __ba) throws Exception{
            if (ba == null) {
                ba = new BA(__ba, this, htSubs, "brariro.fakhrsoft.co.cropview");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", cropview.class).invoke(this, new Object[] {null});
		}else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public String _base_resize(double _width,double _height) throws Exception{
// Only the touch panel is resized here; the image view is placed by `_setbitmap`.
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_width),(int) (_height));
return "";
}
public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = new Object();
_mbase = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_imageview = new B4XViewWrapper();
_colorbc = new bitmapcreator();
_greybc = new bitmapcreator();
_targetbc = new bitmapcreator();
_originalbmp = new B4XViewWrapper.B4XBitmapWrapper();
_selectionrect = new B4XCanvas.B4XRect();
_pnl = new B4XViewWrapper();
_sx = 0;
_sy = 0;
_clr = 0;
_offsetx = 0;
_offsety = 0;
return "";
}
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
ImageViewWrapper _v = null;
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
// Border colour from the designer's `SelectionColor` property.
_clr = _xui.PaintOrColorToColor(_props.Get((Object)("SelectionColor")));
_v = new ImageViewWrapper();
_v.Initialize(ba,"");
_imageview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(_v.getObject()));
// Added before the panel, so the panel lies on top and gets the touches.
_mbase.AddView((View)(_imageview.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// Transparent panel on top of the image that receives the touch events
_pnl = _xui.CreatePanel(ba,"pnl");
_mbase.AddView((View)(_pnl.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_base_resize(_mbase.getWidth(),_mbase.getHeight());
return "";
}
public String  _drawrect() throws Exception{
bitmapcreator._argbcolor _c = null;
int _i = 0;
int _j = 0;
_c = new bitmapcreator._argbcolor();
// Converts the colour once into a reusable ARGB struct.
_targetbc._colortoargb(_clr,_c);
try {
{
final int step4 = 1;
// Draws the left and right columns from `top` to `bottom-1`. For a rect from (10,20) to (60,80),
// that is columns x=10 and x=59 for y from 20 to 79. For an all-zero rect the limit is -1, so
// nothing is drawn.
final int limit4 = (int) (_selectionrect.getBottom()-1);
_i = (int) (_selectionrect.getTop()) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_targetbc._setargb((int) (_selectionrect.getLeft()),_i,_c);
_targetbc._setargb((int) (_selectionrect.getRight()-1),_i,_c);
 }
};
{
final int step8 = 1;
final int limit8 = (int) (_selectionrect.getRight()-1);
_j = (int) (_selectionrect.getLeft()) ;
for (;_j <= limit8 ;_j = _j + step8 ) {
_targetbc._setargb(_j,(int) (_selectionrect.getTop()),_c);
_targetbc._setargb(_j,(int) (_selectionrect.getBottom()-1),_c);
 }
};
 } 
       catch (Exception e12) {
			// Any exception is only logged; `_updatetarget` still pushes the frame to the image
			// view.
			ba.setLastException(e12);
Common.LogImpl("510944526",BA.ObjectToString(Common.LastException(ba)),0);
 };
return "";
}
public B4XViewWrapper.B4XBitmapWrapper  _getcroppedbitmap() throws Exception{
float _scalex = 0f;
float _scaley = 0f;
int _x = 0;
int _y = 0;
int _w = 0;
int _h = 0;
// The selection is in preview pixels; scale it back to the original bitmap
_scalex = (float) (_originalbmp.getWidth()/(double)_targetbc._mwidth);
_scaley = (float) (_originalbmp.getHeight()/(double)_targetbc._mheight);
_x = 0;
_y = 0;
_w = 0;
_h = 0;
_x = (int) ((_selectionrect.getLeft()*_scalex));
_y = (int) ((_selectionrect.getTop()*_scaley));
_w = (int) ((_selectionrect.getWidth()*_scalex));
_h = (int) ((_selectionrect.getHeight()*_scaley));
return _originalbmp.Crop(_x,_y,_w,_h);
}
public String  _hiderect() throws Exception{
// Simulates a touch-down at (0,0). This zeroes the rect, sets the anchor to the clamped value 0
// and redraws a fully grey image.
_pnl_touch(_pnl.TOUCH_ACTION_DOWN,(float) (0),(float) (0));
return "";
}
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
_selectionrect.Initialize((float) (0),(float) (0),(float) (0),(float) (0));
return "";
}
public boolean  _isvalidselection() throws Exception{
// Both sides must exceed 50 buffer pixels.
return (_selectionrect.getWidth()>50 && _selectionrect.getHeight()>50);
}
public String  _pnl_touch(int _action,float _x,float _y) throws Exception{
float _xx = 0f;
float _yy = 0f;
_xx = 0f;
_yy = 0f;
// Convert the touch position to bitmap pixels and clamp it to the bitmap bounds
_xx = (float) ((_x-_offsetx)/(double)_xui.getScale());
_yy = (float) ((_y-_offsety)/(double)_xui.getScale());
_xx = (float) (Common.Max(0,Common.Min(_colorbc._mwidth-1,_xx)));
_yy = (float) (Common.Max(0,Common.Min(_colorbc._mheight-1,_yy)));
// Actions are mapped to indexes 0, 1 and 2; any other action skips the switch but still redraws.
switch (BA.switchObjectToInt(_action,_pnl.TOUCH_ACTION_DOWN,_pnl.TOUCH_ACTION_MOVE,_pnl.TOUCH_ACTION_UP)) {
case 0:
_selectionrect.setLeft((float) (0));
_selectionrect.setTop((float) (0));
_selectionrect.setRight((float) (0));
_selectionrect.setBottom((float) (0));
_sx = (int) (_xx);
_sy = (int) (_yy);
 break;
case 1:
// Min and Max keep the rect's size positive whichever way the finger drags from the anchor.
_selectionrect.setLeft((float) (Common.Min(_sx,_xx)));
_selectionrect.setTop((float) (Common.Min(_sy,_yy)));
_selectionrect.setRight((float) (Common.Max(_sx,_xx)));
_selectionrect.setBottom((float) (Common.Max(_sy,_yy)));
 break;
case 2:
Common.LogImpl("510747923",BA.ObjectToString(_isvalidselection()),0);
if (_isvalidselection()) { 
// Posted after the current event and carrying no arguments; the receiver fetches the image with
// `_getcroppedbitmap`.
Common.CallSubDelayed(ba,_mcallback,_meventname+"_CropCompleted");};
 break;
}
_updatetarget();
return "";
}
public String  _setbitmap(B4XViewWrapper.B4XBitmapWrapper _b) throws Exception{
B4XViewWrapper.B4XBitmapWrapper _zoomedbmp = null;
bitmapcreator._argbcolor _c = null;
int _x = 0;
int _y = 0;
int _grey = 0;
_originalbmp = _b;
_zoomedbmp = new B4XViewWrapper.B4XBitmapWrapper();
// Aspect ratio is kept, so one side may be smaller than the panel, which is why offsets are
// needed.
_zoomedbmp = _b.Resize(_pnl.getWidth(),_pnl.getHeight(),Common.True);
// Center the resized bitmap inside the panel
_offsetx = (int) ((_pnl.getWidth()-_zoomedbmp.getWidth())/(double)2);
_offsety = (int) ((_pnl.getHeight()-_zoomedbmp.getHeight())/(double)2);
_imageview.SetLayoutAnimated((int) (0),_offsetx,_offsety,(int) (_zoomedbmp.getWidth()),(int) (_zoomedbmp.getHeight()));
// Buffer size is the resized bitmap's size divided by its scale, the same units `_pnl_touch`
// converts touches into.
_colorbc._initialize(ba,(int) (_zoomedbmp.getWidth()/(double)_zoomedbmp.getScale()),(int) (_zoomedbmp.getHeight()/(double)_zoomedbmp.getScale()));
_colorbc._copypixelsfrombitmap(_zoomedbmp);
// All three buffers share one size, so later draws line up pixel for pixel.
_greybc._initialize(ba,_colorbc._mwidth,_colorbc._mheight);
_targetbc._initialize(ba,_colorbc._mwidth,_colorbc._mheight);
_c = new bitmapcreator._argbcolor();
_x = 0;
_y = 0;
_grey = 0;
{
final int step9 = 1;
final int limit9 = (int) (_colorbc._mwidth-1);
_x = (int) (0) ;
for (;_x <= limit9 ;_x = _x + step9 ) {
{
final int step10 = 1;
final int limit10 = (int) (_colorbc._mheight-1);
_y = (int) (0) ;
for (;_y <= limit10 ;_y = _y + step10 ) {
_colorbc._getargb(_x,_y,_c);
// Weighted luminance for the greyscale copy
_grey = (int) (0.21*_c.r+0.72*_c.g+0.07*_c.b);
_c.r = _grey;
_c.g = _grey;
_c.b = _grey;
_greybc._setargb(_x,_y,_c);
 }
};
 }
};
// The first render has an empty selection, so the whole image shows grey.
_updatetarget();
return "";
}
public String  _updatetarget() throws Exception{
// Grey image everywhere, original colours inside the selection
_targetbc._drawbitmapcreator(_greybc,_greybc._targetrect,(int) (0),(int) (0),Common.True);
// Copies colour pixels only inside the selection, at the same position.
_targetbc._drawbitmapcreator(_colorbc,_selectionrect,(int) (_selectionrect.getLeft()),(int) (_selectionrect.getTop()),Common.True);
_drawrect();
_imageview.SetBitmap((android.graphics.Bitmap)(_targetbc._getbitmap().getObject()));
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and always answers `SubNotFound`.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
