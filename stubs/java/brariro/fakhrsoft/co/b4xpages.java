// Small working replacement of the B4XPages library's code module (outside code), written from the
// app's callers. Each page gets a full-size root panel in the activity's content view; only the page
// on top of the stack is visible. Ids are case-insensitive. main calls startMain, onBackPressed,
// onResume and onPause.
package brariro.fakhrsoft.co;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

public class b4xpages {
  private static final class Page {
    final String id;
    final Object page;
    B4XViewWrapper root;

    Page(String id, Object page) {
      this.id = id;
      this.page = page;
    }
  }

  private static final LinkedHashMap<String, Page> pages = new LinkedHashMap<>();
  private static final ArrayList<Page> stack = new ArrayList<>();
  private static b4xpagesmanager manager;
  private static ViewGroup content;

  /** Called by main.onCreate: creates the main page "MainPage" and shows it. */
  public static void startMain(BA activityBA, Activity activity) {
    pages.clear();
    stack.clear();
    manager = new b4xpagesmanager();
    content = activity.findViewById(android.R.id.content);
    b4xmainpage main = new b4xmainpage();
    try {
      main._initialize(activityBA);
      _addpageandcreate(activityBA, "MainPage", main);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
    _showpage(activityBA, "MainPage");
  }

  /** Back key: closes the top page; false when only the main page is left. */
  public static boolean onBackPressed() {
    if (stack.size() < 2) return false;
    closePage(stack.get(stack.size() - 1).page);
    return true;
  }

  /** The activity's life cycle goes to the page on top as B4XPage_Foreground / B4XPage_Background. */
  public static void onResume() {
    raiseOnTop("b4xpage_foreground");
  }

  public static void onPause() {
    raiseOnTop("b4xpage_background");
  }

  private static void raiseOnTop(String event) {
    if (!stack.isEmpty()) BA.of(stack.get(stack.size() - 1).page).raiseEvent(null, event);
  }

  /** The id of the page shown now (as registered), or null. */
  public static String currentPageId() {
    return stack.isEmpty() ? null : stack.get(stack.size() - 1).id;
  }

  /** Registers the page, then creates it at once: root panel plus B4XPage_Created(root). */
  public static String _addpageandcreate(BA ba, String id, Object page) throws Exception {
    Page p = new Page(id, page);
    pages.put(id.toLowerCase(Locale.ROOT), p);
    p.root = B4XViewWrapper.XUI.CreatePanel(BA.of(page), "");
    View v = (View) p.root.getObject();
    v.setBackgroundColor(Color.WHITE);
    v.setVisibility(View.GONE);
    DisplayMetrics dm = content.getResources().getDisplayMetrics();
    int w = content.getWidth() > 0 ? content.getWidth() : dm.widthPixels;
    int h = content.getHeight() > 0 ? content.getHeight() : dm.heightPixels;
    content.addView(v, new FrameLayout.LayoutParams(w, h));
    v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
    v.layout(0, 0, w, h);
    ((BA.SubDelegator) page).callSub("B4XPage_Created", null, new Object[] {p.root});
    return "";
  }

  /** The registered page of an id, or null (logged): showing an unknown id leaves the current page. */
  private static Page find(String id) {
    Page p = pages.get(id.toLowerCase(Locale.ROOT));
    if (p == null) Log.w("B4XPages", "Unknown page id: " + id);
    return p;
  }

  public static String _showpage(BA ba, String id) {
    Page p = find(id);
    if (p == null) return "";
    Page old = stack.isEmpty() ? null : stack.get(stack.size() - 1);
    if (old == p) return "";
    stack.remove(p);
    stack.add(p);
    switchTo(old, p);
    return "";
  }

  public static String _showpageandremovepreviouspages(BA ba, String id) {
    Page p = find(id);
    if (p == null) return "";
    Page old = stack.isEmpty() ? null : stack.get(stack.size() - 1);
    stack.clear();
    stack.add(p);
    if (old != p) switchTo(old, p);
    return "";
  }

  public static String _closepage(BA ba, Object page) {
    closePage(page);
    return "";
  }

  /** Removes the page from the stack; when it was on top, the previous page is shown again. */
  static void closePage(Object page) {
    int i = stack.size() - 1;
    while (i >= 0 && stack.get(i).page != page) i--;
    if (i < 0) return;
    Page p = stack.remove(i);
    if (i == stack.size()) switchTo(p, stack.get(stack.size() - 1));
  }

  /** Disappear on the old page and hides it, then shows the new one and raises Appear. */
  private static void switchTo(Page old, Page p) {
    if (old != null) {
      BA.of(old.page).raiseEvent(null, "b4xpage_disappear");
      ((View) old.root.getObject()).setVisibility(View.GONE);
    }
    View v = (View) p.root.getObject();
    v.setVisibility(View.VISIBLE);
    v.bringToFront();
    BA.of(p.page).raiseEvent(null, "b4xpage_appear");
  }

  public static b4xmainpage _mainpage(BA ba) {
    return (b4xmainpage) pages.get("mainpage").page;
  }

  public static b4xpagesmanager _getmanager(BA ba) {
    return manager;
  }
}
