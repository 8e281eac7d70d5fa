// Small working replacement of the B4X AnotherProgressBar library (outside code), written from the
// app's callers (pg_add). A custom view: a horizontal bar whose width follows the value (0..100)
// over a light track in the base panel.
package brariro.fakhrsoft.co;

import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class anotherprogressbar {
  private B4XViewWrapper bar;
  private int value, width, height;

  public String _initialize(BA ba, Object callback, String eventName) {
    return ""; // nothing to keep: the bar raises no events
  }

  public String _designercreateview(Object b, LabelWrapper lbl, Map props) {
    B4XViewWrapper base = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), b);
    View v = (View) b;
    v.setBackgroundColor(0xFFE0E0E0);
    View fill = new View(v.getContext());
    fill.setBackgroundColor(0xFF2E7D32);
    bar = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), fill);
    width = base.getWidth();
    height = base.getHeight();
    base.AddView(fill, 0, 0, 0, height);
    _setvalue(value);
    return "";
  }

  public String _base_resize(double w, double h) {
    width = (int) w;
    height = (int) h;
    _setvalue(value);
    return "";
  }

  public String _setvalue(int v) {
    value = Math.max(0, Math.min(100, v));
    if (bar != null) bar.SetLayoutAnimated(0, 0, 0, width * value / 100, height);
    return "";
  }

  public int _getvalue() {
    return value;
  }
}
