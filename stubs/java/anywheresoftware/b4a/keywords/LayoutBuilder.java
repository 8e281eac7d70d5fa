// Small working replacement of the B4A runtime class LayoutBuilder (outside code), written from the
// app's callers: loads a layout file (assets/layouts/<name>.json, in the replacement's own
// format) into a panel, binds the views to the target's _<name> fields, creates custom views, runs
// the designer scripts and provides the designer scripts' auto-scale.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class LayoutBuilder {
  private static double scaleRate = 0.3;

  /** A designer-script view: vw wraps the view (geometry in pixels). */
  public static class ViewWrapperAndAnchor {
    public ViewWrapper<?> vw;

    public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
      this.vw = vw;
    }
  }

  public static void setScaleRate(double rate) {
    scaleRate = rate;
  }

  /**
   * Auto-scale factor: 1 + rate * (screen diagonal / 320x480 diagonal - 1), in dip. A screen within
   * 5% of the reference (the variant's size less its system bars) counts as the reference: factor 1.
   */
  static double scaleFactor() {
    DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
    double d = Math.hypot(dm.widthPixels / dm.density, dm.heightPixels / dm.density) / Math.hypot(320, 480) - 1;
    if (Math.abs(d) < 0.05) d = 0;
    return 1 + scaleRate * d;
  }

  /** Scales every view's position, size and text size by the auto-scale factor. */
  public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
    double f = scaleFactor();
    if (f == 1) return;
    for (ViewWrapperAndAnchor a : views.values()) {
      ViewWrapper<?> w = a.vw;
      ViewWrapper.setGeometry(w.getObject(), (int) (w.getLeft() * f), (int) (w.getTop() * f),
          (int) (w.getWidth() * f), (int) (w.getHeight() * f));
      if (w.getObject() instanceof TextView) {
        TextView t = (TextView) w.getObject();
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * f));
      }
    }
  }

  /** Loads layouts/<name lower-case>.json into parent; views, events and fields go to ba. */
  public static void loadLayout(ViewGroup parent, String name, BA ba) {
    try {
      load(parent, name.toLowerCase(Locale.ROOT), ba);
    } catch (Exception e) {
      throw new RuntimeException("LoadLayout " + name, e instanceof InvocationTargetException ? e.getCause() : e);
    }
  }

  private static void load(ViewGroup parent, String name, BA ba) throws Exception {
    Context ctx = BA.activity;
    String json;
    try (InputStream in = BA.applicationContext.getAssets().open("layouts/" + name + ".json")) {
      json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    JSONArray arr = new JSONObject(json).getJSONArray("views");
    float density = ctx.getResources().getDisplayMetrics().density;
    int pw = ViewWrapper.sizeOf(parent, true), ph = ViewWrapper.sizeOf(parent, false);
    LinkedHashMap<String, View> made = new LinkedHashMap<>();
    LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
    ArrayList<Object[]> customs = new ArrayList<>(); // {instance, base, width, height}
    for (int i = 0; i < arr.length(); i++) {
      JSONObject o = arr.getJSONObject(i);
      String nm = o.getString("name"), low = nm.toLowerCase(Locale.ROOT);
      String pn = o.optString("parent", "").toLowerCase(Locale.ROOT);
      ViewGroup par = pn.isEmpty() ? parent : (ViewGroup) made.get(pn);
      int parW = ViewWrapper.sizeOf(par, true), parH = ViewWrapper.sizeOf(par, false);
      BALayout.LayoutParams lp = new BALayout.LayoutParams(dim(o.opt("left"), parW, density),
          dim(o.opt("top"), parH, density), dim(o.opt("width"), parW, density), dim(o.opt("height"), parH, density));
      String ev = o.has("event") ? o.getString("event") : nm;
      String type = o.getString("type");
      View v;
      Object custom = null;
      if (type.equals("CustomView")) {
        v = new BALayout(ctx);
        applyCommon(v, o);
        par.addView(v, lp);
        custom = Class.forName(o.getString("class")).getDeclaredConstructor().newInstance();
        find(custom, "_initialize", 3).invoke(custom, ba, ba.target, ev);
        LabelWrapper lbl = new LabelWrapper();
        lbl.setObject(new TextView(ctx));
        applyText(lbl.getObject(), o);
        anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
        props.Initialize();
        JSONObject pj = o.optJSONObject("props");
        if (pj != null)
          for (Iterator<String> it = pj.keys(); it.hasNext(); ) {
            String k = it.next();
            props.Put(k, propValue(pj.get(k)));
          }
        find(custom, "_designercreateview", 3).invoke(custom, v, lbl, props);
        customs.add(new Object[] {custom, v, lp.width, lp.height});
      } else {
        ViewWrapper<?> w = wrapperFor(type);
        w.Initialize(ba, "");
        v = w.getObject();
        applyText(v, o);
        applyCommon(v, o);
        if (w instanceof EditTextWrapper) {
          EditTextWrapper e = (EditTextWrapper) w;
          if (!o.optBoolean("singleLine", true)) e.setSingleLine(false);
          if (o.optBoolean("password", false)) e.setPasswordMode(true);
          if (o.has("hint")) e.setHint(o.getString("hint"));
        }
        if (w instanceof CompoundButtonWrapper) ((CompoundButtonWrapper<?>) w).setChecked(o.optBoolean("checked", false));
        if (o.has("image")) {
          android.graphics.Bitmap b;
          try (InputStream in = BA.applicationContext.getAssets().open(o.getString("image"))) {
            b = BitmapFactory.decodeStream(in);
          }
          if (v instanceof ImageView) ((ImageView) v).setImageBitmap(b);
          else v.setBackground(new BitmapDrawable(ctx.getResources(), b));
        }
        par.addView(v, lp);
        w.innerInitialize(ba, ev, true);
      }
      made.put(low, v);
      ConcreteViewWrapper cw = new ConcreteViewWrapper();
      cw.setObject(v);
      views.put(low, new ViewWrapperAndAnchor(cw));
      bind(ba.target, low, v, custom);
    }
    runScripts(ba, parent, name, views, pw, ph, density);
    for (Object[] c : customs) {
      View base = (View) c[1];
      int w = ViewWrapper.geometry(base, 2), h = ViewWrapper.geometry(base, 3);
      if (w != (Integer) c[2] || h != (Integer) c[3]) {
        Method m = find(c[0], "_base_resize", 2);
        if (m != null) m.invoke(c[0], (double) w, (double) h);
      }
    }
  }

  /** Dip number → pixels; "N%" → N percent of the parent size. */
  private static int dim(Object o, int parent, float density) {
    if (o instanceof String) {
      String s = ((String) o).trim();
      return (int) Math.round(Double.parseDouble(s.substring(0, s.length() - 1)) * parent / 100.0);
    }
    return (int) Math.round(((Number) o).doubleValue() * density);
  }

  /**
   * Only these seven view types can be built, and any other designer type throws, whereas B4A's
   * layout loader supports many more view types.
   */
  private static ViewWrapper<?> wrapperFor(String type) {
    switch (type) {
      case "Panel": return new PanelWrapper();
      case "Label": return new LabelWrapper();
      case "EditText": return new EditTextWrapper();
      case "Button": return new ButtonWrapper();
      case "ImageView": return new ImageViewWrapper();
      case "ListView": return new ListViewWrapper();
      case "CheckBox": return new CompoundButtonWrapper.CheckBoxWrapper();
      default: throw new IllegalArgumentException("Unknown view type " + type);
    }
  }

  private static int color(String s) {
    return Color.parseColor(s);
  }

  /** Designer property values: "#AARRGGBB" strings become colour ints. */
  private static Object propValue(Object v) {
    return v instanceof String && ((String) v).startsWith("#") ? color((String) v) : v;
  }

  private static void applyText(View v, JSONObject o) throws Exception {
    if (!(v instanceof TextView)) return;
    TextView t = (TextView) v;
    if (o.has("text")) t.setText(o.getString("text"));
    if (o.has("textColor")) t.setTextColor(color(o.getString("textColor")));
    if (o.has("textSize")) t.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) o.getDouble("textSize"));
    if (o.has("gravity")) t.setGravity(gravity(o.getString("gravity")));
    if (o.has("font")) {
      String f = o.getString("font");
      t.setTypeface(f.equals("FONTAWESOME") ? TypefaceWrapper.getFONTAWESOME() : TypefaceWrapper.LoadFromAssets(f));
    }
  }

  private static void applyCommon(View v, JSONObject o) throws Exception {
    if (o.has("color")) v.setBackground(new ColorDrawable(color(o.getString("color"))));
    if (!o.optBoolean("visible", true)) v.setVisibility(View.GONE);
    if (o.has("enabled")) v.setEnabled(o.getBoolean("enabled"));
    v.setTag(o.optString("tag", ""));
  }

  private static int gravity(String s) {
    switch (s) {
      case "center": return Gravity.CENTER;
      case "center_vertical": return Gravity.CENTER_VERTICAL;
      case "right": return Gravity.RIGHT;
      case "top": return Gravity.TOP;
      default: return Gravity.LEFT;
    }
  }

  /** Writes the view into the public field _<name> of target: a new wrapper, or the custom view. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private static void bind(Object target, String low, View v, Object custom) throws Exception {
    Field f;
    try {
      f = target.getClass().getField("_" + low);
    } catch (NoSuchFieldException e) {
      return;
    }
    Class<?> ft = f.getType();
    Object val;
    if (custom != null && ft.isInstance(custom)) val = custom;
    else if (AbsObjectWrapper.class.isAssignableFrom(ft)) {
      AbsObjectWrapper w = (AbsObjectWrapper) ft.getDeclaredConstructor().newInstance();
      w.setObject(v);
      val = w;
    } else return;
    f.set(target, val);
  }

  private static Method find(Object o, String name, int params) {
    for (Method m : o.getClass().getMethods())
      if (m.getName().equals(name) && m.getParameterCount() == params) return m;
    return null;
  }

  /** Runs designerscripts.LS_<name>: LS_general, then the LS_320x480_1 variant if present. */
  private static void runScripts(BA ba, ViewGroup parent, String name, Map<String, ViewWrapperAndAnchor> views,
      int w, int h, float scale) throws Exception {
    // In this stub the 320x480 variant script runs on every device, whereas B4A runs the script of
    // the variant that best matches the device.
    Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".designerscripts.LS_" + name);
    for (String m : new String[] {"LS_general", "LS_320x480_1"})
      for (Method sm : c.getMethods())
        if (sm.getName().equals(m)) sm.invoke(null, ba, parent, new LayoutValues(), new java.util.HashMap<>(), views, w, h, scale);
  }
}
