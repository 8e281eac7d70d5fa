/*
 * Runs an about page that loads its layout on creation, shows the installed version name and moves
 * to other pages when labels are clicked. The runtime first builds the page's context in
 * innerInitialize, which creates the view wrappers through class_globals. It then calls
 * B4XPage_Created through callSub with the root view. The help and policy handlers show their page
 * and then ask the main page's matching object to read its file, so both of those objects must
 * already exist on the main page.
 */
package brariro.fakhrsoft.co;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.phone.PackageManagerWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pg_about extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * This map is shared by all instances. The first instance fills it by reflection over the
	 * class, and later instances reuse it.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public LabelWrapper _lblbonoboversion = null;
	public PackageManagerWrapper _pm = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public mdl_keyboard _mdl_keyboard = null;
	public mdl_init _mdl_init = null;
	public mdl_msgbox _mdl_msgbox = null;
	public mdl_encrypt _mdl_encrypt = null;
	public mdl_farsidate _mdl_farsidate = null;
	public mdl_gifload _mdl_gifload = null;
	public mdl_saveimages _mdl_saveimages = null;
	public mdl_setlistview _mdl_setlistview = null;
	public starter _starter = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public xuiviewsutils _xuiviewsutils = null;
	public httputils2service _httputils2service = null;
	
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "brariro.fakhrsoft.co.pg_about");
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
			
		}
// In shell mode the globals are created by a direct reflective call, and otherwise through the
// event system. Either way, this happens before any page event.
if (BA.isShellModeRuntimeCheck(this.ba)) {
			this.getClass().getMethod("_class_globals", pg_about.class).invoke(this, new Object[] {null});
		}
		else
			this.ba.raiseEvent2(null, true, "class_globals", false);
	}

 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	 BA.senderHolder.set(sender);
	 // Only page creation is dispatched here. Any other name returns SubNotFound, so the runtime
	 // resolves it another way.
	 if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
		return _b4xpage_created((B4XViewWrapper) args[0]);
	 }
	 return BA.SubDelegator.SubNotFound;
}
public Object _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;
}
public String  _b4xpage_appear() throws Exception{
// Clears the main page's flag each time this page comes into view.
_b4xpages._mainpage(ba)._triger_policy_help = __c.False;
return "";
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("pgAbout",ba);
// If the version name is "1.2", the label reads "BRARIRO  v1.2", with two spaces.
_lblbonoboversion.setText(BA.ObjectToCharSequence("BRARIRO  v"+_pm.GetVersionName("brariro.fakhrsoft.co")));
return "";
}
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_lblbonoboversion = new LabelWrapper();
_pm = new PackageManagerWrapper();
return "";
}
public String  _lblback_click() throws Exception{
// Goes back to the main page and removes the pages that were opened before it.
_b4xpages._showpageandremovepreviouspages(ba,"MainPage");
return "";
}
public String  _lblcomment_click() throws Exception{
_b4xpages._showpage(ba,"page comment");
return "";
}
public String  _lblhelp_click() throws Exception{
_b4xpages._showpage(ba,"page help");
_b4xpages._mainpage(ba)._pghelp._readhelpfile();
return "";
}
public String  _lblpolicy_click() throws Exception{
_b4xpages._showpage(ba,"page policy");
_b4xpages._mainpage(ba)._pgpolicy._readpolicyfile();
return "";
}
}
