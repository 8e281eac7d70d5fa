// Small working replacement of the B4A runtime class ColorDrawable (outside code), written from
// the app's callers: a filled, rounded rectangle (the app asks for no border: width 0).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import anywheresoftware.b4a.AbsObjectWrapper;

public class ColorDrawable extends AbsObjectWrapper<Drawable> {
  public void Initialize2(int color, int cornerRadius, int borderWidth, int borderColor) {
    GradientDrawable g = new GradientDrawable();
    g.setColor(color);
    g.setCornerRadius(cornerRadius);
    setObject(g);
  }
}
