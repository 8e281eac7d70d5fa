/*
 * Places and scales one layout's views: LS_320x480_1 sets a 0.3 scale rate and centres
 * lblplayimagetaken horizontally against pnlchooser's width, while LS_general sets the same rate
 * and scales every view in map.
 */
package brariro.fakhrsoft.co.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_pgselectpicoption {

    
	public static void LS_320x480_1(BA ba, View rootPanel, LayoutValues LV, Map designerProperties, Map<String, LayoutBuilder.ViewWrapperAndAnchor> map, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
// Half of pnlchooser's width is taken in double, but half the label's width is integer division;
// 300 and 101 give 150 - 50 = 100.
map.get("lblplayimagetaken").vw.setLeft((int)((double)map.get("pnlchooser").vw.getWidth() / (double)2 - (double)(map.get("lblplayimagetaken").vw.getWidth() / 2)));

	}
	public static void LS_general(BA ba, View rootPanel, LayoutValues LV, Map designerProperties, Map<String, LayoutBuilder.ViewWrapperAndAnchor> map, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(map);


	}
}
