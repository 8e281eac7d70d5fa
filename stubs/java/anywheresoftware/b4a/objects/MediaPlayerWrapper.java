// Small working replacement of the B4A runtime class MediaPlayerWrapper (outside code), written
// from the app's callers: android.media.MediaPlayer loading from the assets or a file.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class MediaPlayerWrapper {
  private MediaPlayer mp;

  public void Initialize() {
    if (mp != null) mp.release();
    mp = new MediaPlayer();
  }

  public void Load(String dir, String fileName) throws java.io.IOException {
    mp.reset();
    if (File.getDirAssets().equals(dir)) {
      try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName)) {
        mp.setDataSource(fd);
      }
    } else {
      mp.setDataSource(new java.io.File(dir, fileName).getAbsolutePath());
    }
    mp.prepare();
  }

  public void Play() {
    mp.start();
  }
}
