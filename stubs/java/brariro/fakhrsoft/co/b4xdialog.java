// Small working replacement of the B4X XUI Views B4XDialog class (outside code), written from the
// app's callers (cls_dialog). ShowCustom puts the content, centred, over a dim panel that covers the
// parent; Close removes it.
package brariro.fakhrsoft.co;

import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog {
  public int _backgroundcolor = 0xFF555555;
  public int _visibleanimationduration = 100;
  private BA ba;
  private B4XViewWrapper parent, overlay;

  public String _initialize(BA ba, B4XViewWrapper parent) {
    this.ba = ba;
    this.parent = parent;
    return "";
  }

  /** The app passes no button captions and waits on nothing, so there are no buttons and no result. */
  public Object _showcustom(B4XViewWrapper content, Object yes, Object no, Object cancel) {
    _close(DialogResponse.CANCEL);
    overlay = B4XViewWrapper.XUI.CreatePanel(ba, "");
    View ov = (View) overlay.getObject();
    ov.setBackgroundColor(0x80000000);
    ov.setClickable(true); // keeps taps from reaching the views below
    int pw = parent.getWidth(), ph = parent.getHeight();
    parent.AddView(ov, 0, 0, pw, ph);
    int cw = Math.min(pw, content.getWidth()), ch = Math.min(ph, content.getHeight());
    int top = (ph - ch) / 2, left = (pw - cw) / 2;
    View back = new View(ov.getContext());
    back.setBackgroundColor(_backgroundcolor);
    overlay.AddView(back, left, top, cw, ch);
    overlay.AddView((View) content.getObject(), left, top, cw, ch);
    return null;
  }

  /** Closes the dialog (false when none is shown). */
  public boolean _close(int result) {
    if (overlay == null) return false;
    View ov = (View) overlay.getObject();
    ((ViewGroup) ov.getParent()).removeView(ov);
    overlay = null;
    return true;
  }
}
