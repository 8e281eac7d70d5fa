// Small working replacement of the B4A runtime class File (outside code), written from the app's
// callers. Dirs are real folders, or the markers "AssetsDir" (read through the AssetManager) and
// "ContentDir" (the file name is a content:// URI read through the ContentResolver).
package anywheresoftware.b4a.objects.streams;

import android.net.Uri;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class File {
  private static final String ASSETS = "AssetsDir";
  private static final String CONTENT = "ContentDir";

  public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
  }

  public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
    public void Close() throws IOException {
      getObject().close();
    }
  }

  public static String getDirAssets() {
    return ASSETS;
  }

  public static String getDirInternal() {
    return BA.applicationContext.getFilesDir().getAbsolutePath();
  }

  /** Opens a file for reading from a folder, the assets or a content URI. */
  public static InputStream openInputRaw(String dir, String name) throws IOException {
    if (ASSETS.equals(dir)) return BA.applicationContext.getAssets().open(name);
    if (CONTENT.equals(dir)) return BA.applicationContext.getContentResolver().openInputStream(Uri.parse(name));
    return new java.io.FileInputStream(new java.io.File(dir, name));
  }

  public static boolean Exists(String dir, String name) {
    return new java.io.File(dir, name).exists();
  }

  public static boolean Delete(String dir, String name) {
    return new java.io.File(dir, name).delete();
  }

  public static void MakeDir(String parent, String dir) {
    new java.io.File(parent, dir).mkdirs();
  }

  public static List ListFiles(String dir) {
    String[] names = new java.io.File(dir).list();
    List l = new List();
    l.Initialize();
    if (names != null) {
      Arrays.sort(names);
      for (String n : names) l.Add(n);
    }
    return l;
  }

  public static long Size(String dir, String name) {
    return new java.io.File(dir, name).length();
  }

  public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append)
      throws IOException {
    OutputStreamWrapper w = new OutputStreamWrapper();
    w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
    return w;
  }

  /** Copies in to out, then closes in and flushes out. */
  public static void Copy2(InputStream in, OutputStream out) throws IOException {
    try {
      byte[] buf = new byte[8192];
      for (int r; (r = in.read(buf)) != -1; ) out.write(buf, 0, r);
      out.flush();
    } finally {
      in.close();
    }
  }

  public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget)
      throws IOException {
    try (OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
      Copy2(openInputRaw(dirSource, fileSource), out);
    }
  }

  public static byte[] ReadBytes(String dir, String name) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Copy2(openInputRaw(dir, name), out);
    return out.toByteArray();
  }
}
