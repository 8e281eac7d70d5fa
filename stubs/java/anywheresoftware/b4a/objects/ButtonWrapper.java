// Small working replacement of the B4A runtime class ButtonWrapper (outside code), written from the
// app's callers: a Button wrapper.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

public class ButtonWrapper extends ViewWrapper.TextViewWrapper<Button> {
  @Override
  protected Button createView(Context context) {
    Button b = new Button(context);
    b.setAllCaps(false);
    return b;
  }
}
