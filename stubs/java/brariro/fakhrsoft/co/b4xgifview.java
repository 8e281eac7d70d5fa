// Small working replacement of the B4X B4XGifView library (outside code), written from the app's
// callers (mdl_gifload). A custom view whose base holds one ImageView (GetView(0)); SetGif decodes the
// GIF into an animated drawable (ImageDecoder) and starts it.
// _gifdrawable wraps a player whose recycle() stops the animation and hides the gif.
package brariro.fakhrsoft.co;

import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;
import java.nio.ByteBuffer;

public class b4xgifview {
  public B4XViewWrapper _mbase = new B4XViewWrapper();
  public JavaObject _gifdrawable = new JavaObject();
  private ImageView iv;

  /** What _gifdrawable wraps: the drawable shown in the view. */
  public static class Player {
    private final View base;
    private final Drawable drawable;

    Player(View base, Drawable drawable) {
      this.base = base;
      this.drawable = drawable;
    }

    /** Stops the animation and hides the gif (the app clears the view itself). */
    public void recycle() {
      if (drawable instanceof AnimatedImageDrawable) ((AnimatedImageDrawable) drawable).stop();
      base.setVisibility(View.GONE);
    }
  }

  public String _initialize(BA ba, Object callback, String eventName) {
    return ""; // nothing to keep: the view raises no events
  }

  public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
    _mbase = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
    iv = new ImageView(((View) base).getContext());
    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
    _mbase.AddView(iv, 0, 0, _mbase.getWidth(), _mbase.getHeight());
    return "";
  }

  public String _base_resize(double width, double height) {
    AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), iv)
        .SetLayoutAnimated(0, 0, 0, (int) width, (int) height);
    return "";
  }

  /** Shows (and starts) the GIF; replaces the one shown before. */
  public String _setgif(String dir, String fileName) throws Exception {
    if (_gifdrawable.getObject() instanceof Player) ((Player) _gifdrawable.getObject()).recycle();
    Drawable d = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(File.ReadBytes(dir, fileName))));
    iv.setImageDrawable(d);
    if (d instanceof AnimatedImageDrawable) ((AnimatedImageDrawable) d).start();
    ((View) _mbase.getObject()).setVisibility(View.VISIBLE);
    _gifdrawable = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), new Player((View) _mbase.getObject(), d));
    return "";
  }
}
