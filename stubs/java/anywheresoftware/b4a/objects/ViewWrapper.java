// Small working replacement of the B4A runtime class ViewWrapper (outside code), written from the
// app's callers: the base of the view wrappers (geometry in pixels, visibility, tag, colour, events),
// with the nested TextViewWrapper base of the label, button, edit text and check box wrappers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.BA;
import java.util.Locale;

public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
  /** Marks a geometry value that setGeometry leaves unchanged. */
  public static final int KEEP = Integer.MIN_VALUE;

  /** Creates the native view of this wrapper type. */
  protected abstract T createView(Context context);

  /** Creates the view and wires the events named eventName_xxx whose subs exist in ba's target. */
  public void Initialize(BA ba, String eventName) {
    innerInitialize(ba, eventName, false);
  }

  public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
    if (!keepOldObject) setObject(createView(BA.activity));
    if (!eventName.isEmpty()) wire(ba, eventName.toLowerCase(Locale.ROOT));
  }

  /** Wires the listeners whose subs exist; subclasses add their own events. */
  protected void wire(BA ba, String ev) {
    View v = getObject();
    if (ba.subExists(ev + "_click"))
      v.setOnClickListener(x -> ba.raiseEvent(x, ev + "_click"));
    if (ba.subExists(ev + "_focuschanged"))
      v.setOnFocusChangeListener((x, f) -> ba.raiseEvent(x, ev + "_focuschanged", f));
  }

  // ---- Geometry (pixels). Values come from the layout params, so an unlaid view reports them. ----

  /** i: 0 left, 1 top, 2 width, 3 height. */
  public static int geometry(View v, int i) {
    ViewGroup.LayoutParams p = v.getLayoutParams();
    if (p instanceof BALayout.LayoutParams) {
      BALayout.LayoutParams b = (BALayout.LayoutParams) p;
      return i == 0 ? b.left : i == 1 ? b.top : i == 2 ? b.width : b.height;
    }
    if (i < 2) return i == 0 ? v.getLeft() : v.getTop();
    return sizeOf(v, i == 2);
  }

  /** The size in pixels: explicit params, else the laid-out size. */
  public static int sizeOf(View v, boolean width) {
    ViewGroup.LayoutParams p = v.getLayoutParams();
    if (p != null && (width ? p.width : p.height) >= 0) return width ? p.width : p.height;
    return width ? v.getWidth() : v.getHeight();
  }

  /** Sets position/size in pixels in BALayout params (KEEP leaves a value). */
  public static void setGeometry(View v, int l, int t, int w, int h) {
    ViewGroup.LayoutParams p = v.getLayoutParams();
    BALayout.LayoutParams b = p instanceof BALayout.LayoutParams ? (BALayout.LayoutParams) p
        : new BALayout.LayoutParams(0, 0, p == null ? 0 : p.width, p == null ? 0 : p.height);
    if (l != KEEP) b.left = l;
    if (t != KEEP) b.top = t;
    if (w != KEEP) b.width = w;
    if (h != KEEP) b.height = h;
    v.setLayoutParams(b);
  }

  public int getLeft() { return geometry(getObject(), 0); }
  public int getTop() { return geometry(getObject(), 1); }
  public int getWidth() { return geometry(getObject(), 2); }
  public int getHeight() { return geometry(getObject(), 3); }
  public void setLeft(int v) { setGeometry(getObject(), v, KEEP, KEEP, KEEP); }
  public void setTop(int v) { setGeometry(getObject(), KEEP, v, KEEP, KEEP); }
  public void setWidth(int v) { setGeometry(getObject(), KEEP, KEEP, v, KEEP); }
  public void setHeight(int v) { setGeometry(getObject(), KEEP, KEEP, KEEP, v); }

  /** Moves and resizes at once (applied immediately). */
  public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
    setGeometry(getObject(), left, top, width, height);
  }

  // ---- State ----
  public void setVisible(boolean b) { getObject().setVisibility(b ? View.VISIBLE : View.GONE); }
  public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }

  /** Shows or hides (applied immediately). */
  public void SetVisibleAnimated(int duration, boolean visible) { setVisible(visible); }

  public void setTag(Object tag) { getObject().setTag(tag); }
  public Object getTag() { return getObject().getTag(); }
  public void setEnabled(boolean b) { getObject().setEnabled(b); }
  public boolean getEnabled() { return getObject().isEnabled(); }
  public void setColor(int color) { getObject().setBackground(new ColorDrawable(color)); }

  public void RemoveView() {
    ViewParent p = getObject().getParent();
    if (p instanceof ViewGroup) ((ViewGroup) p).removeView(getObject());
  }

  public boolean RequestFocus() {
    View v = getObject();
    v.setFocusableInTouchMode(true);
    return v.requestFocus();
  }

  /** Base of the wrappers around TextView subclasses: text, colour, size (sp), typeface, gravity. */
  public abstract static class TextViewWrapper<V extends TextView> extends ViewWrapper<V> {
    public void setText(CharSequence text) { getObject().setText(text); }
    public String getText() { return getObject().getText().toString(); }
    public void setTextColor(int color) { getObject().setTextColor(color); }
    public void setTextSize(float sp) { getObject().setTextSize(TypedValue.COMPLEX_UNIT_SP, sp); }
    public void setTypeface(Typeface t) { getObject().setTypeface(t); }
    public void setGravity(int g) { getObject().setGravity(g); }
  }
}
