// Small working replacement of the B4A runtime class CompoundButtonWrapper (outside code), written
// from the app's callers: checked state and the _checkedchange(boolean) event, with CheckBoxWrapper.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import anywheresoftware.b4a.BA;

public abstract class CompoundButtonWrapper<T extends CompoundButton> extends ViewWrapper.TextViewWrapper<T> {
  @Override
  protected void wire(BA ba, String ev) {
    super.wire(ba, ev);
    if (ba.subExists(ev + "_checkedchange"))
      getObject().setOnCheckedChangeListener((b, c) -> ba.raiseEvent(b, ev + "_checkedchange", c));
  }

  public boolean getChecked() {
    return getObject().isChecked();
  }

  public void setChecked(boolean b) {
    getObject().setChecked(b);
  }

  public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
    @Override
    protected CheckBox createView(Context context) {
      return new CheckBox(context);
    }
  }
}
