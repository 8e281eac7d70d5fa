// Small working replacement of the B4A runtime constants class DialogResponse (outside code),
// written from the app's callers.
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
  public static final int POSITIVE = -1;
  public static final int NEGATIVE = -2;
  public static final int CANCEL = -3;
}
