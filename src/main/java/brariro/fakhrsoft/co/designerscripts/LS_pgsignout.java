/*
 * Centres label3 and scales the layout: LS_320x480_1 sets a 0.3 scale rate and moves label3's left
 * edge so the label sits mid-width, while LS_general sets the same rate and scales map's views.
 */
package brariro.fakhrsoft.co.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_pgsignout {

    
	public static void LS_320x480_1(BA ba, View rootPanel, LayoutValues LV, Map designerProperties, Map<String, LayoutBuilder.ViewWrapperAndAnchor> map, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
// Width 320 and label3 width 150 give 160 - 75 = 85; an odd label width loses half a pixel.
map.get("label3").vw.setLeft((int)((double)width * (double).5 - (double)(map.get("label3").vw.getWidth() / 2)));

	}
	public static void LS_general(BA ba, View rootPanel, LayoutValues LV, Map designerProperties, Map<String, LayoutBuilder.ViewWrapperAndAnchor> map, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(map);


	}
}
