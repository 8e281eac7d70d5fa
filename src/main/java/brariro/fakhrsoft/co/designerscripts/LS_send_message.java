/*
 * Scales every view of one layout: LS_general first sets the scale rate to 0.3 and then scales the
 * name-keyed views in map with scaleAll.
 */
package brariro.fakhrsoft.co.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_send_message {

    
	public static void LS_general(BA ba, View rootPanel, LayoutValues LV, Map designerProperties, Map<String, LayoutBuilder.ViewWrapperAndAnchor> map, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(map);


	}
}
