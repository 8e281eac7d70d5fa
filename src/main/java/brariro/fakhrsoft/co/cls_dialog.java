/*
 * Drives a city search dialog for the main page. showDialogCities builds a full-screen panel,
 * loads the citiesDialog layout into it, shows it through dlgSearch and styles listviewCity. Each
 * keystroke in txtCities reruns a LIKE query against starter's SQL database and lists up to five
 * matching names. Every choice (a tapped list item, the OK label or Enter with non-blank text, or
 * the all-cities label) follows the same path: store the value under "citySearch" in mdl_init's
 * kvs, call fetchAllBonos on the main page's fetch object, then close through searchDlgEv_Click.
 * Initialize must run before showDialogCities, because class_globals, which it triggers, is what
 * creates dlgSearch and the other wrappers.
 */
package brariro.fakhrsoft.co;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cls_dialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * One sub-name-to-method table shared by all instances; the first instance to initialize fills
     * it, and every later BA is built from it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is created only while ba is still null, so calling Initialize twice keeps the same
     * BA. class_globals still runs on every call, and that replaces every field with a fresh
     * wrapper.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "brariro.fakhrsoft.co.cls_dialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", brariro.fakhrsoft.co.cls_dialog.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _vwdialogciteis = null;
public brariro.fakhrsoft.co.b4xdialog _dlgsearch = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listviewcity = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcities = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblallcities = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _myfont = null;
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
/**
 * Gives each view field a new wrapper that is not yet attached to any view. Loading the
 * citiesDialog layout later binds listviewCity, txtCities and lblAllCities to the views with
 * matching names. Until then they hold no real view.
 */
public String  _class_globals() throws Exception{
 //BA.debugLine="Sub Class_Globals";
 //BA.debugLine="Private xui As XUI";
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
 //BA.debugLine="Private vwDialogciteis As B4XView";
_vwdialogciteis = new anywheresoftware.b4a.objects.B4XViewWrapper();
 //BA.debugLine="Public dlgSearch As B4XDialog";
_dlgsearch = new brariro.fakhrsoft.co.b4xdialog();
 //BA.debugLine="Private listviewCity As ListView";
_listviewcity = new anywheresoftware.b4a.objects.ListViewWrapper();
 //BA.debugLine="Private txtCities As EditText";
_txtcities = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="Private lblALLCities As Label";
_lblallcities = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Dim myFont As Typeface";
_myfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
 //BA.debugLine="End Sub";
return "";
}
/**
 * innerInitialize must come first: it runs class_globals, which sets myFont to an empty wrapper,
 * and the asset load below then overwrites that wrapper with the irsans.ttf typeface.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
 //BA.debugLine="Public Sub Initialize";
 //BA.debugLine="myFont = Typeface.LoadFromAssets(\"irsans.ttf\")";
_myfont = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), (android.graphics.Typeface)(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("irsans.ttf")));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Uses the label's own current text as the search value, so whatever text the layout gives that
 * label is what gets stored. It then reloads and closes like every other choice.
 */
