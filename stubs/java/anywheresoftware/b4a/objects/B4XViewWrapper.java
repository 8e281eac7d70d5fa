// Small working replacement of the B4A XUI library class B4XViewWrapper (outside code), written from
// the app's callers: a wrapper around any View, with the nested XUI (CreatePanel, scale, colours,
// dialog responses) and B4XBitmapWrapper (crop, resize, rotate).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
  /** Touch actions passed to _touch(action, x, y) (the MotionEvent values). */
  public static final int TOUCH_ACTION_DOWN = MotionEvent.ACTION_DOWN,
      TOUCH_ACTION_UP = MotionEvent.ACTION_UP, TOUCH_ACTION_MOVE = MotionEvent.ACTION_MOVE;

  private View view() {
    return (View) getObject();
  }

  private static B4XViewWrapper wrap(Object o) {
    B4XViewWrapper w = new B4XViewWrapper();
    w.setObject(o);
    return w;
  }

  // ---- Children ----
  public void AddView(View v, int left, int top, int width, int height) {
    ((ViewGroup) view()).addView(v, new BALayout.LayoutParams(left, top, width, height));
  }

  public B4XViewWrapper GetView(int index) {
    return wrap(((ViewGroup) view()).getChildAt(index));
  }

  public int getNumberOfViews() {
    return ((ViewGroup) view()).getChildCount();
  }

  public void LoadLayout(String name, BA ba) {
    LayoutBuilder.loadLayout((ViewGroup) view(), name, ba);
  }

  // ---- Content ----
  /** ImageView: its image; other views: the background. */
  public void SetBitmap(Bitmap b) {
    if (view() instanceof ImageView) ((ImageView) view()).setImageBitmap(b);
    else view().setBackground(new BitmapDrawable(view().getResources(), b));
  }

  public void setText(CharSequence text) {
    ((TextView) view()).setText(text);
  }

  // ---- Geometry (pixels) and state ----
  public int getWidth() { return ViewWrapper.geometry(view(), 2); }
  public int getHeight() { return ViewWrapper.geometry(view(), 3); }
  public void setTop(int v) { ViewWrapper.setGeometry(view(), ViewWrapper.KEEP, v, ViewWrapper.KEEP, ViewWrapper.KEEP); }
  public void setHeight(int v) { ViewWrapper.setGeometry(view(), ViewWrapper.KEEP, ViewWrapper.KEEP, ViewWrapper.KEEP, v); }

  public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
    ViewWrapper.setGeometry(view(), left, top, width, height);
  }

  public void setVisible(boolean b) { view().setVisibility(b ? View.VISIBLE : View.GONE); }
  public void setTag(Object tag) { view().setTag(tag); }
  public Object getTag() { return view().getTag(); }

  /** Cross-platform helpers. */
  public static class XUI {
    public static final int DialogResponse_Cancel = DialogResponse.CANCEL;

    /** A new BALayout panel; its click/touch raise eventName_click / eventName_touch on ba. */
    public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
      PanelWrapper p = new PanelWrapper();
      p.Initialize(ba, eventName);
      return wrap(p.getObject());
    }

    public static boolean getIsB4J() {
      return false;
    }

    /** Pixels per dip. */
    public float getScale() {
      return BA.applicationContext.getResources().getDisplayMetrics().density;
    }

    public int PaintOrColorToColor(Object o) {
      return (Integer) o;
    }
  }

  /** A bitmap with crop, resize and rotate; sizes in pixels, scale 1. */
  public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    static B4XBitmapWrapper of(Bitmap b) {
      B4XBitmapWrapper w = new B4XBitmapWrapper();
      w.setObject(b);
      return w;
    }

    public double getWidth() { return getObject().getWidth(); }
    public double getHeight() { return getObject().getHeight(); }
    public float getScale() { return 1f; }

    /** The part at (left, top) of the given size, clamped to the bitmap. */
    public B4XBitmapWrapper Crop(int left, int top, int width, int height) {
      Bitmap b = getObject();
      int l = Math.max(0, Math.min(left, b.getWidth() - 1)), t = Math.max(0, Math.min(top, b.getHeight() - 1));
      int w = Math.max(1, Math.min(width, b.getWidth() - l)), h = Math.max(1, Math.min(height, b.getHeight() - t));
      return of(Bitmap.createBitmap(b, l, t, w, h));
    }

    /** Scaled to width x height, or to fit inside them when keepRatio. */
    public B4XBitmapWrapper Resize(double width, double height, boolean keepRatio) {
      Bitmap b = getObject();
      double w = width, h = height;
      if (keepRatio) {
        double s = Math.min(width / b.getWidth(), height / b.getHeight());
        w = b.getWidth() * s;
        h = b.getHeight() * s;
      }
      return of(Bitmap.createScaledBitmap(b, Math.max(1, (int) Math.round(w)), Math.max(1, (int) Math.round(h)), true));
    }

    public B4XBitmapWrapper Rotate(int degrees) {
      Bitmap b = getObject();
      Matrix m = new Matrix();
      m.postRotate(degrees);
      return of(Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true));
    }
  }
}
