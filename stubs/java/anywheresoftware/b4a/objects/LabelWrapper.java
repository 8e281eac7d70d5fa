// Small working replacement of the B4A runtime class LabelWrapper (outside code), written from the
// app's callers: a TextView wrapper.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.TextView;

public class LabelWrapper extends ViewWrapper.TextViewWrapper<TextView> {
  @Override
  protected TextView createView(Context context) {
    return new TextView(context);
  }
}
