/*
 * Layout script with two entry points. LS_general sets rate 0.3 and rescales all views.
 * LS_320x480_1 centres gif on screen, places imgvicosplash, and then hangs lblsplash below it.
 */
package brariro.fakhrsoft.co.designerscripts;

public class LS_mainpage{

public static void LS_320x480_1 (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues la, java.util.Map designerProperties, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> id_map, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
id_map.get("gif").vw.setLeft((int)((width * 0.5) - (id_map.get("gif").vw.getWidth() / 2)));
id_map.get("gif").vw.setTop((int)((height * 0.5) - (id_map.get("gif").vw.getHeight() / 2)));
// The icon is centred on pnlsplash's width, not on the screen width. With pnlsplash 320 wide and
// the icon 100 wide, the left edge is 160 - 50 = 110.
id_map.get("imgvicosplash").vw.setLeft((int)(id_map.get("pnlsplash").vw.getWidth()/2d - (id_map.get("imgvicosplash").vw.getWidth() / 2)));
// The icon is centred on the point 40% down the height. With height 480 and icon height 100, the
// top is 192 - 50 = 142.
id_map.get("imgvicosplash").vw.setTop((int)(0.4d * height - (id_map.get("imgvicosplash").vw.getHeight() / 2)));
// This reads the top value set on the line above, so the two lines must keep this order. With
// scale 1, the label's top is 142 + 100 + 10 = 252.
id_map.get("lblsplash").vw.setTop((int)((id_map.get("imgvicosplash").vw.getTop()+id_map.get("imgvicosplash").vw.getHeight())+10d*scale));
}
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues la, java.util.Map designerProperties, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> id_map, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(id_map);

}
}
