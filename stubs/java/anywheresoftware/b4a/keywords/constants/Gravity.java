// Small working replacement of the B4A runtime constants class Gravity (outside code), written
// from the app's callers (values of android.view.Gravity).
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
  public static final int CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL;
  public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
}
