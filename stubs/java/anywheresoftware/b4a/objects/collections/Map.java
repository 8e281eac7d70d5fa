// Small working replacement of the B4A runtime class Map (outside code), written from the app's
// callers: a wrapper around an insertion-ordered java.util.Map.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
  public void Initialize() {
    setObject(new LinkedHashMap<Object, Object>());
  }

  public Object Get(Object key) {
    return getObject().get(key);
  }

  public Object Put(Object key, Object value) {
    return getObject().put(key, value);
  }
}
