// Small working replacement of the B4X FileProvider class (outside code), written from the app's
// callers (pg_imgpreview): a shared folder under the app's files dir whose files are handed to other
// apps as content://brariro.fakhrsoft.co.provider/shared/<name> URIs, served by SharedFileProvider.
package brariro.fakhrsoft.co;

import android.net.Uri;
import anywheresoftware.b4a.BA;

public class fileprovider {
  public String _sharedfolder = "";

  public String _initialize(BA ba) {
    java.io.File dir = SharedFileProvider.folder(BA.applicationContext);
    dir.mkdirs();
    _sharedfolder = dir.getAbsolutePath();
    return "";
  }

  public Object _getfileuri(String fileName) {
    return Uri.parse("content://" + SharedFileProvider.AUTHORITY + "/shared/" + Uri.encode(fileName));
  }
}
