// Small working replacement of the B4A runtime keyword class Common (outside code), written from
// the app's callers: Wait For / Sleep, delayed calls, dialogs, toasts, units and small helpers.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import java.util.ArrayList;
import java.util.Arrays;

public class Common {
  public static final Colors Colors = new Colors();
  public static final DialogResponse DialogResponse = new DialogResponse();
  public static final anywheresoftware.b4a.objects.streams.File File =
      new anywheresoftware.b4a.objects.streams.File();
  public static final Gravity Gravity = new Gravity();
  public static final Regex Regex = new Regex();
  public static final TypefaceWrapper Typeface = new TypefaceWrapper();
  public static final Object Null = null;
  public static final boolean True = true;
  public static final boolean False = false;

  @SuppressWarnings("deprecation")
  private static ProgressDialog progressDialog;

  public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
  }

  // ---- Resumable subs ----
  public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
    BA.addWaiter(ba, event, senderFilter, rs);
  }

  public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
    BA.handler.postDelayed(() -> {
      try {
        rs.resume(ba, null);
      } catch (Throwable e) {
        Log.e("B4A", "Error resuming after Sleep", e);
      }
    }, ms);
  }

  public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
    BA.handler.post(() -> {
      BA waiting = BA.findWaitingBA("complete", rs);
      if (waiting != null) waiting.raiseEvent(rs, "complete", value);
    });
  }

  public static void CallSubDelayed(BA ba, Object component, String sub) {
    BA.handler.post(() -> BA.of(component).raiseEvent(null, sub));
  }

  public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
    BA.handler.post(() -> BA.of(component).raiseEvent(null, sub, arg1, arg2));
  }

  public static Object Sender(BA ba) {
    return BA.senderHolder.get();
  }

  public static Object LastException(BA ba) {
    return ba.getLastException();
  }

  // ---- Dialogs, toasts, activities ----
  public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive,
      String cancel, String negative, CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
    // The icon argument is never used, so the dialog shows no icon, unlike B4A, which displays the
    // given icon.
    AlertDialog.Builder b = new AlertDialog.Builder(BA.activity).setTitle(title).setMessage(message);
    final AlertDialog[] holder = new AlertDialog[1];
    if (!positive.isEmpty())
      b.setPositiveButton(positive, (d, w) -> ba.raiseEvent(holder[0], "msgbox_result", anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE));
    if (!cancel.isEmpty())
      b.setNeutralButton(cancel, (d, w) -> ba.raiseEvent(holder[0], "msgbox_result", anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL));
    if (!negative.isEmpty())
      b.setNegativeButton(negative, (d, w) -> ba.raiseEvent(holder[0], "msgbox_result", anywheresoftware.b4a.keywords.constants.DialogResponse.NEGATIVE));
    b.setCancelable(cancelable);
    b.setOnCancelListener(d -> ba.raiseEvent(holder[0], "msgbox_result", anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL));
    AlertDialog dialog = b.create();
    holder[0] = dialog;
    dialog.setCanceledOnTouchOutside(cancelable);
    dialog.show();
    return dialog;
  }

  public static void ProgressDialogShow(BA ba, CharSequence text) {
    ProgressDialogShow2(ba, text, true);
  }

  @SuppressWarnings("deprecation")
  public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
    ProgressDialogHide();
    progressDialog = new ProgressDialog(BA.activity);
    progressDialog.setMessage(text);
    progressDialog.setCancelable(cancelable);
    progressDialog.show();
  }

  public static void ProgressDialogHide() {
    if (progressDialog != null) {
      if (progressDialog.isShowing()) progressDialog.dismiss();
      progressDialog = null;
    }
  }

  public static void ToastMessageShow(CharSequence message, boolean longDuration) {
    Toast.makeText(BA.applicationContext, message,
        longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
  }

  /**
   * Only an Intent is accepted here; B4A's StartActivity also takes an activity module or its
   * name, which would fail the cast in this stub.
   */
  public static void StartActivity(BA ba, Object intent) {
    BA.activity.startActivity((Intent) intent);
  }

  public static void LogImpl(String logId, String message, int color) {
    Log.i("B4A", String.valueOf(message));
  }

  // ---- Units ----
  private static DisplayMetrics metrics() {
    return BA.applicationContext.getResources().getDisplayMetrics();
  }

  public static int DipToCurrent(int dip) {
    return Math.round(dip * metrics().density);
  }

  /** Size of the activity's content area once laid out, else of the display. */
  private static int activitySize(boolean width) {
    View c = BA.activity.findViewById(android.R.id.content);
    if (c.getWidth() > 0) return width ? c.getWidth() : c.getHeight();
    return width ? metrics().widthPixels : metrics().heightPixels;
  }

  public static int PerXToCurrent(float percent, BA ba) {
    return (int) (activitySize(true) * percent / 100f);
  }

  public static int PerYToCurrent(float percent, BA ba) {
    return (int) (activitySize(false) * percent / 100f);
  }

  // ---- Bitmaps ----
  public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
    CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
    b.Initialize(dir, fileName);
    return b;
  }

  public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName,
      int maxWidth, int maxHeight) throws Exception {
    CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
    b.InitializeSample(dir, fileName, maxWidth, maxHeight);
    return b;
  }

  // ---- Small helpers ----
  public static List ArrayToList(Object[] array) {
    List l = new List();
    l.setObject(new ArrayList<Object>(Arrays.asList(array)));
    return l;
  }

  public static char Chr(int code) {
    return (char) code;
  }

  public static double Max(double a, double b) {
    return Math.max(a, b);
  }

  public static double Min(double a, double b) {
    return Math.min(a, b);
  }

  public static boolean Not(boolean b) {
    return !b;
  }
}
