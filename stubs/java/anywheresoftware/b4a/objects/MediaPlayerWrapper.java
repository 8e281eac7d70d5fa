// Small working replacement of the B4A runtime class MediaPlayerWrapper (outside code), written
// from the app's callers: android.media.MediaPlayer playing a sound from the assets.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import anywheresoftware.b4a.BA;

public class MediaPlayerWrapper {
  private MediaPlayer mp;

  public void Initialize() {
    mp = new MediaPlayer();
  }

  /** dir is always the assets folder here. */
  public void Load(String dir, String fileName) throws java.io.IOException {
    try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName)) {
      mp.setDataSource(fd);
    }
    mp.prepare();
  }

  public void Play() {
    mp.start();
  }
}