public String  _lblallcities_click() throws Exception{
 //BA.debugLine="Sub lblALLCities_Click";
 //BA.debugLine="kvs.Put(\"citySearch\",lblALLCities.Text) 'ignore";
brariro.fakhrsoft.co.mdl_init._kvs._put("citySearch",_lblallcities.getText());
 //BA.debugLine="mainPage.fetch.fetchAllBonos";
brariro.fakhrsoft.co.b4xpages._mainpage(ba)._fetch._fetchallbonos();
 //BA.debugLine="searchDlgEv_Click";
_searchdlgev_click();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Only empties the text box. The dialog stays open, and nothing is stored or reloaded.
 */
public String  _lblcleartxtcity_click() throws Exception{
 //BA.debugLine="Sub lblClearTxtCity_Click";
 //BA.debugLine="txtCities.Text = \"\"";
_txtcities.setText(BA.ObjectToCharSequence(""));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Blank or whitespace-only input closes the dialog without storing anything or reloading.
 * Otherwise the untrimmed text is stored; for example, "  ab " is saved with its spaces, because
 * the trim only decides the branch.
 */
public String  _lblokcity_click() throws Exception{
 //BA.debugLine="Sub lblOKCity_Click";
 //BA.debugLine="If txtCities.Text.Trim = \"\" Then";
if ((_txtcities.getText().trim()).equals("")) { 
 //BA.debugLine="searchDlgEv_Click";
_searchdlgev_click();
 //BA.debugLine="Return";
if (true) return "";
 }else {
 //BA.debugLine="kvs.Put(\"citySearch\",txtCities.Text) 'ignore";
brariro.fakhrsoft.co.mdl_init._kvs._put("citySearch",_txtcities.getText());
 };
 //BA.debugLine="mainPage.fetch.fetchAllBonos";
brariro.fakhrsoft.co.b4xpages._mainpage(ba)._fetch._fetchallbonos();
 //BA.debugLine="searchDlgEv_Click";
_searchdlgev_click();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Value is the text the row was added with by AddSingleLine, which is a name returned by the
 * cities query. It is stored as is.
 */
public String  _listviewcity_itemclick(int _position,Object _value) throws Exception{
 //BA.debugLine="Sub ListViewCity_ItemClick (Position As Int, Value";
 //BA.debugLine="Log(Value)";
anywheresoftware.b4a.keywords.Common.LogImpl("511599873",BA.ObjectToString(_value),0);
 //BA.debugLine="kvs.Put(\"citySearch\",Value) 'ignore";
brariro.fakhrsoft.co.mdl_init._kvs._put("citySearch",_value);
 //BA.debugLine="mainPage.fetch.fetchAllBonos";
brariro.fakhrsoft.co.b4xpages._mainpage(ba)._fetch._fetchallbonos();
 //BA.debugLine="searchDlgEv_Click";
_searchdlgev_click();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Centering is applied to both lv1 and listviewCity, but the font goes only to lv1 and the 14 text
 * size only to listviewCity. The one shown call passes listviewCity as lv1, so all three settings
 * end up on the same list.
 */
public String  _listvwcityinit(anywheresoftware.b4a.objects.ListViewWrapper _lv1) throws Exception{
 //BA.debugLine="Sub listVwCityInit(lv1 As ListView)";
 //BA.debugLine="lv1.SingleLineLayout.Label.Gravity=Gravity.CENTE";
_lv1.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
 //BA.debugLine="listviewCity.SingleLineLayout.Label.Gravity=Gravi";
_listviewcity.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
 //BA.debugLine="lv1.SingleLineLayout.Label.Typeface = myFont";
_lv1.getSingleLineLayout().Label.setTypeface((android.graphics.Typeface)(_myfont.getObject()));
 //BA.debugLine="listviewCity.SingleLineLayout.Label.TextSize=14";
_listviewcity.getSingleLineLayout().Label.setTextSize((float) (14));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Shared close path for every choice, and also the click handler of the full-screen panel, whose
 * event prefix is searchDlgEv. It closes with Cancel whether or not a value was saved, hides the
 * panel and dismisses the keyboard.
 */
public String  _searchdlgev_click() throws Exception{
 //BA.debugLine="Sub searchDlgEv_Click";
 //BA.debugLine="dlgSearch.Close(xui.DialogResponse_Cancel)";
_dlgsearch._close(_xui.DialogResponse_Cancel);
 //BA.debugLine="vwDialogciteis.Visible = False 'ignore";
_vwdialogciteis.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="closeKeyboard";
brariro.fakhrsoft.co.mdl_keyboard._closekeyboard(ba);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Each call creates a new panel and reinitializes dlgSearch on callerPage. The layout has to be
 * loaded before ShowCustom and before listVwCityInit, since listviewCity only refers to a real
 * view after the load.
 */
public String  _showdialogcities(anywheresoftware.b4a.objects.B4XViewWrapper _callerpage) throws Exception{
 //BA.debugLine="public Sub show_dialog_cities(callerPage As B4XVie";
 //BA.debugLine="dlgSearch.Initialize(CallerPage)";
_dlgsearch._initialize(ba,_callerpage);
 //BA.debugLine="vwDialogciteis = xui.CreatePanel(\"searchDlgEv\")";
_vwdialogciteis = _xui.CreatePanel(ba,"searchDlgEv");
 //BA.debugLine="vwDialogciteis.SetLayoutAnimated(0,0,0,100%x,100";
_vwdialogciteis.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
 //BA.debugLine="dlgSearch.BackgroundColor = Colors.Transparent";
_dlgsearch._backgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.Transparent;
 //BA.debugLine="dlgSearch.VisibleAnimationDuration = 100";
_dlgsearch._visibleanimationduration = (int) (100);
 //BA.debugLine="vwDialogciteis.LoadLayout(\"citiesDialog\")";
_vwdialogciteis.LoadLayout("citiesDialog",ba);
 //BA.debugLine="dlgSearch.ShowCustom(vwDialogciteis,\"\", \"\", \"\")";
_dlgsearch._showcustom(_vwdialogciteis,"","","");
 //BA.debugLine="listVwCityInit(listviewCity)";
_listvwcityinit(_listviewcity);
 //BA.debugLine="End Sub";
return "";
}
public String  _txtcities_enterpressed() throws Exception{
 //BA.debugLine="Sub txtCities_EnterPressed";
 //BA.debugLine="lblOkCity_Click";
_lblokcity_click();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Rebuilds the suggestions from scratch on each change. The list is cleared, and the new text is
 * wrapped in % wildcards; for example, "ab" becomes "%ab%", which matches any name containing ab,
 * with at most five rows returned.
 */
public String  _txtcities_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _r = null;
 //BA.debugLine="Sub txtCities_TextChanged (L1 As String, L2 As Str";
 //BA.debugLine="listviewCity.Clear";
_listviewcity.Clear();
 //BA.debugLine="Dim R As ResultSet = Sql.ExecQuery2(\"SELECT name";
_r = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// The typed text is passed as a bound parameter to ExecQuery2 rather than being joined into the
// statement string.
_r = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), (android.database.Cursor)(brariro.fakhrsoft.co.starter._sql.ExecQuery2("SELECT name FROM cities Where name LIKE ? LIMIT 5",new String[]{"%"+_new+"%"})));
 //BA.debugLine="Do While R.NextRow";
while (_r.NextRow()) {
 //BA.debugLine="listviewCity.AddSingleLine(R.GetString(\"name\"))";
_listviewcity.AddSingleLine(BA.ObjectToCharSequence(_r.GetString("name")));
 }
// The list is hidden when nothing matched or the box is blank. Blank text becomes "%%", which
// matches every name, so without the trim check an empty box would still show five cities.
;
 //BA.debugLine="R.Close";
_r.Close();
 //BA.debugLine="If listviewCity.Size = 0 Or txtCities.Text.Trim =";
if (_listviewcity.getSize()==0 || (_txtcities.getText().trim()).equals("")) { 
 //BA.debugLine="listviewCity.Visible = False";
_listviewcity.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
 //BA.debugLine="listviewCity.Visible = True";
_listviewcity.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 //BA.debugLine="End Sub";
return "";
}

/**
 * Stores the sender and reports SubNotFound for every name, so no sub is dispatched directly from
 * this method.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
