// Small working replacement of the B4X SimpleMediaManager library (outside code), written from the
// app's callers. SetMedia puts its own ImageView (tag = the URL) into the target panel, shows the
// loading placeholder, downloads the image on a background thread (through httpjob.route), decodes
// it and shows it. Bitmaps are cached by URL in a bounded LRU; a failed download keeps the placeholder.
package brariro.fakhrsoft.co;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class simplemediamanager {
  public String _key_default_loading = "~loading";
  public String _request_background = "~background";
  private static final int MAX_CACHE = 80, TRIMMED_CACHE = 50;
  private final HashMap<String, Bitmap> local = new HashMap<>();
  private final LinkedHashMap<String, Bitmap> cache = new LinkedHashMap<String, Bitmap>(16, 0.75f, true) {
    @Override
    protected boolean removeEldestEntry(java.util.Map.Entry<String, Bitmap> e) {
      return size() > MAX_CACHE;
    }
  };
  private final HashMap<String, ArrayList<ImageView>> loading = new HashMap<>();

  /** The ImageView this manager puts into target panels. */
  public static class MediaView extends ImageView {
    public MediaView(android.content.Context c) {
      super(c);
    }
  }

  public String _initialize(BA ba) {
    local.clear();
    cache.clear();
    return "";
  }

  /** Registers bundled media under a key; an animated image shows its first frame. */
  public String _addlocalmedia(String key, byte[] data, String mime) {
    local.put(key, BitmapFactory.decodeByteArray(data, 0, data.length));
    return "";
  }

  public String _setmedia(B4XViewWrapper target, String url) {
    return _setmediawithextra(target, url, "", null);
  }

  public String _setmediawithextra(B4XViewWrapper target, String url, String mime, Map extra) {
    ImageView iv = viewIn(target);
    iv.setTag(url);
    if (extra != null) iv.setBackgroundColor((int) BA.ObjectToNumber(extra.Get(_request_background)));
    Bitmap b = cache.get(url);
    if (b != null) {
      show(iv, b, false);
      return "";
    }
    show(iv, local.get(_key_default_loading), true);
    ArrayList<ImageView> waiting = loading.get(url);
    if (waiting != null) {
      if (!waiting.contains(iv)) waiting.add(iv);
      return "";
    }
    waiting = new ArrayList<>();
    waiting.add(iv);
    loading.put(url, waiting);
    httputils2service.pool.execute(() -> {
      Bitmap got = null;
      try {
        HttpURLConnection c = httpjob.open(url);
        if (c.getResponseCode() / 100 == 2) got = decode(httpjob.readAll(c.getInputStream()));
        else Log.w("MediaManager", "HTTP " + c.getResponseCode() + " for " + url);
        c.disconnect();
      } catch (Exception e) {
        Log.w("MediaManager", "Cannot load " + url + ": " + e);
      }
      final Bitmap result = got;
      BA.handler.post(() -> {
        ArrayList<ImageView> views = loading.remove(url);
        if (result == null || views == null) return;
        cache.put(url, result);
        for (ImageView v : views) if (url.equals(v.getTag())) show(v, result, false);
      });
    });
    return "";
  }

  /** Bounds the cache to the most recently used entries. */
  public String _trimmediacache() {
    java.util.Iterator<String> it = cache.keySet().iterator();
    while (cache.size() > TRIMMED_CACHE && it.hasNext()) {
      it.next();
      it.remove();
    }
    return "";
  }

  private static Bitmap decode(byte[] data) {
    BitmapFactory.Options o = new BitmapFactory.Options();
    o.inJustDecodeBounds = true;
    BitmapFactory.decodeByteArray(data, 0, data.length, o);
    o.inJustDecodeBounds = false;
    o.inSampleSize = 1;
    while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 1024) o.inSampleSize *= 2;
    return BitmapFactory.decodeByteArray(data, 0, data.length, o);
  }

  private static void show(ImageView iv, Bitmap b, boolean placeholder) {
    iv.setScaleType(placeholder ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.CENTER_CROP);
    iv.setImageBitmap(b);
  }

  /** This manager's ImageView in the target panel (added at full size). */
  private static ImageView viewIn(B4XViewWrapper target) {
    ViewGroup g = (ViewGroup) target.getObject();
    for (int i = 0; i < g.getChildCount(); i++)
      if (g.getChildAt(i) instanceof MediaView) {
        MediaView mv = (MediaView) g.getChildAt(i);
        AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mv)
            .SetLayoutAnimated(0, 0, 0, target.getWidth(), target.getHeight());
        return mv;
      }
    MediaView mv = new MediaView(g.getContext());
    target.AddView(mv, 0, 0, target.getWidth(), target.getHeight());
    return mv;
  }
}
