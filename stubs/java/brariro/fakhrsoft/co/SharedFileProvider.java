// Small working replacement of the FileProvider behind the B4X FileProvider class (outside code),
// written from the app's callers: serves the files of <files dir>/shared to other apps.
// Manifest: <provider android:name="brariro.fakhrsoft.co.SharedFileProvider"
//   android:authorities="brariro.fakhrsoft.co.provider" android:exported="false"
//   android:grantUriPermissions="true"/>
package brariro.fakhrsoft.co;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import java.io.File;
import java.io.FileNotFoundException;

public class SharedFileProvider extends ContentProvider {
  public static final String AUTHORITY = "brariro.fakhrsoft.co.provider";

  static File folder(Context c) {
    return new File(c.getFilesDir(), "shared");
  }

  /** The file named by the URI's last segment, inside the shared folder only. */
  private File file(Uri uri) throws FileNotFoundException {
    String name = uri.getLastPathSegment();
    File dir = folder(getContext());
    if (name == null || name.contains("/") || name.equals("..") || name.equals("."))
      throw new FileNotFoundException(uri.toString());
    return new File(dir, name);
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    File f = file(uri);
    if (!mode.equals("r")) f.getParentFile().mkdirs();
    return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode));
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
    File f;
    try {
      f = file(uri);
    } catch (FileNotFoundException e) {
      return null;
    }
    String[] cols = projection != null ? projection
        : new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
    MatrixCursor c = new MatrixCursor(cols, 1);
    Object[] row = new Object[cols.length];
    for (int i = 0; i < cols.length; i++)
      row[i] = OpenableColumns.DISPLAY_NAME.equals(cols[i]) ? f.getName()
          : OpenableColumns.SIZE.equals(cols[i]) ? (Object) f.length() : null;
    c.addRow(row);
    return c;
  }

  @Override
  public String getType(Uri uri) {
    String n = String.valueOf(uri.getLastPathSegment()).toLowerCase(java.util.Locale.ROOT);
    return n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".png") ? "image/png"
        : "application/octet-stream";
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    throw new UnsupportedOperationException("Files are written through openFile");
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    try {
      return file(uri).delete() ? 1 : 0;
    } catch (FileNotFoundException e) {
      return 0;
    }
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    throw new UnsupportedOperationException("Files are written through openFile");
  }
}
