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

  /** Absolute position and size in pixels; width/height may be MATCH_PARENT (-1) or WRAP_CONTENT (-2). */
  public static class LayoutParams extends ViewGroup.LayoutParams {
    public int left, top;

    public LayoutParams(int left, int top, int width, int height) {
      super(width, height);
      this.left = left;
      this.top = top;
    }
  }

  private static int spec(int size, int parent) {
    if (size >= 0) return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    if (size == ViewGroup.LayoutParams.MATCH_PARENT && parent > 0)
      return MeasureSpec.makeMeasureSpec(parent, MeasureSpec.EXACTLY);
    return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
  }

  @Override
  protected void onMeasure(int widthSpec, int heightSpec) {
    int pw = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(widthSpec);
    int ph = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(heightSpec);
    int maxR = 0, maxB = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View c = getChildAt(i);
      if (c.getVisibility() == GONE) continue;
      LayoutParams lp = params(c);
      c.measure(spec(lp.width, pw), spec(lp.height, ph));
      maxR = Math.max(maxR, lp.left + c.getMeasuredWidth());
      maxB = Math.max(maxB, lp.top + c.getMeasuredHeight());
    }
    setMeasuredDimension(resolveSize(maxR, widthSpec), resolveSize(maxB, heightSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    for (int i = 0; i < getChildCount(); i++) {
      View c = getChildAt(i);
      if (c.getVisibility() == GONE) continue;
      LayoutParams lp = params(c);
      c.layout(lp.left, lp.top, lp.left + c.getMeasuredWidth(), lp.top + c.getMeasuredHeight());
    }
  }

  private static LayoutParams params(View c) {
    ViewGroup.LayoutParams p = c.getLayoutParams();
    if (p instanceof LayoutParams) return (LayoutParams) p;
    LayoutParams n = new LayoutParams(0, 0, p == null ? -2 : p.width, p == null ? -2 : p.height);
    c.setLayoutParams(n);
    return n;
  }

  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof LayoutParams;
  }

  @Override
  protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    return new LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override
  protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    return new LayoutParams(0, 0, p.width, p.height);
  }

  @Override
  public ViewGroup.LayoutParams generateLayoutParams(android.util.AttributeSet attrs) {
    return generateDefaultLayoutParams();
  }

  @Override
  public boolean shouldDelayChildPressedState() {
    return false;
  }
}
