/*
 * Splits a row into three side-by-side panels by percentage of width, then puts pnlimage1 to
 * pnlimage3 at left 0, each with a third of that width. It sets the scale rate but calls no
 * scaleAll.
 */
package brariro.fakhrsoft.co.designerscripts;

public class LS_item{

public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues la, java.util.Map designerProperties, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> id_map, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Split the row into three columns at 34% and 68% of the width.
id_map.get("panel1").vw.setLeft((int)(0d));
// Each cast truncates its own product. With width 320, panel1 is 0..108, panel2 starts at 108 with
// width 108, and panel3 starts at 217 with width 102.
id_map.get("panel1").vw.setWidth((int)((width * (0.34d)) - (0)));
id_map.get("panel2").vw.setLeft((int)((width * (0.34d))));
id_map.get("panel2").vw.setWidth((int)((width * (0.68d)) - (width * (0.34d))));
id_map.get("panel3").vw.setLeft((int)((width * (0.68d))));
id_map.get("panel3").vw.setWidth((int)((width * (1.0d)) - (width * (0.68d))));
// All three image panels share left 0 and a width of 34% of the row width. They do not follow the
// left edges of the row panels.
id_map.get("pnlimage1").vw.setLeft((int)(0d));
id_map.get("pnlimage1").vw.setWidth((int)((width * (0.34d)) - (0)));
id_map.get("pnlimage2").vw.setLeft((int)(0d));
id_map.get("pnlimage2").vw.setWidth((int)((width * (0.34d)) - (0)));
id_map.get("pnlimage3").vw.setLeft((int)(0d));
id_map.get("pnlimage3").vw.setWidth((int)((width * (0.34d)) - (0)));
}
}
