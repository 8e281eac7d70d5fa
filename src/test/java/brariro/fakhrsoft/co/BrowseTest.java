/*
 * Checks the main page's gift listing against the test server: only the gifts added with status 1
 * are counted and shown, three to a row with the newest first. An empty listing and an unreachable
 * server each show a box, and the refresh label fetches the listing again.
 */
package brariro.fakhrsoft.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.objects.B4XViewWrapper;

import org.junit.Test;

/** Browse the chosen city's gifts on the main page. */
public class BrowseTest extends AppTestBase {

	/**
	 * Adds a gift for the same owner and city, varying only name, image and status, and returns
	 * its server id, which the row shows as the image's tag.
	 */
	private int gift(String name, String image, int status) throws Exception {
		return server.addGift(enc("sara"), name, "توضیح", "سارا", "تهران", enc("09120000000"), image, status);
	}

	@Test
	public void listsApprovedGiftsThreeToARow() throws Exception {
		int a = gift("کتاب", "a.jpg", 1);
		int b = gift("دوچرخه", "b.jpg", 1);
		gift("میز", "c.jpg", 0);
		b4xmainpage p = startApp();
		// Two approved gifts fill one row; the count label says 2, so the status-0 gift is left
		// out.
		until("the listing", () -> p._clv._getsize() == 1 && text(p._lblnumall).equals("2"));
		B4XViewWrapper row = p._clv._getpanel(0);
		// Newest first.
		assertEquals(String.valueOf(b), String.valueOf(row.GetView(0).GetView(0).getTag()));
		assertEquals(String.valueOf(a), String.valueOf(row.GetView(1).GetView(0).getTag()));
		// The row is padded to three with the placeholder image id 1.
		assertEquals("1", String.valueOf(row.GetView(2).GetView(0).getTag()));
	}

	@Test
	public void noGiftsShowsTheMessage() throws Exception {
		startApp();
		until("the message", () -> dialogText().contains("فعلا هدیه ای وجود ندارد"));
	}

	@Test
	public void serverDownShowsTheErrorBox() throws Exception {
		server.stop();
		startApp();
		// Either message is accepted, since the test does not pin down which box a failed request
		// shows.
		until("the error box", () -> dialogText().contains("عدم ارتباط") || dialogText().contains("خطا در اتصال"));
	}

	@Test
	public void refreshFetchesAgain() throws Exception {
		gift("کتاب", "a.jpg", 1);
		b4xmainpage p = startApp();
		until("the listing", () -> text(p._lblnumall).equals("1"));
		gift("دوچرخه", "b.jpg", 1);
		click(p._lblrefresh);
		until("the new count", () -> text(p._lblnumall).equals("2"));
		// The second gift joins the existing row instead of adding one.
		assertTrue(p._clv._getsize() == 1);
	}
}
