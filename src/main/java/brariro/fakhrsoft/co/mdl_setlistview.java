/*
 * Styles the single-line item layout of a given ListView by centering the label text, setting its
 * size to 14, loading a font from the app assets and giving it a gray text color. The module keeps
 * no state of its own, and its styling method works only on the list that is passed in.
 */
package brariro.fakhrsoft.co;

public class mdl_setlistview {
	private static mdl_setlistview mostCurrent = new mdl_setlistview();
	/**
	 * A code module has no instance that callers could obtain, so this always throws.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	public static String _process_globals() throws Exception {
		return "";
	}

	public anywheresoftware.b4a.keywords.Common __c = null;
	public b4a.example.dateutils _dateutils = null;
	public brariro.fakhrsoft.co.main _main = null;
	public brariro.fakhrsoft.co.mdl_keyboard _mdl_keyboard = null;
	public brariro.fakhrsoft.co.mdl_init _mdl_init = null;
	public brariro.fakhrsoft.co.mdl_msgbox _mdl_msgbox = null;
	public brariro.fakhrsoft.co.mdl_encrypt _mdl_encrypt = null;
	public brariro.fakhrsoft.co.mdl_farsidate _mdl_farsidate = null;
	public brariro.fakhrsoft.co.mdl_gifload _mdl_gifload = null;
	public brariro.fakhrsoft.co.mdl_saveimages _mdl_saveimages = null;
	public brariro.fakhrsoft.co.starter _starter = null;
	public brariro.fakhrsoft.co.b4xpages _b4xpages = null;
	public brariro.fakhrsoft.co.b4xcollections _b4xcollections = null;
	public brariro.fakhrsoft.co.xuiviewsutils _xuiviewsutils = null;
	public brariro.fakhrsoft.co.httputils2service _httputils2service = null;
	public static String  _fixlistview(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ListViewWrapper _l) throws Exception{
// Only the single-line layout is changed, so items that use other layouts keep their default look.
_l.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// The two gravity flags are added to center the text both ways, and this value replaces the one
// set on the line above.
_l.getSingleLineLayout().Label.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_l.getSingleLineLayout().Label.setTextSize((float) (14));
_l.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("irsans.ttf"));
// A fully opaque gray written as an ARGB literal.
_l.getSingleLineLayout().Label.setTextColor(((int)0xff5a5a5a));
return "";
}
}
