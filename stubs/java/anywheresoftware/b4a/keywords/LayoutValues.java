// Small working replacement of the B4A runtime class LayoutValues (outside code), written from the
// app's callers (the designer scripts' third parameter): the size and scale a layout is loaded for.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
  public int Width, Height;
  public float Scale;

  public LayoutValues(int width, int height, float scale) {
    Width = width;
    Height = height;
    Scale = scale;
  }
}
