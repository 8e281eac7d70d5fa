// Small working replacement of the B4A runtime class CanvasWrapper (outside code), written from the
// app's callers: only its nested BitmapWrapper is used (load, load resized/sampled, rotate, write).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CanvasWrapper {

  /** A bitmap loaded from a folder, the assets ("AssetsDir") or a content URI ("ContentDir"). */
  public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {

    private static Bitmap decode(String dir, String file, BitmapFactory.Options o) throws IOException {
      try (InputStream in = File.openInputRaw(dir, file)) {
        Bitmap b = BitmapFactory.decodeStream(in, null, o);
        if (b == null && (o == null || !o.inJustDecodeBounds)) throw new IOException("Not a bitmap: " + dir + "/" + file);
        return b;
      }
    }

    /** Largest power-of-two sample that keeps the bitmap at least width x height. */
    private static Bitmap sampled(String dir, String file, int width, int height) throws IOException {
      BitmapFactory.Options o = new BitmapFactory.Options();
      o.inJustDecodeBounds = true;
      decode(dir, file, o);
      int s = 1;
      while (o.outWidth / (s * 2) >= width && o.outHeight / (s * 2) >= height) s *= 2;
      BitmapFactory.Options o2 = new BitmapFactory.Options();
      o2.inSampleSize = s;
      return decode(dir, file, o2);
    }

    public void Initialize(String dir, String file) throws IOException {
      setObject(decode(dir, file, null));
    }

    /** Loads with subsampling so that the bitmap is not much larger than maxWidth x maxHeight. */
    public void InitializeSample(String dir, String file, int maxWidth, int maxHeight) throws IOException {
      setObject(sampled(dir, file, maxWidth, maxHeight));
    }

    /** Loads and scales to width x height, or to fit inside them when keepRatio (B4XBitmapWrapper.Resize). */
    public void InitializeResize(String dir, String file, int width, int height, boolean keepRatio) throws IOException {
      setObject(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), sampled(dir, file, width, height))
          .Resize(width, height, keepRatio).getObject());
    }

    /** A new bitmap turned by the given (whole) degrees clockwise, as B4XBitmapWrapper.Rotate does. */
    public BitmapWrapper Rotate(float degrees) {
      BitmapWrapper r = new BitmapWrapper();
      r.setObject(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), getObject())
          .Rotate((int) degrees).getObject());
      return r;
    }

    /** Compresses into the stream (left open for the caller to close). */
    public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) throws IOException {
      getObject().compress(format, quality, out);
      out.flush();
    }
  }
}
