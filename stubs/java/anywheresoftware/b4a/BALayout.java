// Small working replacement of the B4A runtime class BALayout (outside code), written from the app's
// callers: a ViewGroup that places each child at an absolute position given in pixels.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {

  public BALayout(Context context) {
    super(context);
  }

  /** Absolute position and size in pixels. */
  public static class LayoutParams extends ViewGroup.LayoutParams {
    public int left, top;

    public LayoutParams(int left, int top, int width, int height) {
      super(width, height);
      this.left = left;
      this.top = top;
    }
  }

  @Override
  protected void onMeasure(int widthSpec, int heightSpec) {
    for (int i = 0; i < getChildCount(); i++) {
      View c = getChildAt(i);
      if (c.getVisibility() == GONE) continue;
      ViewGroup.LayoutParams lp = c.getLayoutParams();
      c.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
    }
    setMeasuredDimension(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    for (int i = 0; i < getChildCount(); i++) {
      View c = getChildAt(i);
      if (c.getVisibility() == GONE) continue;
      LayoutParams lp = (LayoutParams) c.getLayoutParams();
      c.layout(lp.left, lp.top, lp.left + c.getMeasuredWidth(), lp.top + c.getMeasuredHeight());
    }
  }
}
