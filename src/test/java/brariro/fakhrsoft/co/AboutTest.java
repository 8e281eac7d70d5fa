/*
 * Drives the About, help and privacy-policy pages and the update check made at startup, against
 * the test gift server. Each test starts the app through AppTestBase, moves between pages by
 * tapping shown text, and waits with until for server replies to reach page labels, toasts or
 * dialogs. The update tests list a gift first, so the empty-listing box does not cover the update
 * box. They read the app's B4A log to tell when a check that shows nothing has run.
 */
package brariro.fakhrsoft.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** About, help and policy, and the update check. */
public class AboutTest extends AppTestBase {
	/**
	 * The text the help and policy pages show, or toast, when a fetch fails or returns the wrong
	 * text; two tests compare against it exactly.
	 */
	private static final String ERROR = "خطا در دریافت، لطفا بعدا امتحان کنید";
	/**
	 * Part of the update dialog's message; the update tests look for it with contains, not
	 * equality.
	 */
	private static final String NEW_VERSION = "نسخه جدید بونوبو موجود است";

	/**
	 * Starts the app, taps the More entry and then the given item in the More panel, and returns
	 * the main page so tests can reach its child pages' fields. Each tap runs the looper for 500
	 * ms, which is enough for handlers that wait on no server reply.
	 */
	private b4xmainpage startAt(String moreItem) {
		b4xmainpage p = startApp();
		tap("بیشتر");
		tap(moreItem);
		return p;
	}

	/** A listed gift, so that no "no gifts" box stands in front of the update box. */
	private void aGift() throws Exception {
		server.addGift(enc("sara"), "کتاب", "توضیح", "سارا", "تهران", enc("09120000000"), "a.jpg", 1);
	}

	/**
	 * Waits until any log line tagged B4A contains part; used where a check leaves no visible
	 * trace.
	 */
	private void waitLog(String part) {
		until("the log " + part, () -> ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.contains(part)));
	}

	@Test
	public void aboutShowsTheVersionAndOpensFeedback() {
		b4xmainpage p = startAt("درباره ما");
		assertEquals("page about", b4xpages.currentPageId());
		assertEquals("BRARIRO  v1.0", text(p._pgabout._lblbonoboversion));
		tap("ارسال نظر");
		assertEquals("page comment", b4xpages.currentPageId());
		tap("بازگشت");
		// The first back leaves the comment page for About, the second leaves About for the main
		// page.
		tap("بازگشت");
		assertEquals("MainPage", b4xpages.currentPageId());
	}

	@Test
	public void helpAndPolicyShowTheSiteTextsAndBackReturnsToTheOpener() {
		b4xmainpage p = startAt("درباره ما");
		tap("راهنما");
		until("the help text", () -> text(p._pghelp._txthelp).startsWith("راهنما و شرایط"));
		tap("بازگشت");
		assertEquals("page about", b4xpages.currentPageId());
		tap("بازگشت");
		tap("بیشتر");
		tap("حساب کاربری (ورود / خروج)");
		tap("حساب ندارید؟ ثبت نام");
		assertEquals("page signup", b4xpages.currentPageId());
		// The label's links are spans, which tap cannot find, so the first span is clicked
		// directly; it opens the policy page.
		TextView links = p._pgsignup._lblprivacyhelp.getObject();
		((Spanned) links.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(links);
		until("the policy text", () -> text(p._pgpolicy._txtpolicy).startsWith("سیاست حفظ"));
		tap("بازگشت");
		assertEquals("page signup", b4xpages.currentPageId());
	}

	@Test
	public void aWrongOrMissingTextShowsTheErrorText() {
		// The policy's text has "سیاست" but not the help's word "شرایط".
		server.setSiteText("help.txt", "سیاست حفظ حریم خصوصی");
		// With the policy text set to null, the policy page stays empty and the error arrives only
		// as a toast, as the asserts below check.
		server.setSiteText("policy.txt", null);
		b4xmainpage p = startAt("درباره ما");
		tap("راهنما");
		until("the error text", () -> text(p._pghelp._txthelp).equals(ERROR));
		tap("بازگشت");
		tap("حریم خصوصی");
		until("the toast", () -> ERROR.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", text(p._pgpolicy._txtpolicy));
	}

	@Test
	public void aHigherVersionOffersTheApk() throws Exception {
		aGift();
		server.setVersion("1.1");
		startApp();
		until("the new-version box", () -> dialogText().contains(NEW_VERSION));
		answerYes();
		// Robolectric records the view intent that the positive answer starts, without launching
		// anything.
		Intent in = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, in.getAction());
		assertEquals("https://appsite.example/files/apks/app.apk", in.getDataString());
	}

	@Test
	public void anEqualOrUnreadableVersionShowsNothing() throws Exception {
		aGift();
		// Compared as numbers: "1.00" equals the app's "1.0".
		server.setVersion("1.00");
		b4xmainpage p = startApp();
		waitLog("1.00");
		assertFalse(dialogText().contains(NEW_VERSION));
		// A three-part version cannot be parsed as a number, so the check logs a
		// NumberFormatException, shows no box and starts no activity; the check is called directly
		// instead of restarting the app.
		server.setVersion("2.0.1");
		p._fetch._checkforupdate();
		waitLog("NumberFormatException");
		assertFalse(dialogText().contains(NEW_VERSION));
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
