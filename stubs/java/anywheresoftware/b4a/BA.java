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
  private static final ArrayList<Waiter> waiters = new ArrayList<>();
  private static final HashMap<Integer, IOnActivityResult> resultListeners = new HashMap<>();
  private static int nextRequestCode = 100;

  public BA processBA;
  public HashMap<String, Method> htSubs;
  public final Object target;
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
    this.target = target;
    this.htSubs = htSubs;
  }

  public static BA of(Object component) {
    return ((B4AClass) component).getBA();
  }

  public void loadHtSubs(Class<?> cls) {
    htSubs = new HashMap<>();
    for (Method me : cls.getDeclaredMethods()) {
      String k = me.getName().toLowerCase(Locale.ROOT);
      if (!k.startsWith("_")) continue;
      me.setAccessible(true);
      htSubs.put(k, me);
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
    return filter == null || unwrap(filter) == sender;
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

  /**
   * In this stub throwErrorIfMissingSub is ignored and a missing sub just yields null, whereas B4A
   * throws when that flag is true.
   */
  public Object raiseEvent2(Object sender, boolean allowDuringPause, String event,
      boolean throwErrorIfMissingSub, Object... args) {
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
        if (r != SubDelegator.SubNotFound) return r;
      }
      if (htSubs == null) loadHtSubs(target.getClass());
      Method m = htSubs.get("_" + ev);
      return m == null ? null : m.invoke(target, args);
    } catch (InvocationTargetException e) {
      Log.e("B4A", "Error in sub " + ev, e.getCause());
      return null;
    } catch (Exception e) {
      Log.e("B4A", "Error raising " + ev, e);
      return null;
    } finally {
      senderHolder.set(prev);
    }
  }

  public boolean subExists(String event) {
    String ev = event.toLowerCase(Locale.ROOT);
    for (Waiter w : waiters) if (w.ba == this && w.event.equals(ev)) return true;
    if (htSubs == null) loadHtSubs(target.getClass());
    return htSubs.containsKey("_" + ev);
  }

  // ---- Exceptions and activity results ----
  public void setLastException(Exception e) {
    lastException = e;
    Log.w("B4A", "Caught: " + e);
  }

  public Exception getLastException() {
    return lastException;
  }

  public void startActivityForResult(IOnActivityResult listener, Intent intent) {
    resultListeners.put(nextRequestCode, listener);
    activity.startActivityForResult(intent, nextRequestCode++);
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
    return s1.equalsIgnoreCase(s2);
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
    return Double.parseDouble(o.toString().trim());
  }

  /**
   * A String such as "true" fails the cast here, unlike B4A, which parses it into a boolean.
   */
  public static boolean ObjectToBoolean(Object o) {
    return (Boolean) o;
  }

  public static int switchObjectToInt(Object test, Object... values) {
    for (int i = 0; i < values.length; i++) if (java.util.Objects.equals(test, values[i])) return i;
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
