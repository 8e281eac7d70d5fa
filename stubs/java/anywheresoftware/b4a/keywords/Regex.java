// Small working replacement of the B4A runtime keyword class Regex (outside code), written from
// the app's callers.
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {
  public static String[] Split(String pattern, String text) {
    return Pattern.compile(pattern).split(text);
  }
}
