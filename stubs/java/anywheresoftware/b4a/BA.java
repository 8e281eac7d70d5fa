// Small working replacement of the B4A runtime class BA (outside code, not available here),
// written from the app's callers: event dispatch by name, Wait For waiters, activity results.
package anywheresoftware.b4a;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
  public static Context applicationContext;
  public static android.app.Activity activity;
  public static final Handler handler = new Handler(Looper.getMainLooper());
  public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
  private static final HashMap<Class<?>, HashMap<String, Method>> subsCache = new HashMap<>();
  private static final ArrayList<Waiter> waiters = new ArrayList<>();
  private static final HashMap<Integer, IOnActivityResult> resultListeners = new HashMap<>();
  private static int nextRequestCode = 100;
  private static Exception globalLastException;

  public BA processBA;
  public HashMap<String, Method> htSubs;
  public final Object target;
  public final String className;
  public final BA parentBA;
  Exception lastException;

  public interface IterableList {
    Object Get(int index);
    int getSize();
  }

  public interface SubDelegator {
    Object SubNotFound = new Object();
    Object callSub(String sub, Object sender, Object[] args) throws Exception;
  }

  public abstract static class ResumableSub {
    public int state;
    public int catchState;
    public abstract void resume(BA ba, Object[] result) throws Exception;
  }

  /** A one-shot Wait For registration. */
  static final class Waiter {
    final BA ba; final String event; final Object filter; final ResumableSub rs;
    Waiter(BA ba, String event, Object filter, ResumableSub rs) {
      this.ba = ba; this.event = event; this.filter = filter; this.rs = rs;
    }
  }

  public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
    this.parentBA = parent;
    this.target = target;
    this.htSubs = htSubs;
    this.className = className;
  }

  public static BA of(Object component) {
    if (component instanceof BA) return (BA) component;
    if (component instanceof B4AClass) return ((B4AClass) component).getBA();
    throw new IllegalArgumentException("Not a class instance: " + component);
  }

  public void loadHtSubs(Class<?> cls) {
    synchronized (subsCache) {
      HashMap<String, Method> m = subsCache.get(cls);
      if (m == null) {
        m = new HashMap<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass())
          for (Method me : c.getDeclaredMethods()) {
            String k = me.getName().toLowerCase(Locale.ROOT);
            if (!k.startsWith("_") || m.containsKey(k)) continue;
            try { me.setAccessible(true); } catch (RuntimeException ignored) { }
            m.put(k, me);
          }
        subsCache.put(cls, m);
      }
      htSubs = m;
    }
  }

  // ---- Wait For support (used by Common) ----
  public static void addWaiter(BA ba, String event, Object filter, ResumableSub rs) {
    waiters.add(new Waiter(ba, event.toLowerCase(Locale.ROOT), filter, rs));
  }

  static Object unwrap(Object o) {
    return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObject() : o;
  }

  private static boolean filterMatches(Object filter, Object sender) {
    return filter == null || unwrap(filter) == unwrap(sender);
  }

  private Waiter findWaiter(String ev, Object sender) {
    for (Waiter w : waiters)
      if (w.ba == this && w.event.equals(ev) && filterMatches(w.filter, sender)) return w;
    return null;
  }

  /** The BA of the waiter whose filter wraps rs for event ev, or null. */
  public static BA findWaitingBA(String ev, ResumableSub rs) {
    for (Waiter w : waiters)
      if (w.event.equals(ev) && w.filter != null && unwrap(w.filter) == rs) return w.ba;
    return null;
  }

  // ---- Event dispatch ----
  public Object raiseEvent(Object sender, String event, Object... params) {
    return raiseEvent2(sender, true, event, false, params);
  }

  public Object raiseEvent2(Object sender, boolean allowDuringPause, String event,
      boolean throwErrorIfMissingSub, Object... params) {
    final Object[] args = params == null ? new Object[0] : params;
    if (Looper.myLooper() != Looper.getMainLooper()) {
      handler.post(() -> raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissingSub, args));
      return null;
    }
    String ev = event.toLowerCase(Locale.ROOT);
    Object prev = senderHolder.get();
    senderHolder.set(sender);
    try {
      Waiter w = findWaiter(ev, sender);
      if (w != null) {
        waiters.remove(w);
        try {
          w.rs.resume(this, args);
        } catch (Throwable e) {
          Log.e("B4A", "Error resuming after " + ev, e);
        }
        return null;
      }
      if (target instanceof SubDelegator) {
        Object r = ((SubDelegator) target).callSub(ev, sender, args);
        senderHolder.set(sender);
        if (r != SubDelegator.SubNotFound) return r;
      }
      if (htSubs == null && target != null) loadHtSubs(target.getClass());
      Method m = htSubs == null ? null : htSubs.get("_" + ev);
      if (m == null) {
        if (throwErrorIfMissingSub) throw new RuntimeException("Sub " + ev + " was not found.");
        return null;
      }
      return m.invoke(target, coerceArgs(m.getParameterTypes(), args));
    } catch (InvocationTargetException e) {
      Log.e("B4A", "Error in sub " + ev, e.getCause());
      return null;
    } catch (RuntimeException e) {
      if (throwErrorIfMissingSub) throw e;
      Log.e("B4A", "Error raising " + ev, e);
      return null;
    } catch (Exception e) {
      Log.e("B4A", "Error raising " + ev, e);
      return null;
    } finally {
      senderHolder.set(prev);
    }
  }

  public void raiseEventFromUI(Object sender, String event, Object... params) {
    handler.post(() -> raiseEvent(sender, event, params));
  }

  public boolean subExists(String event) {
    String ev = event.toLowerCase(Locale.ROOT);
    for (Waiter w : waiters) if (w.ba == this && w.event.equals(ev)) return true;
    if (htSubs == null && target != null) loadHtSubs(target.getClass());
    return htSubs != null && htSubs.containsKey("_" + ev);
  }

  /** Converts boxed arguments to the parameter types (unboxing, numeric conversion, defaults). */
  public static Object[] coerceArgs(Class<?>[] types, Object[] args) {
    Object[] out = new Object[types.length];
    for (int i = 0; i < types.length; i++)
      out[i] = coerce(args != null && i < args.length ? args[i] : null, types[i]);
    return out;
  }

  public static Object coerce(Object v, Class<?> t) {
    if (!t.isPrimitive()) return v;
    if (t == boolean.class) return v instanceof Boolean ? v : Boolean.FALSE;
    if (t == char.class) return v instanceof Character ? v : Character.valueOf((char) (v instanceof Number ? ((Number) v).intValue() : 0));
    Number n = v instanceof Number ? (Number) v : v instanceof Character ? (int) (Character) v : 0;
    if (t == int.class) return n.intValue();
    if (t == long.class) return n.longValue();
    if (t == float.class) return n.floatValue();
    if (t == double.class) return n.doubleValue();
    if (t == short.class) return n.shortValue();
    if (t == byte.class) return n.byteValue();
    return v;
  }

  // ---- Exceptions and activity results ----
  public void setLastException(Exception e) {
    lastException = e;
    globalLastException = e;
    Log.w("B4A", "Caught: " + e);
  }

  public Exception getLastException() {
    return lastException != null ? lastException : globalLastException;
  }

  public void startActivityForResult(IOnActivityResult listener, Intent intent) {
    if (activity == null) throw new IllegalStateException("No activity to start from.");
    int code = nextRequestCode++;
    resultListeners.put(code, listener);
    try {
      activity.startActivityForResult(intent, code);
    } catch (RuntimeException e) {
      resultListeners.remove(code);
      throw e;
    }
  }

  public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    IOnActivityResult l = resultListeners.remove(requestCode);
    if (l != null) l.ResultArrived(resultCode, data);
  }

  // ---- Static helpers called by generated code ----
  public static boolean isShellModeRuntimeCheck(BA ba) {
    return false;
  }

  public static boolean fastSubCompare(String s1, String s2) {
    return s1 != null && s1.equalsIgnoreCase(s2);
  }

  public static String NumberToString(int n) { return Integer.toString(n); }

  public static String NumberToString(long n) { return Long.toString(n); }

  public static String NumberToString(float f) {
    if (Float.isNaN(f) || Float.isInfinite(f)) return Float.toString(f);
    return plain(new BigDecimal(Float.toString(f)));
  }

  public static String NumberToString(double d) {
    if (Double.isNaN(d) || Double.isInfinite(d)) return Double.toString(d);
    if (d == Math.rint(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
    return plain(new BigDecimal(d).round(new MathContext(15)));
  }

  private static String plain(BigDecimal b) {
    String s = b.stripTrailingZeros().toPlainString();
    return s.equals("-0") ? "0" : s;
  }

  public static String ObjectToString(Object o) {
    if (o == null) return "null";
    if (o instanceof Double) return NumberToString((double) (Double) o);
    if (o instanceof Float) return NumberToString((float) (Float) o);
    return o.toString();
  }

  public static CharSequence ObjectToCharSequence(Object o) {
    return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
  }

  public static double ObjectToNumber(Object o) {
    if (o instanceof Number) return ((Number) o).doubleValue();
    if (o instanceof Character) return (Character) o;
    if (o instanceof CharSequence) return Double.parseDouble(o.toString().trim());
    throw new NumberFormatException("Not a number: " + o);
  }

  public static boolean ObjectToBoolean(Object o) {
    if (o instanceof Boolean) return (Boolean) o;
    return o != null && "true".equalsIgnoreCase(o.toString().trim());
  }

  public static int switchObjectToInt(Object test, Object... values) {
    for (int i = 0; i < values.length; i++) {
      Object v = values[i];
      if (test instanceof Number && v instanceof Number) {
        if (((Number) test).doubleValue() == ((Number) v).doubleValue()) return i;
      } else if (test != null && test.equals(v)) return i;
    }
    return -1;
  }

  public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
    return Enum.valueOf(cls, name);
  }

  /** "[field=value, ...]" over the public fields of a B4A Type. */
  public static String TypeToString(Object o, boolean clsType) {
    StringBuilder sb = new StringBuilder("[");
    for (Field f : o.getClass().getFields()) {
      if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
      if (sb.length() > 1) sb.append(", ");
      Object v;
      try { v = f.get(o); } catch (IllegalAccessException e) { v = "?"; }
      sb.append(f.getName()).append('=').append(ObjectToString(v));
    }
    return sb.append(']').toString();
  }
}
