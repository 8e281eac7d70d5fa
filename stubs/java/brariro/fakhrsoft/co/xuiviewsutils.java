// Small working replacement of the XUI Views utilities module (outside code), written from the app's
// callers: the app only declares fields of this type and uses no member.
package brariro.fakhrsoft.co;

public class xuiviewsutils {
}
