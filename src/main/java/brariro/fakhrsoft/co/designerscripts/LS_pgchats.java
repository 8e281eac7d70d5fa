/*
 * Layout script with two entry points. LS_general sets the scale rate to 0.3 and rescales all
 * views in id_map. LS_320x480_1 centres gif both horizontally and vertically.
 */
package brariro.fakhrsoft.co.designerscripts;

public class LS_pgchats{

public static void LS_320x480_1 (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues la, java.util.Map designerProperties, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> id_map, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Each axis uses the size minus half the view's own extent. For example, on a 320x480 area with a
// 64x64 gif, left = 160 - 32 = 128 and top = 240 - 32 = 208.
id_map.get("gif").vw.setLeft((int)(0d + width * 0.5d - (id_map.get("gif").vw.getWidth() / 2)));
id_map.get("gif").vw.setTop((int)(0d + height * 0.5d - (id_map.get("gif").vw.getHeight() / 2)));
}
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues la, java.util.Map designerProperties, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> id_map, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(id_map);

}
}
