// Small working replacement of the B4A XUI library class B4XCanvas (outside code), written from the
// app's callers: draws into a bitmap of the target view's size, shown by that view; with B4XRect and
// B4XPath.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class B4XCanvas {
  private Canvas canvas;
  private Bitmap bitmap;
  private View target;
  private final B4XRect rect = new B4XRect();

  /** Draws on the view: a bitmap of its size becomes its image (ImageView) or background. */
  public void Initialize(B4XViewWrapper view) {
    target = (View) view.getObject();
    int w = Math.max(1, view.getWidth()), h = Math.max(1, view.getHeight());
    bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    canvas = new Canvas(bitmap);
    rect.Initialize(0, 0, w, h);
    view.SetBitmap(bitmap);
  }

  public B4XRect getTargetRect() {
    return rect;
  }

  public void ClipPath(B4XPath path) {
    canvas.save();
    canvas.clipPath(path.path);
  }

  public void RemoveClip() {
    canvas.restore();
  }

  public void DrawBitmap(Bitmap b, B4XRect dest) {
    canvas.drawBitmap(b, null, dest.rectF(), new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
  }

  public void Invalidate() {
    target.invalidate();
  }

  /** A copy of what has been drawn. */
  public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
    return B4XViewWrapper.B4XBitmapWrapper.of(bitmap.copy(Bitmap.Config.ARGB_8888, false));
  }

  public void Release() {
    canvas = null;
  }

  /** A rectangle in pixels (left, top, right, bottom). */
  public static class B4XRect {
    private float left, top, right, bottom;

    public void Initialize(float left, float top, float right, float bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
    }

    RectF rectF() { return new RectF(left, top, right, bottom); }
    public float getLeft() { return left; }
    public float getTop() { return top; }
    public float getRight() { return right; }
    public float getBottom() { return bottom; }
    public float getWidth() { return right - left; }
    public float getHeight() { return bottom - top; }
    public void setLeft(float v) { left = v; }
    public void setTop(float v) { top = v; }
    public void setRight(float v) { right = v; }
    public void setBottom(float v) { bottom = v; }
  }

  /** A path; only ovals are needed. */
  public static class B4XPath {
    final Path path = new Path();

    public B4XPath InitializeOval(B4XRect r) {
      path.reset();
      path.addOval(r.rectF(), Path.Direction.CW);
      return this;
    }
  }
}
