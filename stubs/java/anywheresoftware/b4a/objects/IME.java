// Small working replacement of the B4A runtime class IME (outside code), written from the app's
// callers: shows and hides the soft keyboard.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import anywheresoftware.b4a.BA;

public class IME {
  private String eventName; // kept for the caller; this replacement raises no IME events

  public void Initialize(String eventName) {
    this.eventName = eventName;
  }

  private static InputMethodManager imm() {
    return (InputMethodManager) BA.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE);
  }

  public void HideKeyboard(BA ba) {
    if (BA.activity == null) return;
    View v = BA.activity.getCurrentFocus();
    if (v == null) v = BA.activity.getWindow().getDecorView();
    imm().hideSoftInputFromWindow(v.getWindowToken(), 0);
  }

  public void ShowKeyboard(View view) {
    view.requestFocus();
    imm().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
  }
}
