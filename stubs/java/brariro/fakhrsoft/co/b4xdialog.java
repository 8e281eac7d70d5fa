// Small working replacement of the B4X XUI Views B4XDialog class (outside code), written from the
// app's callers (cls_dialog). ShowCustom puts the content, centred, over a dim panel that covers the
// parent (with one button per non-empty caption); Close removes it and completes the returned wait.
package brariro.fakhrsoft.co;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog {
  public int _backgroundcolor = 0xFF555555;
  public int _visibleanimationduration = 100;
  private BA ba;
  private B4XViewWrapper parent, overlay;
  private BA.ResumableSub wait;

  /** Stands for the shown dialog in Wait For (dialog, Complete(Result As Int)). */
  private static final class Shown extends BA.ResumableSub {
    @Override
    public void resume(BA ba, Object[] result) {
      // only a token for the waiters: Close completes it through ReturnFromResumableSub
    }
  }

  public String _initialize(BA ba, B4XViewWrapper parent) {
    this.ba = ba;
    this.parent = parent;
    return "";
  }

  public Object _showcustom(B4XViewWrapper content, Object yes, Object no, Object cancel) {
    _close(DialogResponse.CANCEL);
    overlay = B4XViewWrapper.XUI.CreatePanel(ba, "");
    View ov = (View) overlay.getObject();
    ov.setBackgroundColor(0x80000000);
    ov.setClickable(true); // keeps taps from reaching the views below
    int pw = parent.getWidth(), ph = parent.getHeight();
    parent.AddView(ov, 0, 0, pw, ph);
    View cv = (View) content.getObject();
    if (cv.getParent() instanceof ViewGroup) ((ViewGroup) cv.getParent()).removeView(cv);
    int cw = Math.min(pw, content.getWidth()), ch = Math.min(ph, content.getHeight());
    LinearLayout buttons = new LinearLayout(ov.getContext());
    Object[][] captions = {{yes, DialogResponse.POSITIVE}, {no, DialogResponse.NEGATIVE},
        {cancel, DialogResponse.CANCEL}};
    for (Object[] c : captions) {
      String text = c[0] == null ? "" : String.valueOf(c[0]);
      if (text.isEmpty()) continue;
      Button b = new Button(ov.getContext());
      b.setText(text);
      b.setOnClickListener(v -> _close((Integer) c[1]));
      buttons.addView(b);
    }
    int bh = buttons.getChildCount() == 0 ? 0 : Common.DipToCurrent(48);
    int top = Math.max(0, (ph - ch - bh) / 2), left = (pw - cw) / 2;
    View back = new View(ov.getContext());
    back.setBackgroundColor(_backgroundcolor);
    overlay.AddView(back, left, top, cw, ch + bh);
    overlay.AddView(cv, left, top, cw, ch);
    if (bh > 0) overlay.AddView(buttons, left, top + ch, cw, bh);
    wait = new Shown();
    return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wait);
  }

  /** Closes the dialog (false when none is shown); waiters get Complete(result). */
  public boolean _close(int result) {
    if (overlay == null) return false;
    View ov = (View) overlay.getObject();
    if (ov.getParent() instanceof ViewGroup) ((ViewGroup) ov.getParent()).removeView(ov);
    overlay = null;
    Common.ReturnFromResumableSub(wait, result);
    return true;
  }
}
