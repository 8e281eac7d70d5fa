/*
 * Checks how the app finds gifts. It runs in Robolectric against a local gift server, and each
 * test seeds that server with gifts before starting the app. listed() starts the main page and
 * waits until its count label shows the seeded number. A test then clicks, types, taps and swipes,
 * and reads the Android views behind the app's wrappers, the stored key values and the intents the
 * activity started. Replies arrive asynchronously, so checks of their effect go through until() or
 * settle(). post() sends the requests another user's app would make while this app runs.
 */
package brariro.fakhrsoft.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

/** Choose a city, search, view a gift, call or SMS its giver, and the main page's badges. */
public class FindGiftsTest extends AppTestBase {

	/**
	 * Seeds a gift owned by the encoded account "sara" with status 1, the status the my-gifts test
	 * shows as approved, and returns the id the server gives it; the description is the name after
	 * a fixed prefix, which the details test reads back.
	 */
	private int gift(String name, String city, String phone, String images) throws Exception {
		return server.addGift(enc("sara"), name, "توضیح " + name, "سارا", city, enc(phone), images, 1);
	}

	/**
	 * Checks only the view's own visibility flag; onScreen instead uses isShown, which is false
	 * when any ancestor is hidden, so a closed dialog's field is caught there.
	 */
	private static boolean shown(AbsObjectWrapper<?> v) {
		return ((View) v.getObject()).getVisibility() == View.VISIBLE;
	}

	/**
	 * The pixels stay black and only the size matters, since photoWidth tells photos apart by
	 * width, e.g. 40 for a.jpg and 20 for b.jpg in the details test.
	 */
	private static byte[] jpeg(int w, int h) throws Exception {
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		javax.imageio.ImageIO.write(img, "jpg", out);
		return out.toByteArray();
	}

	/** The width of the photo shown, or 0. */
	private static int photoWidth(ImageView v) {
		// Returning 0 before any bitmap is set lets until() keep polling while a photo loads
		// instead of failing on a cast.
		if (!(v.getDrawable() instanceof BitmapDrawable)) return 0;
		Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
		return b == null ? 0 : b.getWidth();
	}

	private static int textColor(AbsObjectWrapper<?> v) {
		return ((TextView) v.getObject()).getCurrentTextColor();
	}

	/** Posts to the server as a client would (for what the app of another user does). */
	private void post(String page, String body) throws Exception {
		// The caller builds the form body, e.g. "fetch=&id=7", so its values must already be
		// URL-encoded.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/app/" + page).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
		// A reply other than 200 fails the test here, at the setup step, rather than later at an
		// unrelated check.
		assertEquals(200, c.getResponseCode());
		c.disconnect();
	}

	/** Runs the looper until no request has been running for a while (replies and the checks after them done). */
	private void settle() {
		int[] quiet = {0};
		// The counter is an array so the lambda can change it. Each poll that finds no active
		// worker adds one, and any poll with a running request resets it to 0, so the wait ends
		// only after 10 quiet polls in a row; e.g. polls of 0, 0, then one busy worker restart the
		// count at the third poll.
		until("the requests", () -> (((java.util.concurrent.ThreadPoolExecutor) httputils2service.pool).getActiveCount() == 0 ? ++quiet[0] : (quiet[0] = 0)) >= 10);
	}

	private static boolean onScreen(AbsObjectWrapper<?> v) {
		return ((View) v.getObject()).isShown();
	}

