/*
 * Runs the app's main page: a scrollable grid of gift thumbnails, three per row, with a header,
 * search box, footer buttons and a splash panel. On creation it loads the layout, registers and
 * creates every secondary page, starts the splash timer and asks _fetch to load all items. The
 * list is rebuilt by _fillclv after _giftavalable, while _pclv reports which rows scroll into view
 * so _clv_visiblerangechanged can build them on demand. The footer and menu handlers read the
 * login state held in mdl_init and either open the page asked for or offer a sign-in prompt.
 */
package brariro.fakhrsoft.co;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Creates the BA context only on the first call. The sub map is loaded once into the static
	 * htSubs and shared by every later instance. The class_globals sub then runs, by reflection in
	 * shell mode or as a raised event otherwise, so that each field gets its initial object.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "brariro.fakhrsoft.co.b4xmainpage");
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
			
		}
		if (BA.isShellModeRuntimeCheck(this.ba))
			this.getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[] {null});
		else
			this.ba.raiseEvent2(null, true, "class_globals", false);
	}

	
      /**
       * Static, so it is shared by all instances: the name-to-method map that the BA uses to find
       * subs by name.
       */
      private static HashMap<String, Method> htSubs;
      public anywheresoftware.b4a.keywords.Common __c = null;
      public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
      public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
      /**
       * Base address that thumbnail requests are built on; "pics/thumbnails/" plus an image name
       * is appended to it.
       */
      public String _localhost = "";
      public brariro.fakhrsoft.co.cls_fetchbono _fetch = null;
      public anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
      public anywheresoftware.b4a.objects.PanelWrapper _pnlsearchbono = null;
      public anywheresoftware.b4a.objects.PanelWrapper _pnlfooter = null;
      public anywheresoftware.b4a.objects.LabelWrapper _lblnumall = null;
      public anywheresoftware.b4a.objects.LabelWrapper _lblrefresh = null;
      public anywheresoftware.b4a.objects.LabelWrapper _lbljumpdown = null;
      public anywheresoftware.b4a.objects.LabelWrapper _lbljumpup = null;
      public anywheresoftware.b4a.objects.EditTextWrapper _txtfocusfor = null;
      public brariro.fakhrsoft.co.simplemediamanager _mediamanager = null;
      public b4a.example3.customlistview _clv = null;
      public brariro.fakhrsoft.co.preoptimizedclv _pclv = null;
      public anywheresoftware.b4a.objects.LabelWrapper _lblcity = null;
      public anywheresoftware.b4a.objects.EditTextWrapper _txtsearchbonos = null;
      public brariro.fakhrsoft.co.cls_dialog _dialog = null;
      public anywheresoftware.b4a.objects.Timer _timersplash = null;
      public brariro.fakhrsoft.co.pg_signin _pgsignin = null;
      public brariro.fakhrsoft.co.pg_signup _pgsignup = null;
      public brariro.fakhrsoft.co.pg_signout _pgsignout = null;
      public brariro.fakhrsoft.co.pg_showbono _pgshowbono = null;
      public brariro.fakhrsoft.co.pg_add _pgaddbono = null;
      public brariro.fakhrsoft.co.pg_imgpreview _pgimagepreview = null;
      public brariro.fakhrsoft.co.pgcrop2 _pgcrop = null;
      public brariro.fakhrsoft.co.pg_chats _pgchats = null;
      public brariro.fakhrsoft.co.pg_mybonos _pgmybonos = null;
      public brariro.fakhrsoft.co.pg_notifs _pgnotifs = null;
      public brariro.fakhrsoft.co.pg_about _pgabout = null;
      public brariro.fakhrsoft.co.pg_help _pghelp = null;
      public brariro.fakhrsoft.co.pg_policy _pgpolicy = null;
      public brariro.fakhrsoft.co.pg_comment _pgcomment = null;
      public brariro.fakhrsoft.co.pg_granteds _pggranteds = null;
      public anywheresoftware.b4a.objects.PanelWrapper _pnlmore = null;
      public anywheresoftware.b4a.objects.LabelWrapper _lblmsgs = null;
      public anywheresoftware.b4a.objects.LabelWrapper _lbldelete = null;
      public anywheresoftware.b4a.objects.LabelWrapper _lbladd = null;
      public brariro.fakhrsoft.co.b4xgifview _gif = null;
      public brariro.fakhrsoft.co.b4xgifview _gifsearch = null;
      public anywheresoftware.b4a.objects.LabelWrapper _lblbacktoallcitybonos = null;
      public anywheresoftware.b4a.objects.LabelWrapper _lbladminnotif = null;
      public anywheresoftware.b4a.objects.PanelWrapper _pnlsplash = null;
      public anywheresoftware.b4a.objects.LabelWrapper _lblsearchbono = null;
      /**
       * Set to false in _class_globals; none of the code here reads it.
       */
      public boolean _triger_policy_help = false;
      /**
       * ARGB text colour for the footer labels when they are enabled; the leading ff byte makes it
       * fully opaque.
       */
      public int _enabledcolor = 0;
      public b4a.example.dateutils _dateutils = null;
      public brariro.fakhrsoft.co.main _main = null;
      public brariro.fakhrsoft.co.mdl_keyboard _mdl_keyboard = null;
      public brariro.fakhrsoft.co.mdl_init _mdl_init = null;
      public brariro.fakhrsoft.co.mdl_msgbox _mdl_msgbox = null;
      public brariro.fakhrsoft.co.mdl_encrypt _mdl_encrypt = null;
      public brariro.fakhrsoft.co.mdl_farsidate _mdl_farsidate = null;
      public brariro.fakhrsoft.co.mdl_gifload _mdl_gifload = null;
      public brariro.fakhrsoft.co.mdl_saveimages _mdl_saveimages = null;
      public brariro.fakhrsoft.co.mdl_setlistview _mdl_setlistview = null;
      public brariro.fakhrsoft.co.starter _starter = null;
      public brariro.fakhrsoft.co.b4xpages _b4xpages = null;
      public brariro.fakhrsoft.co.b4xcollections _b4xcollections = null;
      public brariro.fakhrsoft.co.xuiviewsutils _xuiviewsutils = null;
      public brariro.fakhrsoft.co.httputils2service _httputils2service = null;
  
		

	public String  _b4xpage_appear() throws Exception{
// Thumbnails are reloaded only when the list already has rows, so an empty list is left as it is.
if (_clv._getsize()>0) { 
_refreshclvitems();};
return "";
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
// The root must be stored before LoadLayout, and the layout must be loaded before anything below
// touches the views declared in the fields.
_root = _root1;
mdl_init._makedirectories(ba);
_root.LoadLayout("MainPage",ba);
// A duration of zero turns off the animation between pages.
b4xpages._getmanager(ba)._transitionanimationduration = (int) (0);
// Every secondary page is registered before the first fetch, so handlers that later call _showpage
// find their ids.
_initializepages();
_fetch._initialize(ba);
_dialog._initialize(ba);
// The splash panel is hidden by _timerspalshev_tick after 2000 ms, unless _pnlsplash_click hides
// it first.
_timersplash.Initialize(ba,"timerSpalshEv",(long) (2000));
_timersplash.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_mediamanager._initialize(ba);
// The media manager has to be initialized on the line above before the loading GIF from assets can
// be registered under its default loading key.
_mediamanager._addlocalmedia(_mediamanager._key_default_loading,anywheresoftware.b4a.keywords.Common.File.ReadBytes(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loading.gif"),"image/gif");
// Settings are read before the fetch and before the login check, so _loginstatus holds its stored
// value when the footer colour is chosen.
mdl_init._readsettings(ba);
_fetch._fetchallbonos();
if (mdl_init._loginstatus) { 
_enablefooter();};
return "";
}
public String  _class_globals() throws Exception{
// Fills every field with an uninitialized wrapper or class instance. The real views are bound
// later by LoadLayout, and the helper classes are set up by their own _initialize calls.
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_localhost = "https://gifts.example/app/";
_fetch = new brariro.fakhrsoft.co.cls_fetchbono();
_pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlsearchbono = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlfooter = new anywheresoftware.b4a.objects.PanelWrapper();
_lblnumall = new anywheresoftware.b4a.objects.LabelWrapper();
_lblrefresh = new anywheresoftware.b4a.objects.LabelWrapper();
_lbljumpdown = new anywheresoftware.b4a.objects.LabelWrapper();
_lbljumpup = new anywheresoftware.b4a.objects.LabelWrapper();
_txtfocusfor = new anywheresoftware.b4a.objects.EditTextWrapper();
_mediamanager = new brariro.fakhrsoft.co.simplemediamanager();
_clv = new b4a.example3.customlistview();
_pclv = new brariro.fakhrsoft.co.preoptimizedclv();
_lblcity = new anywheresoftware.b4a.objects.LabelWrapper();
_txtsearchbonos = new anywheresoftware.b4a.objects.EditTextWrapper();
_dialog = new brariro.fakhrsoft.co.cls_dialog();
_timersplash = new anywheresoftware.b4a.objects.Timer();
_pgsignin = new brariro.fakhrsoft.co.pg_signin();
_pgsignup = new brariro.fakhrsoft.co.pg_signup();
_pgsignout = new brariro.fakhrsoft.co.pg_signout();
_pgshowbono = new brariro.fakhrsoft.co.pg_showbono();
_pgaddbono = new brariro.fakhrsoft.co.pg_add();
_pgimagepreview = new brariro.fakhrsoft.co.pg_imgpreview();
_pgcrop = new brariro.fakhrsoft.co.pgcrop2();
_pgchats = new brariro.fakhrsoft.co.pg_chats();
_pgmybonos = new brariro.fakhrsoft.co.pg_mybonos();
_pgnotifs = new brariro.fakhrsoft.co.pg_notifs();
_pgabout = new brariro.fakhrsoft.co.pg_about();
_pghelp = new brariro.fakhrsoft.co.pg_help();
_pgpolicy = new brariro.fakhrsoft.co.pg_policy();
_pgcomment = new brariro.fakhrsoft.co.pg_comment();
_pggranteds = new brariro.fakhrsoft.co.pg_granteds();
_pnlmore = new anywheresoftware.b4a.objects.PanelWrapper();
_lblmsgs = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldelete = new anywheresoftware.b4a.objects.LabelWrapper();
_lbladd = new anywheresoftware.b4a.objects.LabelWrapper();
_gif = new brariro.fakhrsoft.co.b4xgifview();
_gifsearch = new brariro.fakhrsoft.co.b4xgifview();
_lblbacktoallcitybonos = new anywheresoftware.b4a.objects.LabelWrapper();
_lbladminnotif = new anywheresoftware.b4a.objects.LabelWrapper();
_pnlsplash = new anywheresoftware.b4a.objects.PanelWrapper();
_lblsearchbono = new anywheresoftware.b4a.objects.LabelWrapper();
_triger_policy_help = Common.False;
_enabledcolor = (int) (0xff6cb7df);
return "";
}
public String  _clv_visiblerangechanged(int _firstindex,int _lastindex) throws Exception{
BA.IterableList _keys = null;
int _i = 0;
int _index = 0;
customlistview._clvitem _rl = null;
B4XViewWrapper _p = null;
brariro.fakhrsoft.co.cls_fetchbono._myimagedata _item = null;
int _idx = 0;
// _pclv returns the indices of rows that have just come into range and still need content; rows
// that are already filled are not returned again.
_keys = _pclv._visiblerangechanged(_firstindex,_lastindex);
{
final int step3 = 1;
final int limit3 = (int) (_keys.getSize()-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_index = (int)(BA.ObjectToNumber(_keys.Get(_i)));
_rl = _clv._getrawlistitem(_index);
// Each row gets a new full-size child panel that holds the "item" layout. The row's Value is the
// image-data record made for it in _fillclv.
_p = _xui.CreatePanel(ba,"");
_rl.Panel.AddView((View)(_p.getObject()),(int) (0),(int) (0),_rl.Panel.getWidth(),_rl.Panel.getHeight());
_item = (brariro.fakhrsoft.co.cls_fetchbono._myimagedata)(_rl.Value);
_p.LoadLayout("item",ba);
// each row holds three thumbnails
{
final int step13 = 1;
final int limit13 = (int) (2);
_idx = (int) (0) ;
for (;(step13 > 0 && _idx <= limit13) || (step13 < 0 && _idx >= limit13) ;_idx = ((int)(0 + _idx + step13))  ) {
// Cell idx of this row shows image IndexOfFirstImage+idx. For a row whose first image is 6, the
// three cells load images 6, 7 and 8 from the thumbnails folder.
_mediamanager._setmedia(_p.GetView(_idx).GetView((int) (0)),_localhost+"pics/thumbnails/"+BA.ObjectToString(_fetch._lstimages.Get((int) (_item.IndexOfFirstImage+_idx))));
// The id stored under the same index becomes the view's tag, so the id list and the image list
// must stay aligned index by index.
_p.GetView(_idx).GetView((int) (0)).setTag(_fetch._lstids.Get((int) (_item.IndexOfFirstImage+_idx)));
 }
};
 }
};
// Runs after the whole batch has been requested, so the media cache is trimmed once per range
// change and not once per cell.
_mediamanager._trimmediacache();
return "";
}
public String  _disablefooter() throws Exception{
// Grey marks the add, delete and messages labels as unavailable. _enablefooter restores
// _enabledcolor.
_lbladd.setTextColor(Colors.Gray);
_lbldelete.setTextColor(Colors.Gray);
_lblmsgs.setTextColor(Colors.Gray);
return "";
}
public String  _enablefooter() throws Exception{
_lbladd.setTextColor(_enabledcolor);
_lbldelete.setTextColor(_enabledcolor);
_lblmsgs.setTextColor(_enabledcolor);
return "";
}
public String  _fillclv() throws Exception{
int _w = 0;
int _i = 0;
// _pclv is re-initialized on every fill and bound to _clv, with "PCLV" as its event prefix.
_pclv._initialize(ba,b4xmainpage.this,"PCLV",_clv);
// Row height is 200 dip on B4J and 150 dip on other platforms.
_w = B4XViewWrapper.XUI.getIsB4J()?Common.DipToCurrent((int) (200)):Common.DipToCurrent((int) (150));
// one list item per three images
{
// The step of three makes i the index of each row's first image. With 7 images, i takes the values
// 0, 3 and 6, so three rows are added.
final int step4 = 3;
final int limit4 = (int) (_fetch._lstimages.getSize()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
_pclv._additem(_w,(int) (-1),(Object)(_fetch._createmyimagedata(_i)));
 }
};
_pclv._showscrollbar = Common.False;
// Two extra rows beyond the visible range are prepared. Commit comes last, once every item and
// setting is in place.
_pclv._extraitems = (int) (2);
_pclv._commit();
return "";
}
public String  _giftavalable() throws Exception{
// The success path of a fetch: the keyboard closes, the header, search, footer and navigation
// controls fade in, and the city label, search hint and item count are refreshed before the grid
// is rebuilt.
mdl_keyboard._closekeyboard(ba);
_pnlheader.SetVisibleAnimated((int) (1000),Common.True);
_pnlsearchbono.SetVisibleAnimated((int) (1000),Common.True);
_pnlfooter.SetVisibleAnimated((int) (1000),Common.True);
_lblrefresh.SetVisibleAnimated((int) (300),Common.True);
_lblnumall.SetVisibleAnimated((int) (500),Common.True);
_lbljumpup.SetVisibleAnimated((int) (500),Common.True);
_lbljumpdown.SetVisibleAnimated((int) (500),Common.True);
_lblcity.setText(BA.ObjectToCharSequence(_fetch._cs.getObject()));
_txtsearchbonos.setHint("جستجو در "+mdl_init._searchedcity(ba));
// The count shown is the number of ids, not the number of rows; 7 ids give 3 rows.
_lblnumall.setText(BA.ObjectToCharSequence(_fetch._lstids.getSize()));
_txtfocusfor.RequestFocus();
_fillclv();
return "";
}
/**
 * The empty-result path: unlike _giftavalable, it does not show the search panel or the refresh
 * label, hides the jump labels and does not rebuild the list. A message box is shown instead.
 */
public String  _giftnotavalable() throws Exception{
mdl_keyboard._closekeyboard(ba);
_pnlheader.SetVisibleAnimated((int) (1000),Common.True);
_pnlfooter.SetVisibleAnimated((int) (1000),Common.True);
_lblcity.setText(BA.ObjectToCharSequence(_fetch._cs.getObject()));
_txtsearchbonos.setHint("جستجو در "+mdl_init._searchedcity(ba));
_lblnumall.setText(BA.ObjectToCharSequence(_fetch._lstids.getSize()));
_lblnumall.SetVisibleAnimated((int) (500),Common.True);
_lbljumpup.setVisible(Common.False);
_lbljumpdown.setVisible(Common.False);
mdl_msgbox._msgbx(ba,"فعلا هدیه ای وجود ندارد",Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(Common.Chr((int) (0xf05a))),mdl_msgbox._darkgray,mdl_msgbox._iconsize,"","","");
return "";
}
/**
 * Must be called before any other sub, since each one uses the ba set up here.
 */
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return "";
}
public String  _initializepages() throws Exception{
// Each page is initialized and then registered and created under its lower-case id. Those ids are
// the strings that the click handlers pass to _showpage.
_pgsignin._initialize(ba);
b4xpages._addpageandcreate(ba,"page signin",_pgsignin);
_pgsignup._initialize(ba);
b4xpages._addpageandcreate(ba,"page signup",_pgsignup);
_pgsignout._initialize(ba);
b4xpages._addpageandcreate(ba,"page signout",_pgsignout);
_pgshowbono._initialize(ba);
b4xpages._addpageandcreate(ba,"page showbono",_pgshowbono);
_pgaddbono._initialize(ba);
b4xpages._addpageandcreate(ba,"page addbono",_pgaddbono);
_pgimagepreview._initialize(ba);
b4xpages._addpageandcreate(ba,"page imagepreview",_pgimagepreview);
_pgcrop._initialize(ba);
b4xpages._addpageandcreate(ba,"page crop",_pgcrop);
_pgchats._initialize(ba);
b4xpages._addpageandcreate(ba,"page chats",_pgchats);
_pgmybonos._initialize(ba);
b4xpages._addpageandcreate(ba,"page mybonos",_pgmybonos);
_pgnotifs._initialize(ba);
b4xpages._addpageandcreate(ba,"page notifs",_pgnotifs);
_pgabout._initialize(ba);
b4xpages._addpageandcreate(ba,"page about",_pgabout);
_pghelp._initialize(ba);
b4xpages._addpageandcreate(ba,"page help",_pghelp);
_pgpolicy._initialize(ba);
b4xpages._addpageandcreate(ba,"page policy",_pgpolicy);
_pgcomment._initialize(ba);
b4xpages._addpageandcreate(ba,"page comment",_pgcomment);
_pggranteds._initialize(ba);
b4xpages._addpageandcreate(ba,"page granteds",_pggranteds);
return "";
}
public void  _lbladd_click() throws Exception{
// Starts the resumable sub. The first resume call runs it until it finishes or until it reaches
// WaitFor.
ResumableSub_lblAdd_Click rsub = new ResumableSub_lblAdd_Click(this);rsub.resume(ba, null);
}
/**
 * The prompt appears when the user is logged out or has an empty username. Otherwise control goes
 * straight to state 8 and the add page opens.
 */
public static class ResumableSub_lblAdd_Click extends BA.ResumableSub {
public ResumableSub_lblAdd_Click(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// The default next state is 8, which opens the add page. It is changed to 3 only when the user is
// logged out or the stored username is empty.
this.state = 8;
if (mdl_init._loginstatus==Common.False || mdl_init._username.equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mdl_msgbox._msgbx(ba,"ابتدا وارد حساب خود شوید",Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(Common.Chr((int) (0xf2be))),mdl_msgbox._darkgray,mdl_msgbox._iconsize,"ورود به حساب","","");
// WaitFor suspends the sub until a msgbox_result event is raised. Returning here keeps it
// suspended, and the next resume enters state 9 with the event's argument in result[0].
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
_result = (int) result[0];
if (true) break;

case 4:
this.state = 7;
// Only a positive answer leads to the sign-in page. Any other answer goes straight to state 7.
if (_result==DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
b4xpages._showpage(ba,"page signin");
 if (true) break;

case 7:
// not signed in: stop here
this.state = 8;
if (true) return ;
 if (true) break;

case 8:
this.state = -1;
b4xpages._showpage(ba,"page addBono");
// The page is shown first and then told to prepare itself for adding a new entry.
b4xpages._mainpage(ba)._pgaddbono._initializetoadd();
if (true) return ;
if (true) break;
            }
        }
    }
}
public String  _lbladminnotif_click() throws Exception{
b4xpages._showpage(ba,"page notifs");
b4xpages._mainpage(ba)._pgnotifs._notif_last();
return "";
}
public String  _lblbacktoallcitybonos_click() throws Exception{
// Shows the loading GIF, then empties both lists and the list view before fetching again, so rows
// from the earlier search are not mixed with the new results.
mdl_gifload._startgif(ba,_gif,"loading1.gif");
_fetch._lstimages.Clear();
_fetch._lstids.Clear();
_clv._clear();
_fetch._fetchallbonos();
_txtsearchbonos.setText(BA.ObjectToCharSequence(""));
_lblbacktoallcitybonos.SetVisibleAnimated((int) (200),Common.False);
return "";
}
public String  _lblcity_click() throws Exception{
// The city-choice dialog is attached to the page's root view.
_dialog._showdialogcities(_root);
return "";
}
public String  _lblclearbono_click() throws Exception{
_txtsearchbonos.setText(BA.ObjectToCharSequence(""));
_txtsearchbonos.RequestFocus();
return "";
}
public void  _lbldelete_click() throws Exception{
// Follows the same flow as _lbladd_click: a login check, an optional sign-in prompt, and otherwise
// the user's own items page.
ResumableSub_lblDelete_Click rsub = new ResumableSub_lblDelete_Click(this);rsub.resume(ba, null);
}
public static class ResumableSub_lblDelete_Click extends BA.ResumableSub {
public ResumableSub_lblDelete_Click(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 8;
if (mdl_init._loginstatus==Common.False || mdl_init._username.equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mdl_msgbox._msgbx(ba,"ابتدا وارد حساب خود شوید",Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(Common.Chr((int) (0xf2be))),mdl_msgbox._darkgray,mdl_msgbox._iconsize,"ورود به حساب","","");
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
_result = (int) result[0];
if (true) break;

case 4:
this.state = 7;
if (_result==DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
b4xpages._showpage(ba,"page signin");
 if (true) break;

case 7:
// not signed in: stop here
this.state = 8;
if (true) return ;
 if (true) break;

case 8:
this.state = -1;
b4xpages._showpage(ba,"page mybonos");
// Opens the page and then has it fetch the current user's items.
b4xpages._mainpage(ba)._pgmybonos._fetchmybonos();
if (true) return ;
if (true) break;
            }
        }
    }
}
public String  _lbljumpdown_click() throws Exception{
if (_clv._getsize()>0) { 
// The size check matters because an empty list would make the target index -1.
_clv._jumptoitem((int) (_clv._getsize()-1));
 };
return "";
}
public String  _lbljumpup_click() throws Exception{
if (_clv._getsize()>0) { 
_clv._jumptoitem((int) (0));
 };
return "";
}
public String  _lblmore_click() throws Exception{
// Every click creates a new full-screen panel that raises events under "pnlMoreEv" and holds the
// "pgMore" layout, then adds it on top of the root.
_pnlmore = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_xui.CreatePanel(ba,"pnlMoreEv").getObject()));
_pnlmore.SetLayoutAnimated((int) (0),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),ba),Common.PerYToCurrent((float) (100),ba));
_pnlmore.LoadLayout("pgMore",ba);
_root.AddView((View)(_pnlmore.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),ba),Common.PerYToCurrent((float) (100),ba));
return "";
}
public void  _lblmsgs_click() throws Exception{
// The messages check differs from add and delete: it requires _loginstatus and a non-empty
// _activeuser, and it tests the positive case first.
ResumableSub_lblMsgs_Click rsub = new ResumableSub_lblMsgs_Click(this);rsub.resume(ba, null);
}
public static class ResumableSub_lblMsgs_Click extends BA.ResumableSub {
public ResumableSub_lblMsgs_Click(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 10;
// When the check passes, the sub goes to state 3 and opens the chats page. Otherwise it goes to
// state 5 and prompts to sign in, and both branches end at state 10.
if (mdl_init._loginstatus && !mdl_init._activeuser(ba).equals("")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 10;
b4xpages._showpage(ba,"page chats");
// The chats page is shown before its chat list is initialized.
b4xpages._mainpage(ba)._pgchats._initchats();
 if (true) break;

case 5:
this.state = 6;
mdl_msgbox._msgbx(ba,"ابتدا وارد حساب خود شوید",Colors.DarkGray,(int) (18),"",(int) (0),(int) (0),BA.ObjectToString(Common.Chr((int) (0xf2be))),mdl_msgbox._darkgray,mdl_msgbox._iconsize,"ورود به حساب","","");
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 6;
_result = (int) result[0];
if (true) break;

case 6:
this.state = 9;
if (_result==DialogResponse.POSITIVE) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
b4xpages._showpage(ba,"page signin");
 if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = -1;
if (true) return ;
            }
        }
    }
}
public String  _lblrefresh_click() throws Exception{
// Hides the search and navigation controls while the fetch runs; _giftavalable shows them again.
_pnlsearchbono.setVisible(Common.False);
_lblnumall.setVisible(Common.False);
_lbljumpup.setVisible(Common.False);
_lbljumpdown.setVisible(Common.False);
_fetch._fetchallbonos();
return "";
}
public String  _lblsearchbono_click() throws Exception{
// Input that is blank after trimming returns without a search, and the keyboard stays open.
if (_txtsearchbonos.getText().trim().equals("")) { 
if (true) return "";};
mdl_keyboard._closekeyboard(ba);
_fetch._searchbono(_txtsearchbonos.getText().trim());
return "";
}
/**
 * Left empty. The three resumable subs read the dialog result through WaitFor on the msgbox_result
 * event.
 */
