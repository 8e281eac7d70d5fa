/*
 * Centres views of one layout: LS_320x480_1 puts gif at the horizontal middle of width, level with
 * pnlinfo's centre, centres gif1 using pnlimage's height, and aligns both image buttons with
 * pnlimage's vertical centre; LS_general sets a 0.3 scale rate and scales map's views.
 */
package brariro.fakhrsoft.co.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_pgshowbono {

    
	public static void LS_320x480_1(BA ba, View rootPanel, LayoutValues LV, Map designerProperties, Map<String, LayoutBuilder.ViewWrapperAndAnchor> map, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
// Width 320 and gif width 64 give 160 - 32 = 128.
map.get("gif").vw.setLeft((int)((double)width * (double).5 - (double)(map.get("gif").vw.getWidth() / 2)));
// All terms are ints before the cast; pnlinfo top 40, height 100 and gif height 30 give 40 + 50 -
// 15 = 75.
map.get("gif").vw.setTop((int)((double)(map.get("pnlinfo").vw.getTop() + map.get("pnlinfo").vw.getHeight() / 2 - map.get("gif").vw.getHeight() / 2)));
map.get("gif1").vw.setLeft((int)((double)width * (double).5 - (double)(map.get("gif1").vw.getWidth() / 2)));
// No pnlimage top is added here; height 200 and gif1 height 40 give 100 - 20 = 80.
map.get("gif1").vw.setTop((int)((double)map.get("pnlimage").vw.getHeight() / (double)2 - (double)(map.get("gif1").vw.getHeight() / 2)));
// Same centring formula as the line below, so both buttons share one top.
map.get("btnnextimage").vw.setTop((int)((double)(map.get("pnlimage").vw.getTop() + map.get("pnlimage").vw.getHeight() / 2 - map.get("btnnextimage").vw.getHeight() / 2)));
map.get("btnprevimage").vw.setTop((int)((double)(map.get("pnlimage").vw.getTop() + map.get("pnlimage").vw.getHeight() / 2 - map.get("btnprevimage").vw.getHeight() / 2)));

	}
	public static void LS_general(BA ba, View rootPanel, LayoutValues LV, Map designerProperties, Map<String, LayoutBuilder.ViewWrapperAndAnchor> map, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(map);


	}
}
