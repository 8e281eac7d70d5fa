// Small working replacement of the B4A runtime class IntentWrapper (outside code), written from
// the app's callers.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
  public static final String ACTION_VIEW = Intent.ACTION_VIEW;

  public void Initialize(String action, String uri) {
    Intent i = new Intent(action);
    if (!uri.isEmpty()) i.setData(Uri.parse(uri));
    setObject(i);
  }

  /** The app's only extra is a content Uri. */
  public void PutExtra(String name, Object value) {
    getObject().putExtra(name, (Parcelable) value);
  }

  @SuppressWarnings("deprecation")
  public Object GetExtra(String name) {
    return getObject().getExtras().get(name);
  }

  public boolean HasExtra(String name) {
    return getObject().hasExtra(name);
  }
}
