// Small working replacement of the B4A library class ExifUtils (outside code), written from the
// app's callers: reads EXIF tags through android.media.ExifInterface.
package anywheresoftware.b4a.agraham.jpegutils;

import android.media.ExifInterface;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import java.io.InputStream;

public class ExifUtils {
  private ExifInterface exif;

  public void Initialize(String dir, String fileName) throws IOException {
    try (InputStream in = File.openInputRaw(dir, fileName)) {
      exif = new ExifInterface(in);
    }
  }

  public String getAttribute(String tag) {
    return exif.getAttribute(tag);
  }
}
