// Small working replacement of the B4A runtime class ListViewWrapper (outside code), written from the
// app's callers: a ListView of single-line rows (text + value) styled by SingleLineLayout.Label,
// raising _itemclick(int position, Object value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

/**
 * Unlike the B4A ListView, this stub offers only single-line rows, with no two-line or bitmap rows
 * and no RemoveAt or GetItem, and it raises only the ItemClick event, never ItemLongClick.
 */
public class ListViewWrapper extends ViewWrapper<ListView> {

  /** The look of single-line rows: a template label whose text style each row copies. */
  public static class SingleLineLayout {
    public LabelWrapper Label = new LabelWrapper();
    public int ItemHeight;

    SingleLineLayout(Context c) {
      Label.setObject(new TextView(c));
      Label.getObject().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
      Label.getObject().setGravity(android.view.Gravity.CENTER_VERTICAL);
      ItemHeight = Math.round(50 * c.getResources().getDisplayMetrics().density);
    }
  }

  /** Adapter holding the rows; stored on the ListView so every wrapper of it sees the same rows. */
  static class Rows extends BaseAdapter {
    final ArrayList<CharSequence> texts = new ArrayList<>();
    final ArrayList<Object> values = new ArrayList<>();
    final SingleLineLayout single;

    Rows(Context c) {
      single = new SingleLineLayout(c);
    }

    public int getCount() { return texts.size(); }
    public Object getItem(int i) { return values.get(i); }
    public long getItemId(int i) { return i; }

    public View getView(int i, View convert, ViewGroup parent) {
      TextView t = convert instanceof TextView ? (TextView) convert : new TextView(parent.getContext());
      TextView s = single.Label.getObject();
      t.setTextColor(s.getTextColors());
      t.setTextSize(TypedValue.COMPLEX_UNIT_PX, s.getTextSize());
      t.setTypeface(s.getTypeface());
      t.setGravity(s.getGravity());
      int pad = Math.round(8 * parent.getResources().getDisplayMetrics().density);
      t.setPadding(pad, 0, pad, 0);
      t.setSingleLine(true);
      t.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, single.ItemHeight));
      t.setText(texts.get(i));
      return t;
    }
  }

  @Override
  protected ListView createView(Context context) {
    ListView l = new ListView(context);
    l.setAdapter(new Rows(context));
    return l;
  }

  private Rows rows() {
    return (Rows) getObject().getAdapter();
  }

  @Override
  protected void wire(BA ba, String ev) {
    super.wire(ba, ev);
    if (ba.subExists(ev + "_itemclick"))
      getObject().setOnItemClickListener((p, v, pos, id) ->
          ba.raiseEvent(getObject(), ev + "_itemclick", pos, rows().values.get(pos)));
  }

  public SingleLineLayout getSingleLineLayout() {
    return rows().single;
  }

  public void AddSingleLine(CharSequence text) {
    AddSingleLine2(text, text);
  }

  public void AddSingleLine2(CharSequence text, Object value) {
    Rows r = rows();
    r.texts.add(text);
    r.values.add(value);
    r.notifyDataSetChanged();
  }

  public void Clear() {
    Rows r = rows();
    r.texts.clear();
    r.values.clear();
    r.notifyDataSetChanged();
  }

  public int getSize() {
    return rows().getCount();
  }
}
