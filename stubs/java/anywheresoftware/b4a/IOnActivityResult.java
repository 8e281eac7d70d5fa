// Small working replacement of the B4A runtime interface IOnActivityResult (outside code), written
// from the app's callers (proxied through JavaObject.CreateEvent).
package anywheresoftware.b4a;

import android.content.Intent;

public interface IOnActivityResult {
  void ResultArrived(int resultCode, Intent data);
}
