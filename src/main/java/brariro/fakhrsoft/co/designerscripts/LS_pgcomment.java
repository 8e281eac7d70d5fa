/*
 * Layout script with one step: it sets the scale rate to 0.3 and then rescales all views in id_map
 * with LayoutBuilder.scaleAll.
 */
package brariro.fakhrsoft.co.designerscripts;

public class LS_pgcomment{

public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues la, java.util.Map designerProperties, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> id_map, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(id_map);

}
}
