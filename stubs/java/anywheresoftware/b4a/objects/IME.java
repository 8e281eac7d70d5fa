// Small working replacement of the B4A runtime class IME (outside code), written from the app's
// callers: shows and hides the soft keyboard.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import anywheresoftware.b4a.BA;

public class IME {
  /** The app passes no event name (""): there are no IME events to raise. */
  public void Initialize(String eventName) {
  }

  private static InputMethodManager imm() {
    return (InputMethodManager) BA.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE);
  }

  public void HideKeyboard(BA ba) {
    imm().hideSoftInputFromWindow(BA.activity.getWindow().getDecorView().getWindowToken(), 0);
  }

  public void ShowKeyboard(View view) {
    view.requestFocus();
    imm().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
  }
}
