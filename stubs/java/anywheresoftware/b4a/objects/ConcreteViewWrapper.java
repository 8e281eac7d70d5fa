// Small working replacement of the B4A runtime class ConcreteViewWrapper (outside code), written
// from the app's callers: a wrapper around any View (also used for the designer scripts' views).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
  @Override
  protected View createView(Context context) {
    return new View(context);
  }
}
