/*
 * Covers the account pages end to end: sign-up rules and registration, sign-in with the password
 * eye, recovery through security answers, and a login that survives a process restart until
 * sign-out. Most taps here click views directly, so handlers run without looper time, and server
 * replies are awaited with until. Success is read from the key-value store (username, loginStatus)
 * and from the main page's add label, whose text color follows the login state.
 */
package brariro.fakhrsoft.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.InputType;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign up, sign in, recover the password, sign out; and the stored login across a restart. */
public class AccountsTest extends AppTestBase {

	/** Main page → More → account entry: opens "page signin" or "page signout". */
	private void openAccount() {
		// The More label is found under the main page's root; child 1 of the More panel is the
		// account entry, and where it leads depends on the stored login.
		b4xmainpage p = page();
		tap(find((View) p._root.getObject(), "بیشتر"));
		tap(p._pnlmore.getObject().getChildAt(1));
	}

	/** A tap whose handler works at once; replies from the server are waited for with until. */
	private static void tap(View view) {
		// Overloads the base tap(String) but runs no looper time, so a dialog or page change that
		// a handler makes at once can be checked on the next line, as the validation checks need.
		view.performClick();
	}

	private pg_signup openSignUp() {
		startApp();
		openAccount();
		tap(find((View) page()._pgsignin._root.getObject(), "حساب ندارید؟ ثبت نام"));
		assertEquals("page signup", b4xpages.currentPageId());
		return page()._pgsignup;
	}

	private void signUp(pg_signup s, String user, String pass, String q1, String q2, boolean agree) {
		s._txtuser_signup.setText(user);
		s._txtpass_signup.setText(pass);
		s._txtdaybirth.setText(q1);
		s._txtfavoritecolor.setText(q2);
		s._chkbx_agree.setChecked(agree);
		tap(find((View) s._root.getObject(), "ثبت نام"));
	}

	private pg_signin openSignIn() throws Exception {
		startApp();
		// Stored fields are encrypted with the app's own enc, so the server holds them in the same
		// form the app sends.
		server.addUser(enc("sara"), enc("secret1"), enc("12"), enc("blue"));
		openAccount();
		assertEquals("page signin", b4xpages.currentPageId());
		return page()._pgsignin;
	}

	private void signIn(pg_signin s, String user, String pass) {
		s._txtuser_signin.setText(user);
		s._txtpass_signin.setText(pass);
		// One button serves both sign-in and recovery; recoverPasswordShowsItAndSignsIn presses it
		// with the recovery panel open.
		tap(s._btnlogin_recoverpass.getObject());
	}

	private void assertSignedIn(String user) {
		until("the main page", () -> "MainPage".equals(b4xpages.currentPageId()));
		assertEquals(user, mdl_init._kvs._getdefault("username", ""));
		assertEquals(true, mdl_init._kvs._getdefault("loginStatus", false));
		// The add label takes the enabled color only when signed in;
		// staysSignedInAfterARestartThenSignsOut shows it turns gray after sign-out.
		assertEquals(page()._enabledcolor, page()._lbladd.getObject().getCurrentTextColor());
	}

	@Test
	public void signUpRegistersAndSignsIn() throws Exception {
		pg_signup s = openSignUp();
		signUp(s, "sara", "secret1", "12", "blue", true);
		until("the reply", () -> dialogText().contains("ثبت شد"));
		assertSignedIn("sara");
		assertEquals(enc("sara"), server.users().get(0).get("username"));
		assertEquals(enc("secret1"), server.users().get(0).get("password"));
	}

