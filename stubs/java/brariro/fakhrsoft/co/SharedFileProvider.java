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
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileNotFoundException;

public class SharedFileProvider extends ContentProvider {
  public static final String AUTHORITY = "brariro.fakhrsoft.co.provider";

  static File folder(Context c) {
    return new File(c.getFilesDir(), "shared");
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  /** The file named by the URI's last segment in the shared folder (the camera writes it). */
  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    return ParcelFileDescriptor.open(new File(folder(getContext()), uri.getLastPathSegment()),
        ParcelFileDescriptor.parseMode(mode));
  }

  // Nothing queries, types, inserts, deletes or updates these URIs: files go through openFile only.
  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
    throw new UnsupportedOperationException();
  }

  @Override
  public String getType(Uri uri) {
    throw new UnsupportedOperationException();
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    throw new UnsupportedOperationException();
  }
}