public void  _msgbox_result(int _result) throws Exception{
}
public String  _pnlabout_click() throws Exception{
// The menu panel is hidden before the about page opens; hiding does not remove it from the root.
_pnlmore.setVisible(Common.False);
b4xpages._showpage(ba,"page about");
return "";
}
public String  _pnlimage_click() throws Exception{
PanelWrapper _p = null;
// The clicked panel is taken from Sender, which callSub or the event system sets before the
// handler runs. Its tag holds an item id.
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Sender(ba)));
// Tags of 1 or 2 return without opening anything. Any other id is passed to the show page.
if ((int)(BA.ObjectToNumber(_p.getTag()))==1 || (int)(BA.ObjectToNumber(_p.getTag()))==2) { 
if (true) return "";};
b4xpages._showpage(ba,"page showBono");
b4xpages._mainpage(ba)._pgshowbono._showbono((int)(BA.ObjectToNumber(_p.getTag())));
return "";
}
public String  _pnllogin_click() throws Exception{
// Unlike the other menu actions, this one removes the menu panel from the root. Settings are read
// again so the check below uses the stored login values.
_pnlmore.RemoveView();
mdl_init._readsettings(ba);
Common.LogImpl("51900547",mdl_init._username.trim(),0);
Common.LogImpl("51900548",BA.ObjectToString(mdl_init._loginstatus),0);
// The sign-out page opens only when the trimmed username is non-empty and the user is logged in.
// In every other case the sign-in page opens.
if (!mdl_init._username.trim().equals("") && mdl_init._loginstatus) {
b4xpages._showpage(ba,"page signout");
 }else {
b4xpages._showpage(ba,"page signin");
 };
return "";
}
public String  _pnlmoreev_click() throws Exception{
// Any click on the menu overlay hides it.
_pnlmore.setVisible(Common.False);
return "";
}
public String  _pnlsplash_click() throws Exception{
// Lets a tap close the splash before the timer does; the timer still fires later and hides it
// again.
_pnlsplash.SetVisibleAnimated((int) (200),Common.False);
return "";
}
public String  _refreshclvitems() throws Exception{
B4XViewWrapper _p = null;
int _i = 0;
brariro.fakhrsoft.co.cls_fetchbono._myimagedata _item = null;
int _idx = 0;
// reload thumbnails of the visible items plus two on each side
{
final int step1 = 1;
// The range is clamped at both ends. With first visible row 0, last visible row 4 and 10 rows,
// rows 0 through 6 are refreshed; with only 5 rows, rows 0 through 4.
final int limit1 = (int) (Common.Min((int) (_clv._getlastvisibleindex()+2),_clv._getsize()-1));
_i = (int) (Common.Max((int) (0),_clv._getfirstvisibleindex()-2)) ;
for (;(step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1) ;_i = ((int)(0 + _i + step1))  ) {
_p = _clv._getpanel(_i);
_item = (brariro.fakhrsoft.co.cls_fetchbono._myimagedata)(_clv._getrawlistitem(_i).Value);
{
final int step5 = 1;
final int limit5 = (int) (2);
_idx = (int) (0) ;
for (;(step5 > 0 && _idx <= limit5) || (step5 < 0 && _idx >= limit5) ;_idx = ((int)(0 + _idx + step5))  ) {
// Only the image source is set again here; the tags set in _clv_visiblerangechanged are not
// changed.
_mediamanager._setmedia(_p.GetView(_idx).GetView((int) (0)),_localhost+"pics/thumbnails/"+BA.ObjectToString(_fetch._lstimages.Get((int) (_item.IndexOfFirstImage+_idx))));
 }
};
 }
};
_mediamanager._trimmediacache();
return "";
}
public String  _timerspalshev_tick() throws Exception{
// Turning the timer off first makes the tick run once.
_timersplash.setEnabled(Common.False);
_pnlsplash.SetVisibleAnimated((int) (200),Common.False);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch so that Sender(ba) inside the called sub returns it.
BA.senderHolder.set(sender);
// Only B4XPAGE_CREATED is dispatched directly. For any other name SubNotFound is returned and the
// call is left to the BA.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
