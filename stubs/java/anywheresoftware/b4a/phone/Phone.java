// Small working replacement of the B4A runtime class Phone (outside code), written from the app's
// callers: the content chooser and the e-mail intent.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class Phone {
  /** Picks content with ACTION_GET_CONTENT; raises <event>_result(success, dir, fileName). */
  public static class ContentChooser {
    private String eventName;

    public void Initialize(String eventName) {
      this.eventName = eventName;
    }

    public void Show(BA ba, String mimeType, String title) {
      Intent i = new Intent(Intent.ACTION_GET_CONTENT);
      i.setType(mimeType);
      i.addCategory(Intent.CATEGORY_OPENABLE);
      ba.startActivityForResult((resultCode, data) -> {
        boolean ok = resultCode == Activity.RESULT_OK && data != null && data.getData() != null;
        ba.raiseEvent(this, eventName + "_result", ok, ok ? "ContentDir" : "",
            ok ? data.getData().toString() : "");
      }, Intent.createChooser(i, title));
    }
  }

  /** Builds an ACTION_SEND e-mail intent. */
  public static class Email {
    public List To = new List();

    public Email() {
      To.Initialize();
    }

    public Object GetIntent() {
      Intent i = new Intent(Intent.ACTION_SEND);
      i.setType("message/rfc822");
      String[] to = new String[To.getSize()];
      for (int k = 0; k < to.length; k++) to[k] = String.valueOf(To.Get(k));
      i.putExtra(Intent.EXTRA_EMAIL, to);
      return i;
    }
  }
}
