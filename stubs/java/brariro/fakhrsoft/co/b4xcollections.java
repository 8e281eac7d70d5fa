// Small working replacement of the B4XCollections library (outside code), written from the app's
// callers: the app only declares fields of this type and uses no member.
package brariro.fakhrsoft.co;

public class b4xcollections {
}
