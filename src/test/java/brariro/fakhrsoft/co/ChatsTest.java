/*
 * Tests the chats page between two seeded users: listing both sides, replying, polling for new
 * messages with a sound, editing and deleting, against the test server. seed stores the users, a
 * small JPEG and one approved gift, then signs in the receiving user before the app starts.
 * message adds a message on that gift, with sender, receiver and text encrypted. Rows are read by
 * child index inside each item layout, and deletes are checked in the server's hiddenForSender and
 * hiddenForReceiver flags.
 */
package brariro.fakhrsoft.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The chats page (read, reply, poll; edit and delete), between ali and sara. */
public class ChatsTest extends AppTestBase {
	/**
	 * Id of the seeded gift; every message refers to it, and a reply must carry it back.
	 */
	private int gift;

	/** Users ali and sara, sara's gift with a 20x10 picture, and ali signed in. */
	private void seed() throws Exception {
		server.addUser(enc("sara"), enc("pw"), enc("a"), enc("b"));
		server.addUser(enc("ali"), enc("pw"), enc("a"), enc("b"));
		// A real JPEG of known width, so the thumbnail check can tell the loaded bitmap, 20 pixels
		// wide, from any other drawable.
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(20, 10, java.awt.image.BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		ImageIO.write(img, "jpg", jpeg);
		server.putImage("a.jpg", jpeg.toByteArray());
		gift = server.addGift(enc("sara"), "کتاب", "توضیح", "سارا", "تهران", enc("09120000000"), "a.jpg", 1);
		// Stored before startApp, so the app starts signed in as the receiving user.
		signIn("ali");
	}

	private int message(String from, String to, String text, String date) throws Exception {
		return server.addMessage(enc(from), enc(to), gift, enc(text), "a.jpg", date);
	}

	/** Starts the app and opens the chats from the footer, waiting for n loaded rows. */
	private pg_chats openChats(int n) {
		b4xmainpage p = startApp();
		click(p._lblmsgs);
		pg_chats c = p._pgchats;
		until("the chats", () -> loaded(c, n));
		return c;
	}

	/** Whether the list holds n rows and the last one has its layout. */
	private static boolean loaded(pg_chats c, int n) {
		// A row counts only once its layout has views, since a row can exist before they are
		// added; for n of 0 an empty list is enough.
		return c._clv._getsize() == n && (n == 0 || row(c, n - 1).getNumberOfViews() > 0);
	}

	/** The item_msgs root panel of row i; its child 7 is the message label. */
	private static B4XViewWrapper row(pg_chats c, int i) {
		return c._clv._getpanel(i).GetView(0);
	}

	@Test
	public void showsBothSidesRepliesAndOpensTheGift() throws Exception {
		seed();
		message("ali", "sara", "سلام", "2024-03-20 10:30:00");
		int last = message("sara", "ali", "بفرمایید", null);
		pg_chats c = openChats(2);
		assertEquals("سلام", text(row(c, 0).GetView(7)));
		// The stored time is shown as a Persian calendar date: 2024-03-20 10:30:00 becomes
		// 1403/01/01 - 10:30.
		assertEquals("1403/01/01 - 10:30", text(row(c, 0).GetView(1)));
		assertEquals("بفرمایید", text(row(c, 1).GetView(7)));
		// The app keeps the id of the newest message in its store, here the last one added.
		assertEquals(last, ((Number) mdl_init._kvs._getdefault("lastChatId", 0)).intValue());
		// Only the other side's message can be answered.
		assertFalse(((View) row(c, 0).GetView(5).getObject()).isShown());
		// Child 0 of the thumbnail holder is the ImageView; the picture comes later over HTTP, so
		// its width is awaited.
		ImageView thumb = (ImageView) ((android.view.ViewGroup) row(c, 0).GetView(0).getObject()).getChildAt(0);
		until("the thumbnail", () -> thumb.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == 20);

		// Choosing the second row sets the reply target; the send asks to confirm, and the third
		// stored message must carry the signed-in user as sender, the other as receiver, and the
		// gift id.
		click(row(c, 1).GetView(5)); // lblresponse
		c._txtchatmsg.setText("ممنون");
		tap("ارسال");
		answerYes();
		until("the reply", () -> server.messages().size() == 3);
		Map<String, String> m = server.messages().get(2);
		assertEquals(enc("ali"), m.get("sender"));
		assertEquals(enc("sara"), m.get("receiver"));
		assertEquals(enc("ممنون"), m.get("message"));
		assertEquals(String.valueOf(gift), m.get("idBono"));

		// Tapping a row's panel opens that gift's page, shown here by its name.
		click(c._clv._getrawlistitem(0).Panel);
		until("the gift", () -> text(page()._pgshowbono._lblbononame).equals("کتاب"));
	}

	@Test
	public void noMessagesShowsTheToast() throws Exception {
		seed();
		openChats(0);
		until("the toast", () -> "پیامی وجود ندارد".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void anArrivingMessageIsAppendedWithASound() throws Exception {
		seed();
		message("sara", "ali", "سلام", null);
		registerSound();
		pg_chats c = openChats(1);
		// Cleared so that only players created by the poll are counted.
		players.clear();
		message("sara", "ali", "هستی؟", null);
		until("the new message", () -> loaded(c, 2));
		assertEquals("هستی؟", text(row(c, 1).GetView(7)));
		assertTrue(soundsPlayed() > 0);
		// Once the page is left, polling stops.
		tap("بازگشت");
		players.clear();
		message("sara", "ali", "کجایی؟", null);
		// Four seconds of looper time with no new row and no player shows the poll has stopped.
		idle(4000);
		assertEquals(2, c._clv._getsize());
		assertTrue(players.isEmpty());
	}

	@Test
	public void aReplyStaysWithItsMessageWhenAnotherArrives() throws Exception {
		seed();
		message("sara", "ali", "سلام", null);
		pg_chats c = openChats(1);
		click(row(c, 0).GetView(5)); // lblresponse
		// A message from a third user with another image arrives while the reply is pending; the
		// reply must still go to the first sender with the first image, not to the newest row.
		server.addMessage(enc("reza"), enc("ali"), gift, enc("درود"), "b.jpg", null);
		until("the new message", () -> loaded(c, 2));
		c._txtchatmsg.setText("ممنون");
		tap("ارسال");
		answerYes();
		until("the reply", () -> server.messages().size() == 3);
		assertEquals(enc("sara"), server.messages().get(2).get("receiver"));
		assertEquals("a.jpg", server.messages().get(2).get("image"));
	}

	@Test
	public void chatsNeedASignedInUser() throws Exception {
		// The login flag is set but no user name is stored, so opening the chats asks to sign in
		// first, and yes opens the sign-in page.
		store("loginStatus", true); // but no user name
		b4xmainpage p = startApp();
		click(p._lblmsgs);
		assertEquals("ابتدا وارد حساب خود شوید", dialogText());
		answerYes();
		assertEquals("page signin", b4xpages.currentPageId());
	}

	@Test
	public void editsAMessage() throws Exception {
		seed();
		message("ali", "sara", "سلام", null);
		pg_chats c = openChats(1);
		click(row(c, 0).GetView(3)); // lbledit
		assertEquals("ویرایش شود؟", dialogText());
		answerYes();
		until("the text to edit", () -> text(c._txtchatmsg).equals("سلام"));
		c._txtchatmsg.setText("سلام دوباره");
		tap("ارسال");
		answerYes();
		String edited = enc("سلام دوباره");
		// The edit replaces the first message's stored text rather than adding a message.
		until("the edit", () -> server.messages().get(0).get("message").equals(edited));
		until("the edited row", () -> text(row(c, 0).GetView(7)).equals("سلام دوباره"));
		// Without a connection the edit says so.
		server.stop();
		click(row(c, 0).GetView(3));
		answerYes();
		until("the message", () -> dialogText().equals("عدم ارتباط"));
	}

	@Test
	public void deletesForBothOrForMe() throws Exception {
		seed();
		message("ali", "sara", "یک", null);
		message("ali", "sara", "دو", null);
		message("sara", "ali", "سه", null);
		// Two own messages and one from the other side; each delete removes the top row, so row 0
		// is always the target.
		pg_chats c = openChats(3);
		// Own message, also for the other side: -4.
		click(row(c, 0).GetView(2)); // lbldelmsg
		click(c._chkbxdelforother);
		tap("بله");
		until("the first delete", () -> c._clv._getsize() == 2);
		assertEquals("حذف شد", ShadowToast.getTextOfLatestToast());
		// Own message, for me: -2.
		click(row(c, 0).GetView(2));
		tap("بله");
		until("the second delete", () -> c._clv._getsize() == 1);
		// The other side's message offers no box: -3.
		click(row(c, 0).GetView(2));
		assertFalse(c._chkbxdelforother.getObject().isShown());
		tap("بله");
		until("the third delete", () -> c._clv._getsize() == 0);
		List<Map<String, String>> m = server.messages();
		// Each pair reads sender then receiver: hidden for both, for the sender only, for the
		// receiver only.
		assertEquals("1 1", m.get(0).get("hiddenForSender") + " " + m.get(0).get("hiddenForReceiver"));
		assertEquals("1 0", m.get(1).get("hiddenForSender") + " " + m.get(1).get("hiddenForReceiver"));
		assertEquals("0 1", m.get(2).get("hiddenForSender") + " " + m.get(2).get("hiddenForReceiver"));
	}

	@Test
	public void aMessageArrivingDuringTheDeleteQuestionIsKept() throws Exception {
		seed();
		message("ali", "sara", "یک", null);
		pg_chats c = openChats(1);
		click(row(c, 0).GetView(2)); // lbldelmsg
		// Arrives while the question is open; the delete must hit the row it was asked about and
		// leave the new message unhidden.
		message("sara", "ali", "دو", null);
		until("the new message", () -> loaded(c, 2));
		tap("بله");
		until("the delete", () -> c._clv._getsize() == 1);
		List<Map<String, String>> m = server.messages();
		assertEquals("1 0", m.get(0).get("hiddenForSender") + " " + m.get(0).get("hiddenForReceiver"));
		assertEquals("0 0", m.get(1).get("hiddenForSender") + " " + m.get(1).get("hiddenForReceiver"));
	}

	@Test
	public void alreadyDeletedIsToldAndAllCanBeDeleted() throws Exception {
		seed();
		int a = message("sara", "ali", "یک", null);
		message("ali", "sara", "دو", null);
		pg_chats c = openChats(2);
		// Meanwhile sara deletes her message for both sides.
		java.net.HttpURLConnection h = (java.net.HttpURLConnection) new java.net.URL(
				"http://127.0.0.1:" + server.port() + "/deleteMsg.php?id=" + a + "&msgStatus=-4").openConnection();
		assertEquals("Delete Success", new String(h.getInputStream().readAllBytes()));
		click(row(c, 0).GetView(2));
		tap("بله");
		// The app reports the row was already deleted and keeps both rows.
		until("the message", () -> dialogText().equals("قبلا حذف شده است"));
		assertEquals(2, c._clv._getsize());

		tap("حذف همه"); // lbldelallmsgs
		// The shared delete panel's text switches to the delete-all question.
		assertEquals("همه پیام ها حذف شوند؟", text(c._lbldeletetext));
		tap("بله");
		until("the empty list", () -> c._clv._getsize() == 0);
		// Delete-all hid the signed-in user's own message for its sender.
		assertEquals("1", server.messages().get(1).get("hiddenForSender"));
	}
}
