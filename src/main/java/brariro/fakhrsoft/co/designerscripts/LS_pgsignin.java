/*
 * Centres panel1 and scales the layout: LS_320x480_1 sets the 0.3 rate and moves panel1's left
 * edge to the middle of width, while LS_general sets the same rate and scales map's views.
 */
package brariro.fakhrsoft.co.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_pgsignin {

    
	public static void LS_320x480_1(BA ba, View rootPanel, LayoutValues LV, Map designerProperties, Map<String, LayoutBuilder.ViewWrapperAndAnchor> map, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
// Width 320 and panel1 width 201 give 160 - 100 = 60, because 201 / 2 truncates to 100.
map.get("panel1").vw.setLeft((int)((double)width * (double).5 - (double)(map.get("panel1").vw.getWidth() / 2)));

	}
	public static void LS_general(BA ba, View rootPanel, LayoutValues LV, Map designerProperties, Map<String, LayoutBuilder.ViewWrapperAndAnchor> map, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(map);


	}
}
