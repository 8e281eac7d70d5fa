// Small working replacement of the B4A runtime class TypefaceWrapper (outside code), written from
// the app's callers: typefaces loaded from the assets (cached per file name).
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.HashMap;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
  private static final HashMap<String, Typeface> cache = new HashMap<>();
  private static Object cacheContext;

  public static Typeface LoadFromAssets(String fileName) {
    synchronized (cache) {
      if (cacheContext != BA.applicationContext) cache.clear();
      cacheContext = BA.applicationContext;
      Typeface t = cache.get(fileName);
      if (t == null) {
        t = Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
        cache.put(fileName, t);
      }
      return t;
    }
  }

  public static Typeface getFONTAWESOME() {
    return LoadFromAssets("fontawesome.ttf");
  }
}
