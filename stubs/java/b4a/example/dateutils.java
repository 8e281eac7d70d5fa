// Small working replacement of the B4X DateUtils library (outside code), written from the app's
// callers: the app only declares fields of this type and uses no member.
package b4a.example;

public class dateutils {
}
