// Small working replacement of the B4X B4XGifView library (outside code), written from the app's
// callers (mdl_gifload). A custom view whose base holds one ImageView (GetView(0)); SetGif decodes the
// GIF into an animated drawable (ImageDecoder) or, where that is not available, shows its first frame.
// _gifdrawable wraps a player whose recycle() stops the animation, clears the view and hides the gif.
package brariro.fakhrsoft.co;

import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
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
    private final ImageView view;
    private final View base;
    private final Drawable drawable;

    Player(ImageView view, View base, Drawable drawable) {
      this.view = view;
      this.base = base;
      this.drawable = drawable;
    }

    /** Stops the animation, clears the view and hides the gif. */
    public void recycle() {
      if (Build.VERSION.SDK_INT >= 28 && drawable instanceof AnimatedImageDrawable)
        ((AnimatedImageDrawable) drawable).stop();
      if (view.getDrawable() == drawable) view.setImageDrawable(null);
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

  private static Drawable animated(byte[] data, String fileName) {
    try {
      return ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(data)));
    } catch (Throwable e) {
      Log.i("B4XGifView", "No animation for " + fileName + ": " + e);
      return null;
    }
  }

  /** Shows (and starts) the GIF; replaces the one shown before. */
  public String _setgif(String dir, String fileName) throws Exception {
    if (iv == null) {
      Log.w("B4XGifView", "SetGif on a gif view that no layout created: " + fileName);
      return "";
    }
    if (_gifdrawable.getObject() instanceof Player) ((Player) _gifdrawable.getObject()).recycle();
    byte[] data = File.ReadBytes(dir, fileName);
    Drawable d = Build.VERSION.SDK_INT >= 28 ? animated(data, fileName) : null;
    if (d != null) {
      iv.setImageDrawable(d);
      if (d instanceof AnimatedImageDrawable) ((AnimatedImageDrawable) d).start();
    } else {
      iv.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
      d = iv.getDrawable();
    }
    ((View) _mbase.getObject()).setVisibility(View.VISIBLE);
    _gifdrawable = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), new Player(iv, (View) _mbase.getObject(), d));
    return "";
  }
}
