// Small working replacement of the B4A runtime class CSBuilder (outside code), written from the app's
// callers: builds a styled CharSequence; each style opens a span closed by Pop/PopAll.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.view.View;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class CSBuilder extends AbsObjectWrapper<CharSequence> {
  private final ArrayList<Object> spans = new ArrayList<>();
  private final ArrayList<Integer> starts = new ArrayList<>();

  private SpannableStringBuilder sb() {
    return (SpannableStringBuilder) getObject();
  }

  /** Starts a new, empty text. */
  public CSBuilder Initialize() {
    setObject(new SpannableStringBuilder());
    spans.clear();
    starts.clear();
    return this;
  }

  /** Opens a span that grows with the appended text; inner (later) styles win over outer ones. */
  private CSBuilder open(Object span) {
    spans.add(span);
    starts.add(sb().length());
    sb().setSpan(span, sb().length(), sb().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    return this;
  }

  public CSBuilder Append(CharSequence text) {
    sb().append(text);
    return this;
  }

  public CSBuilder Color(int color) {
    return open(new ForegroundColorSpan(color));
  }

  /** Text size in dip. */
  public CSBuilder Size(int size) {
    return open(new AbsoluteSizeSpan(size, true));
  }

  public CSBuilder Alignment(Layout.Alignment alignment) {
    return open(new AlignmentSpan.Standard(alignment));
  }

  public CSBuilder Typeface(Typeface typeface) {
    return open(new FaceSpan(typeface));
  }

  /** A tap on the text raises eventName_click(tag) on ba (needs EnableClickEvents on the TextView). */
  public CSBuilder Clickable(BA ba, String eventName, Object tag) {
    return open(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        ba.raiseEvent(widget, eventName + "_click", tag);
      }

      @Override
      public void updateDrawState(TextPaint ds) {}
    });
  }

  /** Closes the most recent open style. */
  public CSBuilder Pop() {
    int i = spans.size() - 1;
    int start = starts.remove(i);
    Object span = spans.remove(i);
    if (sb().length() > start) sb().setSpan(span, start, sb().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    else sb().removeSpan(span);
    return this;
  }

  public CSBuilder PopAll() {
    while (!spans.isEmpty()) Pop();
    return this;
  }

  /** Lets the TextView's clickable spans receive taps. */
  public void EnableClickEvents(TextView tv) {
    tv.setMovementMethod(LinkMovementMethod.getInstance());
  }

  private static class FaceSpan extends MetricAffectingSpan {
    private final Typeface face;

    FaceSpan(Typeface face) {
      this.face = face;
    }

    @Override
    public void updateDrawState(TextPaint p) {
      p.setTypeface(face);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
      p.setTypeface(face);
    }
  }
}
