/*
 * Wraps one shared aesencryption instance so callers can encrypt and decrypt a string with one
 * static call each. _process_globals builds that instance and sets its IV and key. _enc and _dec
 * both go through it, so they hit a null reference if called before _process_globals has run.
 */
package brariro.fakhrsoft.co;

import b4a.example.aesencryption;

public class mdl_encrypt {
private static mdl_encrypt mostCurrent = new mdl_encrypt();
/**
 * Shared by _enc and _dec, and null until _process_globals assigns it.
 */
public static aesencryption _encdec = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public brariro.fakhrsoft.co.main _main = null;
public brariro.fakhrsoft.co.mdl_keyboard _mdl_keyboard = null;
public brariro.fakhrsoft.co.mdl_init _mdl_init = null;
public brariro.fakhrsoft.co.mdl_msgbox _mdl_msgbox = null;
public brariro.fakhrsoft.co.mdl_farsidate _mdl_farsidate = null;
public brariro.fakhrsoft.co.mdl_gifload _mdl_gifload = null;
public brariro.fakhrsoft.co.mdl_saveimages _mdl_saveimages = null;
public brariro.fakhrsoft.co.mdl_setlistview _mdl_setlistview = null;
public brariro.fakhrsoft.co.starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public xuiviewsutils _xuiviewsutils = null;
public httputils2service _httputils2service = null;
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
public static String  _dec(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
// The _ba argument is not used. The result depends only on _text and on the IV and key set in
// _process_globals.
return _encdec._decrypt(_text);
}
public static String  _enc(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
return _encdec._encrypt(_text);
}
public static String  _process_globals() throws Exception{
_encdec = new aesencryption();
// Text encrypted under one IV and key pair only decrypts under the same pair, so changing these
// values leaves text stored earlier unreadable by _dec.
_encdec._iv = "YOUR_AES_IV";
_encdec._key = "YOUR_AES_KEY";
return "";
}
}
