// Small working replacement of the B4X KeyValueStore library (outside code), written from the app's
// callers: a persistent key/value map saved (Java serialization) to the given file after each Put.
package brariro.fakhrsoft.co;

import anywheresoftware.b4a.BA;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class keyvaluestore {
  private java.io.File file;
  private HashMap<String, Object> data = new HashMap<>();

  @SuppressWarnings("unchecked")
  public String _initialize(BA ba, String dir, String fileName) throws Exception {
    file = new java.io.File(dir, fileName);
    data = new HashMap<>();
    if (file.exists())
      try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
        data = (HashMap<String, Object>) in.readObject();
      }
    return "";
  }

  public String _put(Object key, Object value) throws java.io.IOException {
    data.put(String.valueOf(key), value);
    try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
      out.writeObject(data);
    }
    return "";
  }

  public Object _getdefault(Object key, Object defaultValue) {
    String k = String.valueOf(key);
    return data.containsKey(k) ? data.get(k) : defaultValue;
  }
}
