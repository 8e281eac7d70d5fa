// Small working replacement of the B4A runtime class PackageManagerWrapper (outside code), written
// from the app's callers.
package anywheresoftware.b4a.phone;

import android.content.pm.PackageManager;
import anywheresoftware.b4a.BA;

public class PackageManagerWrapper {
  public String GetVersionName(String packageName) throws PackageManager.NameNotFoundException {
    return BA.applicationContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
  }
}
