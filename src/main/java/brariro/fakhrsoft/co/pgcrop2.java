/*
 * Crop-and-rotate page that edits one bitmap through a working JPEG named "fake.jpg" in the
 * internal directory. _init loads a source image into _b and the crop view. Each crop or rotate
 * rewrites fake.jpg and reloads the view. Undo copies the saved real image back over fake.jpg.
 * Save copies fake.jpg to the real-image location named by the main page's _pgaddbono, writes a
 * low-quality thumbnail, then hands control to the preview page. The field _b and the file
 * fake.jpg are the shared state that every handler reads or replaces.
 */
package brariro.fakhrsoft.co;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pgcrop2 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by all instances: the first instance to initialize fills it, and later instances
     * reuse the same sub table.
     */
    private static HashMap<String, Method> htSubs;

    public Common __c;
    public B4XViewWrapper _root;
    public B4XViewWrapper.XUI _xui;
    public cropview _cropview1;
    /**
     * Current working bitmap, replaced by _init, crop completion, rotation and save; rotation and
     * crop both read it.
     */
    public CanvasWrapper.BitmapWrapper _b;
    /**
     * Hidden by every _init call and shown after a crop, so undo is offered only once a crop has
     * changed the working file.
     */
    public LabelWrapper _lblundo;
    public dateutils _dateutils;
    public main _main;
    public mdl_keyboard _mdl_keyboard;
    public mdl_init _mdl_init;
    public mdl_msgbox _mdl_msgbox;
    public mdl_encrypt _mdl_encrypt;
    public mdl_farsidate _mdl_farsidate;
    public mdl_gifload _mdl_gifload;
    public mdl_saveimages _mdl_saveimages;
    public mdl_setlistview _mdl_setlistview;
    public starter _starter;
    public b4xpages _b4xpages;
    public b4xcollections _b4xcollections;
    public xuiviewsutils _xuiviewsutils;
    public httputils2service _httputils2service;

    public pgcrop2() {
        __c = null;
        _root = null;
        _xui = null;
        _cropview1 = null;
        _b = null;
        _lblundo = null;
        _dateutils = null;
        _main = null;
        _mdl_keyboard = null;
        _mdl_init = null;
        _mdl_msgbox = null;
        _mdl_encrypt = null;
        _mdl_farsidate = null;
        _mdl_gifload = null;
        _mdl_saveimages = null;
        _mdl_setlistview = null;
        _starter = null;
        _b4xpages = null;
        _b4xcollections = null;
        _xuiviewsutils = null;
        _httputils2service = null;
    }

    /**
     * The BA context is created only once per instance; class globals are run again on every call,
     * which resets the view and bitmap fields.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "brariro.fakhrsoft.co.pgcrop2");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }

        // In shell mode the globals sub is reached through reflection; otherwise it is raised as
        // the "class_globals" event through BA.
        if (BA.isShellModeRuntimeCheck(this.ba))
            getClass().getMethod("_class_globals", pgcrop2.class).invoke(this, new Object[] {null});
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // Only the page-created callback is routed here; any other sub name returns SubNotFound.
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper)args[0]);
        }

        return BA.SubDelegator.SubNotFound;
    }

    public String _b4xpage_created(B4XViewWrapper _root) throws Exception {
        this._root = _root;
        // The layout is loaded into the root that the page framework passes in.
        _root.LoadLayout("pgcrop", ba);
        return "";
    }

    /**
     * The wrappers created here are empty; _b holds no bitmap until _init or a crop replaces it.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _cropview1 = new cropview();
        _b = new CanvasWrapper.BitmapWrapper();
        _lblundo = new LabelWrapper();
        return "";
    }

    public String _cropview1_cropcompleted() throws Exception {
        // Takes the cropped result from the view, keeps it as _b and shows it, so the next crop
        // works on the already cropped image.
        _b = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_cropview1._getcroppedbitmap().getObject()));
        _cropview1._setbitmap((anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(_b.getObject())));
        File.OutputStreamWrapper _out = new File.OutputStreamWrapper();
        // Opened with append false, so fake.jpg always holds only the latest edit.
        _out = Common.File.OpenOutput(Common.File.getDirInternal(),"fake.jpg",false);
        _b.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
        _out.Close();
        // The crop rectangle is hidden and the undo label is faded in over 200 ms.
        _cropview1._hiderect();
        _lblundo.SetVisibleAnimated((int) (200),true);
        return "";
    }

    public String _init(String _dir,String _filename) throws Exception {
        // The working bitmap is loaded from the file, so callers pass fake.jpg or any other source
        // path.
        _b = Common.LoadBitmap(_dir,_filename);
        _cropview1._setbitmap((anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(_b.getObject())));
        _lblundo.setVisible(false);
        return "";
    }

    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    public String _lblback_click() throws Exception {
        // Returns to the preview page and drops the pages before it, without saving anything.
        b4xpages._showpageandremovepreviouspages(this.ba,"page imagePreview");
        return "";
    }

    public String _lblrotate_click() throws Exception {
        // Each click turns the image a further 90 degrees; for example an 800x600 bitmap becomes
        // 600x800.
        _b = _b.Rotate((float) (90));
        File.OutputStreamWrapper _out = new File.OutputStreamWrapper();
        _out = Common.File.OpenOutput(Common.File.getDirInternal(),"fake.jpg",false);
        _b.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
        _out.Close();
        // Reloading through _init redraws the crop view from the rotated file and hides the undo
        // label again.
        _init(Common.File.getDirInternal(),"fake.jpg");
        return "";
    }

    public String _lblsavecroped_click() throws Exception {
        Common.LogImpl("510289154",BA.ObjectToString(Common.File.ListFiles(Common.File.getDirInternal())),0);
        // The working file overwrites the real image at the path and name held by _pgaddbono.
        Common.File.Copy(Common.File.getDirInternal(),"fake.jpg",b4xpages._mainpage(this.ba)._pgaddbono._pathrealimage,b4xpages._mainpage(this.ba)._pgaddbono._picname);
        _b = new CanvasWrapper.BitmapWrapper();
        _b = Common.LoadBitmap(b4xpages._mainpage(this.ba)._pgaddbono._pathrealimage,b4xpages._mainpage(this.ba)._pgaddbono._picname);
        File.OutputStreamWrapper _out = Common.File.OpenOutput(b4xpages._mainpage(this.ba)._pgaddbono._paththumbimage,b4xpages._mainpage(this.ba)._pgaddbono._picname,false);
        // The thumbnail keeps the full pixel size; only the JPEG quality drops from 100 to 10.
        _b.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (10),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
        _out.Close();
        // The preview page is shown and pointed at the saved real image before this crop page
        // closes itself.
        b4xpages._showpage(this.ba,"page imagePreview");
        b4xpages._mainpage(this.ba)._pgimagepreview._showpreview(b4xpages._mainpage(this.ba)._pgaddbono._pathrealimage,b4xpages._mainpage(this.ba)._pgaddbono._picname);
        b4xpages._closepage(this.ba,this);
        return "";
    }

    public String _lblundo_click() throws Exception {
        // The real image is copied back over fake.jpg; after a save this is the last saved edit,
        // not necessarily the original.
        Common.File.Copy(b4xpages._mainpage(this.ba)._pgaddbono._pathrealimage,b4xpages._mainpage(this.ba)._pgaddbono._picname,Common.File.getDirInternal(),"fake.jpg");
        _init(Common.File.getDirInternal(),"fake.jpg");
        return "";
    }
}
