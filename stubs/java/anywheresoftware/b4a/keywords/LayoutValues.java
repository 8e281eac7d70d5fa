// Small working replacement of the B4A runtime class LayoutValues (outside code), written from the
// app's callers: the type of the designer scripts' third parameter, which they do not read.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
}
