// Small working replacement of the B4X library class JavaObject (outside code), written from the
// app's callers: reflective method calls and interface proxies that raise B4A events.
package anywheresoftware.b4j.object;

import android.os.Looper;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

public class JavaObject extends AbsObjectWrapper<Object> {

  public Object RunMethod(String name, Object[] args) throws Exception {
    Object target = getObject();
    if (target == null) throw new NullPointerException("JavaObject not initialized: " + name);
    Object[] a = args == null ? new Object[0] : args;
    Method m = findMethod(target.getClass(), name, a);
    try {
      return m.invoke(target, BA.coerceArgs(m.getParameterTypes(), a));
    } catch (InvocationTargetException e) {
      Throwable c = e.getCause();
      if (c instanceof Exception) throw (Exception) c;
      throw e;
    }
  }

  public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
    JavaObject jo = new JavaObject();
    jo.setObject(RunMethod(name, args));
    return jo;
  }

  /** The best public (or declared, made accessible) method by name and runtime argument types. */
  private static Method findMethod(Class<?> cls, String name, Object[] args) throws NoSuchMethodException {
    ArrayList<Method> candidates = new ArrayList<>();
    for (Method m : cls.getMethods()) candidates.add(m);
    for (Class<?> c = cls; c != null; c = c.getSuperclass())
      for (Method m : c.getDeclaredMethods()) candidates.add(m);
    Method best = null;
    int bestScore = -1;
    for (Method m : candidates) {
      if (!m.getName().equals(name) || m.getParameterCount() != args.length) continue;
      int score = score(m.getParameterTypes(), args);
      if (score > bestScore) {
        best = m;
        bestScore = score;
      }
    }
    if (best == null) throw new NoSuchMethodException(cls.getName() + "." + name);
    try {
      best.setAccessible(true);
    } catch (RuntimeException ignored) {
      // public methods of public classes need no access change
    }
    return best;
  }

  /** -1 = not callable; higher = closer match (2 per exact type, 1 per conversion). */
  private static int score(Class<?>[] types, Object[] args) {
    int s = 0;
    for (int i = 0; i < types.length; i++) {
      Class<?> t = types[i];
      Object a = args[i];
      if (a == null) {
        if (t.isPrimitive()) return -1;
        s += 1;
      } else if (t.isPrimitive()) {
        Class<?> boxed = MethodType.methodType(t).wrap().returnType();
        if (boxed == a.getClass()) s += 2;
        else if (a instanceof Number && t != boolean.class && t != char.class) s += 1;
        else return -1;
      } else if (t == a.getClass()) s += 2;
      else if (t.isInstance(a)) s += 1;
      else return -1;
    }
    return s;
  }

  /** A proxy of the interface whose calls raise <eventName>_event(methodName, args) on ba. */
  public Object CreateEvent(BA ba, String interfaceName, String eventName, Object defaultReturn)
      throws ClassNotFoundException {
    Class<?> iface = Class.forName(interfaceName, true, JavaObject.class.getClassLoader());
    String event = eventName + "_event";
    return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface},
        (proxy, method, margs) -> {
          if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
              case "equals": return proxy == margs[0];
              case "hashCode": return System.identityHashCode(proxy);
              default: return "Proxy(" + interfaceName + ")";
            }
          }
          Object[] a = margs == null ? new Object[0] : margs;
          Object r = null;
          if (Looper.myLooper() == Looper.getMainLooper())
            r = ba.raiseEvent(proxy, event, method.getName(), a);
          else
            ba.raiseEventFromUI(proxy, event, method.getName(), a);
          Class<?> rt = method.getReturnType();
          if (rt == void.class) return null;
          return BA.coerce(r != null ? r : defaultReturn, rt);
        });
  }
}
