// Small working replacement of the B4A runtime class Timer (outside code), written from the app's
// callers: raises <event>_tick on the main looper every interval while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
  private BA ba;
  private String eventName;
  private long interval;
  private boolean enabled;
  private int generation;

  public void Initialize(BA ba, String eventName, long interval) {
    setEnabled(false);
    this.ba = ba;
    this.eventName = eventName.toLowerCase(java.util.Locale.ROOT) + "_tick";
    this.interval = interval;
  }

  public void setEnabled(boolean value) {
    if (value == enabled) return;
    enabled = value;
    generation++;
    if (value) schedule(generation);
  }

  private void schedule(int gen) {
    BA.handler.postDelayed(() -> {
      if (!enabled || gen != generation) return;
      schedule(gen);
      ba.raiseEvent(this, eventName);
    }, interval);
  }
}
