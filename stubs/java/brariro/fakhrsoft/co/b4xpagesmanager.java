// Small working replacement of the B4XPages library's manager class (outside code), written from the
// app's callers: returned by b4xpages._getmanager; ClosePage takes the page off the stack (it stays
// registered and can be shown again). Page switches are instant, whatever the duration says.
package brariro.fakhrsoft.co;

public class b4xpagesmanager {
  public int _transitionanimationduration;

  public String _closepage(Object page) {
    b4xpages.closePage(page);
    return "";
  }
}
