// Small working replacement of the B4X xCustomListView library (outside code), written from the
// app's callers. A custom view: a vertical ScrollView holding one container panel per item (the
// panel given to _add is the container's child 0). Raises <event>_ItemClick(index, value) and,
// posted after items change or on scroll, <event>_VisibleRangeChanged(first, last).
package b4a.example3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.ArrayList;

public class customlistview {
  /** One list item: Panel is the item's container, Value the value given with it. */
  public static class _clvitem {
    public B4XViewWrapper Panel;
    public Object Value;
    public int Size, Offset;
  }

  private BA ba;
  private String event;
  private int width, height;
  private ScrollView sv;
  private B4XViewWrapper svWrapper;
  private Holder holder;
  private final ArrayList<_clvitem> items = new ArrayList<>();
  private boolean dirty, posted, force;
  private int lastFirst = -1, lastLast = -1;

  /** Lays the containers out one below the other; its height is the sum of the item sizes. */
  private final class Holder extends ViewGroup {
    Holder(Context c) {
      super(c);
    }

    @Override
    protected void onMeasure(int ws, int hs) {
      int w = MeasureSpec.getSize(ws), total = 0;
      for (_clvitem it : items) {
        it.Offset = total;
        ((View) it.Panel.getObject()).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(it.Size, MeasureSpec.EXACTLY));
        total += it.Size;
      }
      setMeasuredDimension(w, total);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
      for (_clvitem it : items)
        ((View) it.Panel.getObject()).layout(0, it.Offset, r - l, it.Offset + it.Size);
    }
  }

  public String _initialize(BA ba, Object callback, String eventName) {
    this.ba = ba;
    event = eventName;
    return "";
  }

  public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
    B4XViewWrapper b = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
    Context ctx = ((View) base).getContext();
    width = b.getWidth();
    height = b.getHeight();
    sv = new ScrollView(ctx);
    holder = new Holder(ctx);
    sv.addView(holder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    sv.getViewTreeObserver().addOnScrollChangedListener(() -> schedule(false));
    b.AddView(sv, 0, 0, width, height);
    svWrapper = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), sv);
    dirty = true;
    return "";
  }

  public String _base_resize(double w, double h) {
    width = (int) w;
    height = (int) h;
    svWrapper.SetLayoutAnimated(0, 0, 0, width, height);
    dirty = true;
    schedule(true);
    return "";
  }

  /** Adds pnl (sized by its own height) as a new item at the end. */
  public String _add(B4XViewWrapper pnl, Object value) {
    View v = (View) pnl.getObject();
    int h = pnl.getHeight();
    if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    _clvitem it = addContainer(h, value);
    it.Panel.AddView(v, 0, 0, width, h);
    return "";
  }

  /** Adds an empty item of the given height and colour (used by preoptimizedclv). */
  public void addEmptyItem(int size, int color, Object value) {
    ((View) addContainer(size, value).Panel.getObject()).setBackgroundColor(color);
  }

  public void setScrollBarVisible(boolean visible) {
    sv.setVerticalScrollBarEnabled(visible);
  }

  private _clvitem addContainer(int size, Object value) {
    _clvitem it = new _clvitem();
    it.Panel = B4XViewWrapper.XUI.CreatePanel(ba, "");
    it.Value = value;
    it.Size = size;
    View c = (View) it.Panel.getObject();
    c.setOnClickListener(v -> ba.raiseEvent(this, event + "_itemclick", items.indexOf(it), it.Value));
    items.add(it);
    holder.addView(c, new BALayout.LayoutParams(0, 0, width, size));
    changed();
    return it;
  }

  public String _clear() {
    if (holder == null) return "";
    holder.removeAllViews();
    items.clear();
    sv.scrollTo(0, 0);
    changed();
    return "";
  }

  public String _removeat(int index) {
    holder.removeView((View) items.remove(index).Panel.getObject());
    changed();
    return "";
  }

  public String _resizeitem(int index, int size) {
    _clvitem it = items.get(index);
    it.Size = size;
    it.Panel.GetView(0).setHeight(size);
    changed();
    return "";
  }

  public String _refresh() {
    changed();
    return "";
  }

  public int _getsize() {
    return items.size();
  }

  /** The panel given to _add (the container itself while it is still empty). */
  public B4XViewWrapper _getpanel(int index) {
    B4XViewWrapper c = items.get(index).Panel;
    return c.getNumberOfViews() > 0 ? c.GetView(0) : c;
  }

  public _clvitem _getrawlistitem(int index) {
    return items.get(index);
  }

  public Object _getvalue(int index) {
    return items.get(index).Value;
  }

  /** The index of the item holding the view (walking up its parents), or -1. */
  public int _getitemfromview(B4XViewWrapper view) {
    for (Object o = view.getObject(); o instanceof View; o = ((View) o).getParent()) {
      ViewParent p = ((View) o).getParent();
      if (p == holder)
        for (int i = 0; i < items.size(); i++) if (items.get(i).Panel.getObject() == o) return i;
    }
    return -1;
  }

  /** Scrolls so that the item is at the top (as far as the list allows). */
  public String _jumptoitem(int index) {
    ensureLayout();
    sv.scrollTo(0, items.get(index).Offset);
    schedule(false);
    return "";
  }

  public int _getfirstvisibleindex() {
    ensureLayout();
    int top = sv.getScrollY();
    for (int i = 0; i < items.size(); i++) if (items.get(i).Offset + items.get(i).Size > top) return i;
    return items.size() - 1;
  }

  public int _getlastvisibleindex() {
    ensureLayout();
    int bottom = sv.getScrollY() + sv.getHeight();
    int first = _getfirstvisibleindex();
    for (int i = items.size() - 1; i > first; i--) if (items.get(i).Offset < bottom) return i;
    return first;
  }

  private void changed() {
    dirty = true;
    schedule(true);
  }

  /** Measures and places the items now, so offsets and scrolling are right at once. */
  private void ensureLayout() {
    if (!dirty) return;
    dirty = false;
    int off = 0;
    for (_clvitem it : items) {
      ((View) it.Panel.getObject()).setLayoutParams(new BALayout.LayoutParams(0, off, width, it.Size));
      off += it.Size;
    }
    sv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    sv.layout(sv.getLeft(), sv.getTop(), sv.getLeft() + width, sv.getTop() + height);
  }

  private void schedule(boolean forced) {
    force |= forced;
    if (posted) return;
    posted = true;
    BA.handler.post(this::fireRange);
  }

  private void fireRange() {
    posted = false;
    if (items.isEmpty()) {
      lastFirst = lastLast = -1;
      force = false;
      return;
    }
    int f = _getfirstvisibleindex(), l = _getlastvisibleindex();
    if (!force && f == lastFirst && l == lastLast) return;
    force = false;
    lastFirst = f;
    lastLast = l;
    ba.raiseEvent(this, event + "_visiblerangechanged", f, l);
  }
}
