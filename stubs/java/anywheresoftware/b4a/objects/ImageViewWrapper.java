// Small working replacement of the B4A runtime class ImageViewWrapper (outside code), written from
// the app's callers: an ImageView wrapper showing a bitmap scaled to fit.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
  @Override
  protected ImageView createView(Context context) {
    ImageView v = new ImageView(context);
    v.setScaleType(ImageView.ScaleType.FIT_CENTER);
    return v;
  }

  public void setBitmap(Bitmap b) {
    getObject().setImageBitmap(b);
  }
}
