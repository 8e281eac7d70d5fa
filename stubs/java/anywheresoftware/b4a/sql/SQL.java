// Small working replacement of the B4A runtime class SQL (outside code), written from the app's
// callers: queries on an android.database.sqlite.SQLiteDatabase.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Unlike the B4A SQL class, this stub has no ExecNonQuery, transactions or Close, so queries
 * through ExecQuery2 are all it can run.
 */
public class SQL {
  private SQLiteDatabase db;

  public void Initialize(String dir, String fileName, boolean createIfNecessary) {
    String path = new java.io.File(dir, fileName).getAbsolutePath();
    db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE
        | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0));
  }

  public boolean IsInitialized() {
    return db != null && db.isOpen();
  }

  public Cursor ExecQuery2(String query, String[] args) {
    return db.rawQuery(query, args);
  }

  public static class ResultSetWrapper extends AbsObjectWrapper<Cursor> {
    public boolean NextRow() {
      return getObject().moveToNext();
    }

    public String GetString(String column) {
      return getObject().getString(getObject().getColumnIndexOrThrow(column));
    }

    public int GetInt(String column) {
      return getObject().getInt(getObject().getColumnIndexOrThrow(column));
    }

    public void Close() {
      getObject().close();
    }
  }
}
