/*
 * Helper class for HTTP requests whose only behaviour is a cancel routine that writes a fixed log
 * message. Neither the unique id nor the job passed to that routine is used. Construction follows
 * the same pattern as the page classes: _initialize builds the BA context and then runs the empty
 * globals sub.
 */
package brariro.fakhrsoft.co;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class requestsmanager extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;

    public Common __c;

    public dateutils _dateutils;
    public main _main;
    public mdl_keyboard _mdl_keyboard;
    public mdl_init _mdl_init;
    public mdl_msgbox _mdl_msgbox;
    public mdl_encrypt _mdl_encrypt;
    public mdl_farsidate _mdl_farsidate;
    public mdl_gifload _mdl_gifload;
    public mdl_saveimages _mdl_saveimages;
    public mdl_setlistview _mdl_setlistview;
    public starter _starter;
    public b4xpages _b4xpages;
    public b4xcollections _b4xcollections;
    public xuiviewsutils _xuiviewsutils;
    public httputils2service _httputils2service;

    /**
     * Writes the fixed log line and returns an empty string; neither argument is read, and nothing
     * is cancelled.
     */
    public String _cancelrequest(String _uniqueid,httpjob _job) throws Exception{
        anywheresoftware.b4a.keywords.Common.LogImpl("960424226","Add HU2_PUBLIC is missing from the build configuration. Can't cancel request.",0);
        return "";
    }

    public String _class_globals() throws Exception{
        return "";
    }

    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return "";
    }
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // No sub names are routed here, so every name returns SubNotFound.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;

    }

    private void innerInitialize(BA ba) throws Exception {
        // The first instance fills the static sub table, and later instances reuse it.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "brariro.fakhrsoft.co.requestsmanager");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }

        }

        // In shell mode the empty globals sub is invoked through reflection; otherwise it is
        // raised as an event.
        if (BA.isShellModeRuntimeCheck(this.ba))
            this.getClass().getMethod("_class_globals", requestsmanager.class).invoke(this, new Object[] {null});
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

}