	/** Taps the view showing the text (for views the app binds to no field). */
	private void tap(View v, String label) {
		// The search is depth-first and does not stop at the first hit, so every TextView with
		// exactly this label is clicked, each followed by half a second of idling.
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(label)) {
			v.performClick();
			idle(500);
		} else if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) tap(((android.view.ViewGroup) v).getChildAt(i), label);
	}

	/**
	 * Waiting for the count label to match means the listing reply has come back before the test
	 * acts on the page.
	 */
	private b4xmainpage listed(int count) {
		b4xmainpage p = startApp();
		until("the listing", () -> text(p._lblnumall).equals(String.valueOf(count)));
		return p;
	}

	private pg_showbono open(b4xmainpage p, String name) {
		return open(p, 0, name);
	}

	/** Taps the row's first thumbnail and waits for the gift's page. */
	private pg_showbono open(b4xmainpage p, int row, String name) {
		// In a row's panel the first child's first child is the thumbnail; waiting on the name
		// label confirms that the tapped gift has loaded, not one shown earlier.
		click(p._clv._getpanel(row).GetView(0).GetView(0));
		until("the gift's page", () -> text(p._pgshowbono._lblbononame).equals(name));
		return p._pgshowbono;
	}

	private void swipeRight(View v) {
		long t = SystemClock.uptimeMillis();
		// Four points along y = 100 give one down, two moves and one up, 10 ms apart: a 280-pixel
		// drag to the right. Each event is recycled after dispatch.
		float[] xs = {40, 120, 220, 320};
		for (int i = 0; i < xs.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, xs[i], 100, 0);
			v.dispatchTouchEvent(e);
			e.recycle();
		}
		idle(300);
	}

	@Test
	public void choosingACityListsItsGifts() throws Exception {
		gift("کتاب", "تهران", "09120000000", "a.jpg");
		gift("دوچرخه", "شیراز", "09120000000", "b.jpg");
		b4xmainpage p = listed(2);
		click(p._lblcity);
		assertTrue(onScreen(p._dialog._txtcities));
		p._dialog._txtcities.setText("شیر");
		idle(200);
		ListView list = p._dialog._listviewcity.getObject();
		assertTrue(shown(p._dialog._listviewcity));
		// The typed fragment is expected to match three suggestions.
		assertEquals(3, list.getAdapter().getCount());
		int at = 0;
		while (!String.valueOf(list.getAdapter().getItem(at)).equals("شیراز")) at++;
		// No row view is passed; position and id are both the found index.
		list.performItemClick(null, at, at);
		until("the city's gifts", () -> text(p._lblnumall).equals("1"));
		// The chosen city is persisted under citySearch, which also filters later listings, as the
		// search test shows by storing it before start.
		assertEquals("شیراز", mdl_init._kvs._getdefault("citySearch", ""));
		assertTrue(text(p._lblcity).contains("شیراز"));
		assertFalse(onScreen(p._dialog._vwdialogciteis));
	}

	@Test
	public void cityDialogSuggestsFiveAndTakesOkEnterOrAllCities() throws Exception {
		gift("کتاب", "تهران", "09120000000", "a.jpg");
		gift("دوچرخه", "شیراز", "09120000000", "b.jpg");
		b4xmainpage p = listed(2);
		click(p._lblcity);
		p._dialog._txtcities.setText("آباد");
		idle(200);
		// The fragment matches more cities than the list shows; five rows are expected.
		assertEquals(5, p._dialog._listviewcity.getObject().getAdapter().getCount());
		// A blank OK only closes the dialog.
		p._dialog._txtcities.setText("  ");
		tap((View) p._dialog._vwdialogciteis.getObject(), "تایید");
		assertFalse(onScreen(p._dialog._txtcities));
		// Reading with the default "none" proves that the blank OK stored nothing.
		assertEquals("none", mdl_init._kvs._getdefault("citySearch", "none"));
		// Enter takes the typed city.
		click(p._lblcity);
		p._dialog._txtcities.setText("تهران");
		// Sends the keyboard's done action on the field, the path the app takes as Enter.
		p._dialog._txtcities.getObject().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
		until("Tehran's gifts", () -> text(p._lblnumall).equals("1") && mdl_init._kvs._getdefault("citySearch", "").equals("تهران"));
		assertFalse(onScreen(p._dialog._txtcities));
		// "All cities" lists every city's gifts again.
		click(p._lblcity);
		click(p._dialog._lblallcities);
		until("all gifts", () -> text(p._lblnumall).equals("2"));
		assertEquals("همه شهرها", mdl_init._kvs._getdefault("citySearch", ""));
	}

	@Test
	public void searchListsTheChosenCitysMatches() throws Exception {
		// Stored before start, the city limits the first listing to the two Tehran gifts of three.
		store("citySearch", "تهران");
		int a = gift("کتاب داستان", "تهران", "09120000000", "a.jpg");
		gift("کتاب شعر", "شیراز", "09120000000", "b.jpg");
		gift("دوچرخه", "تهران", "09120000000", "c.jpg");
		b4xmainpage p = listed(2);
		p._txtsearchbonos.setText("کتاب");
		click(p._lblsearchbono);
		until("the match", () -> text(p._lblnumall).equals("1"));
		// The thumbnail's tag holds the gift's id, so only the Tehran book matches, not the Shiraz
		// gift with the same word.
		assertEquals(String.valueOf(a), String.valueOf(p._clv._getpanel(0).GetView(0).GetView(0).getTag()));
		assertTrue(shown(p._lblbacktoallcitybonos));
		click(p._lblbacktoallcitybonos);
		until("the city's gifts", () -> text(p._lblnumall).equals("2"));
	}

	@Test
	public void searchWithNoMatchOrABlankQuery() throws Exception {
		gift("کتاب", "تهران", "09120000000", "a.jpg");
		b4xmainpage p = listed(1);
		p._txtsearchbonos.setText("   ");
		click(p._lblsearchbono);
		settle();
		// An empty dialog text shows that the blank query raised no message, and the back label
		// stays hidden.
		assertEquals("", dialogText());
		assertFalse(shown(p._lblbacktoallcitybonos));
		p._txtsearchbonos.setText("میز");
		click(p._lblsearchbono);
		until("the message", () -> dialogText().contains("چنین هدیه ای وجود ندارد"));
		// Cancelling the alert, rather than pressing a button, is enough for the back label to
		// appear.
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().cancel();
		idle(500);
		assertTrue(shown(p._lblbacktoallcitybonos));
	}

	@Test
	public void viewingAGiftShowsItsDetailsAndPhotos() throws Exception {
		server.putImage("a.jpg", jpeg(40, 30));
		server.putImage("b.jpg", jpeg(20, 60));
		gift("کتاب", "تهران", "09121234567", "a.jpg b.jpg");
		// Added after it, the six others make the first gift the oldest, and listings put the
		// newest first.
		for (int i = 0; i < 6; i++) gift("میز", "تهران", "09120000000", "a.jpg");
		b4xmainpage p = listed(7);
		// The gift is the oldest, on the last row.
		click(p._lbljumpdown);
		// The jump must have scrolled, so the last row has been laid out before its thumbnail is
		// tapped.
		assertTrue(p._clv._getfirstvisibleindex() > 0);
		pg_showbono s = open(p, 2, "کتاب");
		assertEquals("page showbono", b4xpages.currentPageId().toLowerCase());
		assertEquals("توضیح کتاب", text(s._lblbonodesc));
		assertEquals("سارا", text(s._lblbonobo));
		// The server stamped the gift today, and the page shows that date as day-month-year with
		// dashes.
		assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), text(s._lblstate));
		// The phone shows only its first four digits and "..." until the label is tapped, as the
		// last assertion checks.
		assertEquals("0912...", text(s._lblphone));
		assertEquals("2", text(s._lblnumimages));
		assertTrue(shown(s._lblmore) && shown(s._lblchat));
		ImageView iv = s._imgtouch.getObject();
		until("the first photo", () -> photoWidth(iv) == 40);
		click(s._btnnextimage);
		until("the second photo", () -> photoWidth(iv) == 20);
		click(s._btnprevimage);
		until("the first photo again", () -> photoWidth(iv) == 40);
		// A rightward swipe on the first photo moves to the second, the same step as the next
		// button.
		swipeRight(iv);
		until("the swiped-to photo", () -> photoWidth(iv) == 20);
		click(s._lblphone);
		assertEquals("09121234567", text(s._lblphone));
	}

	@Test
	public void ownGiftMissingPhotoAndGoneGift() throws Exception {
		signIn("sara");
		int gone = gift("دوچرخه", "تهران", "09121234567", "a.jpg");
		gift("کتاب", "تهران", "09121234567", "gone.jpg");
		b4xmainpage p = listed(2);
		// The owner gets no chat or options; a photo the server lacks shows default.png.
		pg_showbono s = open(p, "کتاب");
		ImageView iv = s._imgtouch.getObject();
		// The gift's photo gone.jpg is not on the server, and the default picture is recognised by
		// its width of 96.
		until("the default photo", () -> photoWidth(iv) == 96);
		assertFalse(shown(s._lblmore) || shown(s._lblchat));
		// A gift deleted after the listing: the message, then the main page refreshed.
		controller.get().onBackPressed();
		post("DeleteBono.php", "fetch=&id=" + gone);
		// Panel 0's second thumbnail is the older gift, the one deleted just before.
		click(p._clv._getpanel(0).GetView(1).GetView(0));
		until("the message", () -> dialogText().contains("موجود نیست."));
		answerYes();
		// Answering the message returns to the main page, which then lists only the remaining
		// gift.
		assertEquals("mainpage", b4xpages.currentPageId().toLowerCase());
		until("the refreshed listing", () -> text(p._lblnumall).equals("1"));
	}

	@Test
	public void callAndSmsTheGiver() throws Exception {
		gift("کتاب", "تهران", "09121234567", "a.jpg");
		b4xmainpage p = listed(1);
		pg_showbono s = open(p, "کتاب");
		click(s._lblmore);
		assertTrue(shown(s._pnlcontact) && shown(s._pnlsms) && shown(s._pnlmessage));
		click(s._pnlcontact);
		// getNextStartedActivity removes the intent it returns, so the SMS check below reads the
		// next one; the call is a VIEW of a tel: URI.
		Intent call = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, call.getAction());
		assertEquals("tel:09121234567", call.getDataString());
		click(s._lblmore);
		click(s._pnlsms);
		assertEquals("sms:09121234567", shadowOf(controller.get()).getNextStartedActivity().getDataString());
	}

	@Test
	public void withoutAPhoneOnlyMessagingIsOffered() throws Exception {
		// The phone is empty before encoding, so the gift has no number to call or text.
		gift("کتاب", "تهران", "", "a.jpg");
		b4xmainpage p = listed(1);
		pg_showbono s = open(p, "کتاب");
		click(s._lblmore);
		assertTrue(shown(s._pnlmessage));
		assertFalse(shown(s._pnlcontact) || shown(s._pnlsms));
	}

	// ---------------------------------------------------------------- badges

	/** A listed gift, a moderator notice and a message from ali to sara; returns the notice's id. */
	private int noticeAndChatToSara() throws Exception {
		int id = gift("کتاب", "تهران", "09120000000", "a.jpg");
		// Each encoded value is URL-encoded again so that it survives the form body; the message
		// concerns the gift just added.
		post("writeChatMsg.php", "fetch=&idBono=" + id + "&sender=" + URLEncoder.encode(enc("ali"), "UTF-8")
				+ "&reciever=" + URLEncoder.encode(enc("sara"), "UTF-8") + "&message=" + URLEncoder.encode(enc("سلام"), "UTF-8") + "&image=a.jpg");
		return server.addNotice("خبر", "متن");
	}

	@Test
	public void newNoticeAndNewChatTurnTheBadgesRed() throws Exception {
		// Registered before the app starts, so that sounds played while listing are counted.
		registerSound();
		signIn("sara");
		noticeAndChatToSara();
		b4xmainpage p = listed(1);
		until("the badges", () -> textColor(p._lbladminnotif) == Colors.Red && textColor(p._lblmsgs) == Colors.Red);
		// The badge text is compared with the single character of that code point.
		assertEquals(String.valueOf((char) 0xe7f7), text(p._lbladminnotif));
		until("the sounds", () -> soundsPlayed() >= 2);
	}

	@Test
	public void seenNoticeAndSignedOutLeaveTheBadges() throws Exception {
		registerSound();
		int notice = noticeAndChatToSara();
		// Storing the notice's id as the last one seen keeps its badge from turning red, and with
		// no one signed in the message badge stays the same too.
		store("lastNotifId", notice);
		b4xmainpage p = listed(1);
		// With nothing to wait for, settle() lets every request and the checks after it finish
		// before the test asserts that nothing changed.
		settle();
		assertTrue(textColor(p._lbladminnotif) != Colors.Red && textColor(p._lblmsgs) != Colors.Red);
		assertEquals(0, soundsPlayed());
	}
}
