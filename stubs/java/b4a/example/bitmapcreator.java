// Small working replacement of the B4X BitmapCreator library (outside code), written from the app's
// callers (cropview): an int[] ARGB pixel buffer of mWidth x mHeight with per-pixel access, copy from
// a bitmap, copy of another creator's region, and conversion back to a bitmap.
package b4a.example;

import android.graphics.Bitmap;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class bitmapcreator {
  /** One colour split into its channels (0..255). */
  public static class _argbcolor {
    public int a, r, g, b;
  }

  public int _mwidth, _mheight;
  public B4XCanvas.B4XRect _targetrect = new B4XCanvas.B4XRect();
  private int[] pixels = new int[0];

  public String _initialize(BA ba, int width, int height) {
    _mwidth = Math.max(1, width);
    _mheight = Math.max(1, height);
    pixels = new int[_mwidth * _mheight];
    _targetrect = new B4XCanvas.B4XRect();
    _targetrect.Initialize(0, 0, _mwidth, _mheight);
    return "";
  }

  /** Copies the bitmap (the app's is mWidth x mHeight). */
  public String _copypixelsfrombitmap(B4XViewWrapper.B4XBitmapWrapper bmp) {
    bmp.getObject().getPixels(pixels, 0, _mwidth, 0, 0, _mwidth, _mheight);
    return "";
  }

  public _argbcolor _colortoargb(int color, _argbcolor c) {
    c.a = color >>> 24;
    c.r = (color >> 16) & 0xff;
    c.g = (color >> 8) & 0xff;
    c.b = color & 0xff;
    return c;
  }

  public _argbcolor _getargb(int x, int y, _argbcolor c) {
    return _colortoargb(pixels[y * _mwidth + x], c);
  }

  /** Sets one pixel; points outside the buffer are ignored. */
  public String _setargb(int x, int y, _argbcolor c) {
    if (x >= 0 && y >= 0 && x < _mwidth && y < _mheight)
      pixels[y * _mwidth + x] = (c.a & 0xff) << 24 | (c.r & 0xff) << 16 | (c.g & 0xff) << 8 | (c.b & 0xff);
    return "";
  }

  /** Copies the srcRect region of src to (x, y), clipped to both buffers; the app always skips blending. */
  public String _drawbitmapcreator(bitmapcreator src, B4XCanvas.B4XRect srcRect, int x, int y,
      boolean skipBlending) {
    int sl = (int) srcRect.getLeft(), st = (int) srcRect.getTop();
    int w = (int) srcRect.getRight() - sl, h = (int) srcRect.getBottom() - st;
    for (int j = 0; j < h; j++) {
      int sy = st + j, ty = y + j;
      if (sy < 0 || sy >= src._mheight || ty < 0 || ty >= _mheight) continue;
      for (int i = 0; i < w; i++) {
        int sx = sl + i, tx = x + i;
        if (sx < 0 || sx >= src._mwidth || tx < 0 || tx >= _mwidth) continue;
        pixels[ty * _mwidth + tx] = src.pixels[sy * src._mwidth + sx];
      }
    }
    return "";
  }

  public B4XViewWrapper.B4XBitmapWrapper _getbitmap() {
    Bitmap b = Bitmap.createBitmap(pixels, _mwidth, _mheight, Bitmap.Config.ARGB_8888);
    return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), b);
  }
}
