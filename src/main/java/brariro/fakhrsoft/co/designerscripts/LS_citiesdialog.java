/*
 * Layout script with two entry points. LS_general sets the scale rate to 0.3 and rescales every
 * view in id_map. LS_320x480_1 moves listviewcity so that it is centred horizontally in the given
 * width.
 */
package brariro.fakhrsoft.co.designerscripts;

public class LS_citiesdialog{

public static void LS_320x480_1 (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues la, java.util.Map designerProperties, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> id_map, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// The new left edge is width/2 minus half the list's current width. For example, width 320 and
// list width 300 give 160 - 150 = 10. The halving is integer division, so an odd list width loses
// half a pixel. If listviewcity is missing from id_map, this line throws a NullPointerException.
id_map.get("listviewcity").vw.setLeft((int)(0d + width * 0.5d - (id_map.get("listviewcity").vw.getWidth() / 2)));
}
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues la, java.util.Map designerProperties, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> id_map, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(id_map);

}
}
