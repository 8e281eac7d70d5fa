// Small working replacement of the B4X KeyValueStore library (outside code), written from the app's
// callers: a persistent key/value map saved (Java serialization) to the given file after each Put.
package brariro.fakhrsoft.co;

import anywheresoftware.b4a.BA;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

public class keyvaluestore {
  private java.io.File file;
  private HashMap<String, Object> data = new HashMap<>();

  @SuppressWarnings("unchecked")
  public String _initialize(BA ba, String dir, String fileName) {
    file = new java.io.File(dir, fileName);
    data = new HashMap<>();
    if (file.exists()) {
      try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
        data = (HashMap<String, Object>) in.readObject();
      } catch (Exception e) {
        android.util.Log.w("KeyValueStore", "Unreadable store " + file + ": " + e);
      }
    }
    return "";
  }

  public String _put(Object key, Object value) throws java.io.IOException {
    data.put(String.valueOf(key), value == null || value instanceof Serializable && !(value instanceof CharSequence)
        ? value : value.toString());
    if (file == null) return "";
    java.io.File tmp = new java.io.File(file.getPath() + ".tmp");
    try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
      out.writeObject(data);
    }
    if (!tmp.renameTo(file)) throw new java.io.IOException("Cannot write " + file);
    return "";
  }

  public Object _getdefault(Object key, Object defaultValue) {
    String k = String.valueOf(key);
    return data.containsKey(k) ? data.get(k) : defaultValue;
  }
}
