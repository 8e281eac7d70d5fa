/*
 * Layout script with two entry points. LS_general sets rate 0.3 and rescales every view in id_map.
 * LS_320x480_1 centres imageview2, puts each lbldelcamerapic label under its image, and splits two
 * input panels across the width. It then centres the send button and stacks the upload progress
 * bar, its label and a second bar. Several lines read positions set by earlier lines, so their
 * order matters.
 */
package brariro.fakhrsoft.co.designerscripts;

public class LS_pgadd{

public static void LS_320x480_1 (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues la, java.util.Map designerProperties, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> id_map, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
id_map.get("imageview2").vw.setLeft((int)((width * 0.5) - (id_map.get("imageview2").vw.getWidth() / 2)));
// Each label's top equals its image's bottom edge, which is top plus height. The images' vertical
// positions are not set here.
id_map.get("lbldelcamerapic1").vw.setTop((int)((id_map.get("imageview1").vw.getTop()+id_map.get("imageview1").vw.getHeight())));
id_map.get("lbldelcamerapic2").vw.setTop((int)((id_map.get("imageview2").vw.getTop()+id_map.get("imageview2").vw.getHeight())));
id_map.get("lbldelcamerapic3").vw.setTop((int)((id_map.get("imageview3").vw.getTop()+id_map.get("imageview3").vw.getHeight())));
id_map.get("lbldelcamerapic2").vw.setLeft((int)((id_map.get("imageview2").vw.getLeft()+id_map.get("imageview2").vw.getWidth()/2)-id_map.get("lbldelcamerapic2").vw.getWidth()/2));
// Two panels of 46% each are separated by a 4% gap, with 2% margins. With width 320, pnldesc is at
// 6 with width 147 and pnlname is at 166 with width 147, after truncation.
id_map.get("pnldesc").vw.setLeft((int)((width * 0.02)));
id_map.get("pnldesc").vw.setWidth((int)((width * 0.48d)-(width * 0.02)));
// These inner views are set to 46% of the full width, which is the same as their panel's width.
// They are sized only; their left edges are unchanged.
id_map.get("label2").vw.setWidth((int)((width * 0.46)));
id_map.get("txtbonodesc").vw.setWidth((int)((width * 0.46)));
id_map.get("pnlname").vw.setLeft((int)((width * 0.52)));
id_map.get("pnlname").vw.setWidth((int)((width * 0.98)-(width * 0.52)));
id_map.get("label1").vw.setWidth((int)((width * 0.46)));
id_map.get("txtbononame").vw.setWidth((int)((width * 0.46)));
id_map.get("btnsend").vw.setLeft((int)((width * 0.5) - (id_map.get("btnsend").vw.getWidth() / 2)));
id_map.get("progressbarupld").vw.setLeft((int)((width * 0.5) - (id_map.get("progressbarupld").vw.getWidth() / 2)));
// Centred on the point 40% down the height, like the line above it horizontally. With height 480
// and bar height 50, the top is 192 - 25 = 167.
id_map.get("progressbarupld").vw.setTop((int)(0.4d * height - (id_map.get("progressbarupld").vw.getHeight() / 2)));
id_map.get("lblprogresslabel").vw.setTop((int)((id_map.get("progressbarupld").vw.getTop()+id_map.get("progressbarupld").vw.getHeight())+(10d*scale)));
id_map.get("anotherprogressbar1").vw.setTop((int)((id_map.get("lblprogresslabel").vw.getTop()+id_map.get("lblprogresslabel").vw.getHeight())+(10d*scale)));
}
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues la, java.util.Map designerProperties, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> id_map, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(id_map);

}
}
