// Small working replacement of the B4A runtime keyword class DateTime (outside code), written from
// the app's callers.
package anywheresoftware.b4a.keywords;

public class DateTime {
  public static long getNow() {
    return System.currentTimeMillis();
  }
}
