// Small working replacement of the B4A runtime class EditTextWrapper (outside code), written from the
// app's callers: an EditText wrapper with hint, password mode and the _textchanged(old, new) and
// _enterpressed() events.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import anywheresoftware.b4a.BA;

public class EditTextWrapper extends ViewWrapper.TextViewWrapper<EditText> {
  @Override
  protected EditText createView(Context context) {
    EditText e = new EditText(context);
    e.setSingleLine(true);
    e.setImeOptions(EditorInfo.IME_ACTION_DONE);
    return e;
  }

  @Override
  protected void wire(BA ba, String ev) {
    super.wire(ba, ev);
    EditText e = getObject();
    if (ba.subExists(ev + "_textchanged"))
      e.addTextChangedListener(new TextWatcher() {
        String old = "";

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          old = s.toString();
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        public void afterTextChanged(Editable s) {
          ba.raiseEvent(e, ev + "_textchanged", old, s.toString());
        }
      });
    if (ba.subExists(ev + "_enterpressed"))
      e.setOnEditorActionListener((v, action, key) -> {
        if (key == null || key.getAction() == KeyEvent.ACTION_DOWN) ba.raiseEvent(v, ev + "_enterpressed");
        return key != null;
      });
  }

  public void setHint(String hint) {
    getObject().setHint(hint);
  }

  /** Hides (true) or shows the characters; keeps the typeface and the cursor at the end. */
  public void setPasswordMode(boolean b) {
    EditText e = getObject();
    android.graphics.Typeface face = e.getTypeface();
    e.setInputType(InputType.TYPE_CLASS_TEXT
        | (b ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
    e.setTypeface(face);
    e.setSelection(e.getText().length());
  }

  /** Multi-line (false) text starts at the top. */
  public void setSingleLine(boolean b) {
    EditText e = getObject();
    e.setSingleLine(b);
    if (!b) e.setGravity(android.view.Gravity.TOP | android.view.Gravity.START);
  }
}