	@Test
	public void signUpLinksAndChecksOfEachFieldAndATakenName() throws Exception {
		pg_signup s = openSignUp();
		// Added after the page opened, so the taken name is met only by the last submit, which
		// passes every local rule.
		server.addUser(enc("sara"), enc("secret1"), enc("12"), enc("blue"));
		TextView label = s._lblprivacyhelp.getObject();
		ClickableSpan[] links = ((Spanned) label.getText()).getSpans(0, label.length(), ClickableSpan.class);
		// Two links: index 0 opens the policy page and index 1 the help page, and the back key
		// returns to sign-up after each.
		assertEquals(2, links.length);
		links[0].onClick(label);
		assertEquals("page policy", b4xpages.currentPageId());
		controller.get().onBackPressed();
		links[1].onClick(label);
		assertEquals("page help", b4xpages.currentPageId());
		controller.get().onBackPressed();
		assertEquals("page signup", b4xpages.currentPageId());
		// Each submit below breaks one rule, and the dialog is read at once because these checks
		// need no server: 3 letters is under the 4-character name minimum, a 5-character password
		// is under 6, a blank answer is refused, and so is an unchecked agreement box.
		signUp(s, "abc", "secret1", "12", "blue", true);
		assertTrue(dialogText().contains("نام کاربری کمتر از 4 کاراکتر نباشد"));
		signUp(s, "sara", "12345", "12", "blue", true);
		assertTrue(dialogText().contains("رمز ورود کمتر از 6 کاراکتر نباشد"));
		signUp(s, "sara", "secret1", "12", "  ", true);
		assertTrue(dialogText().contains("پاسخ سوالات امنیتی الزامی است"));
		signUp(s, "sara", "secret1", "12", "blue", false);
		assertTrue(dialogText().contains("موافقت خود را اعلام کنید"));
		signUp(s, "sara", "secret1", "12", "blue", true);
		until("the reply", () -> dialogText().contains("نام کاربری دیگری انتخاب کنید"));
		// The refused name adds no user and signs no one in.
		assertEquals(1, server.users().size());
		assertEquals("page signup", b4xpages.currentPageId());
		assertEquals(false, mdl_init._kvs._getdefault("loginStatus", false));
	}

	@Test
	public void signInWithRightAndWrongPassword() throws Exception {
		pg_signin s = openSignIn();
		android.app.AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		signIn(s, "sara", "");
		// An empty password shows no dialog: the latest dialog is still the same object as before.
		assertTrue(before == ShadowAlertDialog.getLatestAlertDialog());
		// The eye shows the password and swaps its icon.
		tap(s._lblvisiblepasslogin.getObject());
		// The password variation bit is cleared, so the text is shown plainly.
		assertEquals(0, s._txtpass_signin.getObject().getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD);
		assertEquals("\ue8f5", text(s._lblvisiblepasslogin));
		signIn(s, "sara", "wrong12");
		until("the refusal", () -> dialogText().contains("نام کاربری یا رمز اشتباه است"));
		assertEquals(false, mdl_init._kvs._getdefault("loginStatus", false));
		signIn(s, "sara", "secret1");
		assertSignedIn("sara");
		assertEquals("ورود موفق", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void recoverPasswordShowsItAndSignsIn() throws Exception {
		pg_signin s = openSignIn();
		tap(s._chkbx_forgetpass.getObject());
		assertTrue(s._pnlrecoverpass.getVisible());
		s._txtuser_signin.setText("sara");
		s._txtdaybirth.setText("12");
		s._txtfavoritecolor.setText("red");
		tap(s._btnlogin_recoverpass.getObject());
		until("the refusal", () -> dialogText().contains("نام کاربری یا جواب سوال امنیتی اشتباه است"));
		s._txtfavoritecolor.setText("blue");
		tap(s._btnlogin_recoverpass.getObject());
		// The password is the box's title, above the request to note it down.
		until("the password", () -> dialogText().equals("لطفا یادداشت کنید"));
		// The recovered password is in the dialog's title, not its message.
		assertEquals("رمز شما : secret1", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		answerYes();
		assertSignedIn("sara");
	}

	@Test
	public void staysSignedInAfterARestartThenSignsOut() throws Exception {
		signIn(openSignIn(), "sara", "secret1");
		assertSignedIn("sara");
		// A new process: the store is read back from settings.dat.
		controller.pause().stop().destroy();
		// Clearing the flag lets initializeProcessGlobals run again as in a new process, so the
		// login must be read from settings.dat, not from memory.
		main._processglobalsrun = false;
		controller = Robolectric.buildActivity(main.class).setup();
		assertEquals(page()._enabledcolor, page()._lbladd.getObject().getCurrentTextColor());
		openAccount();
		assertEquals("page signout", b4xpages.currentPageId());
		pg_signout o = page()._pgsignout;
		assertEquals("sara", text(o._lbl_usernamelabel));
		tap(find((View) o._root.getObject(), "خروج از حساب"));
		assertTrue(dialogText().contains("از حساب تان خارج می شوید؟"));
		answerYes();
		assertEquals("MainPage", b4xpages.currentPageId());
		assertEquals(false, mdl_init._kvs._getdefault("loginStatus", false));
		assertEquals(Common.Colors.Gray, page()._lbladd.getObject().getCurrentTextColor());
		openAccount();
		assertEquals("page signin", b4xpages.currentPageId());
	}
}
