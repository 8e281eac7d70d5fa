// Small working replacement of the B4X library class JavaObject (outside code), written from the
// app's callers: reflective method calls and interface proxies that raise B4A events.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class JavaObject extends AbsObjectWrapper<Object> {

  /** Calls the public method of that name and argument count on the wrapped object. */
  public Object RunMethod(String name, Object[] args) throws Exception {
    Object target = getObject();
    Object[] a = args == null ? new Object[0] : args;
    for (Method m : target.getClass().getMethods())
      if (m.getName().equals(name) && m.getParameterCount() == a.length) {
        try {
          return m.invoke(target, a);
        } catch (InvocationTargetException e) {
          throw (Exception) e.getCause();
        }
      }
    throw new NoSuchMethodException(target.getClass().getName() + "." + name);
  }

  public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
    JavaObject jo = new JavaObject();
    jo.setObject(RunMethod(name, args));
    return jo;
  }

  /** A proxy of the interface whose calls raise <eventName>_event(methodName, args) on ba. */
  public Object CreateEvent(BA ba, String interfaceName, String eventName, Object defaultReturn)
      throws ClassNotFoundException {
    Class<?> iface = Class.forName(interfaceName);
    return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface}, (proxy, method, margs) -> {
      ba.raiseEvent(proxy, eventName + "_event", method.getName(), margs);
      return null;
    });
  }
}
