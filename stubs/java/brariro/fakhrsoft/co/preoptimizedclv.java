// Small working replacement of the B4X PreoptimizedCLV library (outside code), written from the app's
// callers (b4xmainpage). Items are added to the customlistview as empty panels on Commit; for each
// visible range it names the empty panels (visible plus ExtraItems on each side) that the caller
// must fill, and empties the panels that left that range.
package brariro.fakhrsoft.co;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import b4a.example3.customlistview;
import java.util.ArrayList;

public class preoptimizedclv {
  public boolean _showscrollbar = true;
  public int _extraitems = 5;
  private customlistview clv;
  private final ArrayList<Object[]> pending = new ArrayList<>();

  public String _initialize(BA ba, Object callback, String eventName, customlistview clv) {
    this.clv = clv;
    pending.clear();
    _showscrollbar = true;
    _extraitems = 5;
    return "";
  }

  public String _additem(int height, int color, Object value) {
    pending.add(new Object[] {height, color, value});
    return "";
  }

  public String _commit() {
    clv.setScrollBarVisible(_showscrollbar);
    for (Object[] p : pending) clv.addEmptyItem((Integer) p[0], (Integer) p[1], p[2]);
    pending.clear();
    return "";
  }

  /** Indices whose (empty) panels must be filled now; panels outside the range are emptied. */
  public List _visiblerangechanged(int first, int last) {
    int lo = Math.max(0, first - _extraitems), hi = Math.min(clv._getsize() - 1, last + _extraitems);
    List fill = new List();
    fill.Initialize();
    for (int i = 0; i < clv._getsize(); i++) {
      B4XViewWrapper panel = clv._getrawlistitem(i).Panel;
      boolean empty = panel.getNumberOfViews() == 0;
      if (i >= lo && i <= hi) {
        if (empty) fill.Add(i);
      } else if (!empty) ((android.view.ViewGroup) panel.getObject()).removeAllViews();
    }
    return fill;
  }
}
