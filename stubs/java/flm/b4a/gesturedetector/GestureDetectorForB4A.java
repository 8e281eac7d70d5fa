// Small working replacement of the B4A library class GestureDetectorForB4A (outside code), written
// from the app's callers: watches a view's touches with android.view.GestureDetector and raises
// <event>_ondrag(deltaX, deltaY, motionEvent) and <event>_onfling(velocityX, velocityY, e1, e2).
package flm.b4a.gesturedetector;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import anywheresoftware.b4a.BA;
import java.util.Locale;

public class GestureDetectorForB4A {
  /** Drag deltas are measured from the touch-down point; the view still gets every touch itself. */
  public void SetOnGestureListener(BA ba, View view, String eventName) {
    String ev = eventName.toLowerCase(Locale.ROOT);
    GestureDetector detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDown(MotionEvent e) {
        return true;
      }

      @Override
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float sx, float sy) {
        float x = e1 == null ? 0 : e2.getX() - e1.getX(), y = e1 == null ? 0 : e2.getY() - e1.getY();
        ba.raiseEvent(view, ev + "_ondrag", x, y, e2);
        return true;
      }

      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
        ba.raiseEvent(view, ev + "_onfling", vx, vy, e1, e2);
        return true;
      }
    });
    view.setOnTouchListener((v, e) -> {
      v.onTouchEvent(e);
      detector.onTouchEvent(e);
      return true;
    });
  }
}
