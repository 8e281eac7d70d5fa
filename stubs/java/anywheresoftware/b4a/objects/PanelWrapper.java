// Small working replacement of the B4A runtime class PanelWrapper (outside code), written from the
// app's callers: a BALayout wrapper (absolute children, LoadLayout, the _touch(action, x, y) event).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
  @Override
  protected ViewGroup createView(Context context) {
    return new BALayout(context);
  }

  /** Also raises ev_touch(action, x, y) (action = MotionEvent DOWN 0, UP 1, MOVE 2) and consumes the touch. */
  @Override
  protected void wire(BA ba, String ev) {
    super.wire(ba, ev);
    if (ba.subExists(ev + "_touch"))
      getObject().setOnTouchListener((x, e) -> {
        ba.raiseEvent(x, ev + "_touch", e.getActionMasked(), e.getX(), e.getY());
        return true;
      });
  }

  public void AddView(View view, int left, int top, int width, int height) {
    getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
  }

  public int getNumberOfViews() {
    return getObject().getChildCount();
  }

  /** Loads the layout file into this panel, binding its views to ba's target. */
  public void LoadLayout(String name, BA ba) {
    LayoutBuilder.loadLayout(getObject(), name, ba);
  }
}
