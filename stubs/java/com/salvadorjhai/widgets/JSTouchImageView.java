// Small working replacement of the B4A library class JSTouchImageView (outside code), written from the
// app's callers: a zoomable ImageView (pinch and double-tap zoom, pan while zoomed, through a Matrix)
// raising <event>_onitemclick() on a single tap.
package com.salvadorjhai.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class JSTouchImageView extends ViewWrapper<ImageView> {
  @Override
  protected ImageView createView(Context context) {
    return new TouchView(context);
  }

  @Override
  protected void wire(BA ba, String ev) {
    if (ba.subExists(ev + "_onitemclick"))
      getObject().setOnClickListener(v -> ba.raiseEvent(v, ev + "_onitemclick"));
  }

  public void SetImageBitmap(Bitmap b) {
    getObject().setImageBitmap(b);
  }

  public boolean IsZoomed() {
    return ((TouchView) getObject()).zoom > 1.01f;
  }

  public void ResetZoom() {
    ((TouchView) getObject()).reset();
  }

  /** The image fitted (centred) into the view, times a zoom factor and a pan offset. */
  static class TouchView extends ImageView {
    float zoom = 1, dx, dy;
    private final ScaleGestureDetector scaler;
    private final GestureDetector taps;

    TouchView(Context c) {
      super(c);
      setScaleType(ScaleType.MATRIX);
      scaler = new ScaleGestureDetector(c, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector d) {
          zoomAt(zoom * d.getScaleFactor(), d.getFocusX(), d.getFocusY());
          return true;
        }
      });
      taps = new GestureDetector(c, new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
          return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
          performClick();
          return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
          if (zoom > 1.01f) reset();
          else zoomAt(2.5f, e.getX(), e.getY());
          return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float sx, float sy) {
          if (zoom <= 1.01f) return false;
          dx -= sx;
          dy -= sy;
          apply();
          return true;
        }
      });
    }

    void reset() {
      zoom = 1;
      dx = dy = 0;
      apply();
    }

    /** Zooms to z (1..5) keeping the point (fx, fy) under the finger. */
    void zoomAt(float z, float fx, float fy) {
      z = Math.max(1f, Math.min(5f, z));
      float k = z / zoom;
      dx = fx - (fx - dx) * k;
      dy = fy - (fy - dy) * k;
      zoom = z;
      apply();
    }

    /** Builds the matrix, keeping the image over the view (centred when smaller). */
    void apply() {
      Drawable d = getDrawable();
      int w = getWidth(), h = getHeight();
      if (d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0) {
        setImageMatrix(new Matrix());
        return;
      }
      float iw = d.getIntrinsicWidth(), ih = d.getIntrinsicHeight();
      float fit = Math.min(w / iw, h / ih);
      Matrix m = new Matrix();
      m.postScale(fit, fit);
      m.postTranslate((w - iw * fit) / 2, (h - ih * fit) / 2);
      m.postScale(zoom, zoom);
      m.postTranslate(dx, dy);
      RectF r = new RectF(0, 0, iw, ih);
      m.mapRect(r);
      float cx = r.width() <= w ? (w - r.width()) / 2 - r.left : r.left > 0 ? -r.left : r.right < w ? w - r.right : 0;
      float cy = r.height() <= h ? (h - r.height()) / 2 - r.top : r.top > 0 ? -r.top : r.bottom < h ? h - r.bottom : 0;
      dx += cx;
      dy += cy;
      m.postTranslate(cx, cy);
      setImageMatrix(m);
    }

    @Override
    public void setImageDrawable(Drawable d) {
      super.setImageDrawable(d);
      reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
      super.onSizeChanged(w, h, ow, oh);
      apply();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
      scaler.onTouchEvent(e);
      if (!scaler.isInProgress()) taps.onTouchEvent(e);
      return true;
    }
  }
}
