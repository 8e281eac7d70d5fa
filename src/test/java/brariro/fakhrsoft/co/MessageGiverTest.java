/*
 * Checks messaging a gift's giver. openGift registers two accounts, seeds one gift owned by the
 * first, starts the app and opens that gift's page, keeping the gift's id for later checks. Each
 * test signs in before opening, or not, then drives the chat fields and dialogs and reads what the
 * local server received.
 */
package brariro.fakhrsoft.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Message a gift's giver from the gift's page. */
public class MessageGiverTest extends AppTestBase {
	/**
	 * Set by openGift and compared with the received message's idBono.
	 */
	private int gift;

	private pg_showbono openGift() throws Exception {
		server.addUser(enc("sara"), enc("pw"), enc("a"), enc("b"));
		server.addUser(enc("ali"), enc("pw"), enc("a"), enc("b"));
		gift = server.addGift(enc("sara"), "کتاب", "توضیح", "سارا", "تهران", enc("09120000000"), "a.jpg", 1);
		b4xmainpage p = startApp();
		until("the listing", () -> p._clv._getsize() == 1);
		click(p._clv._getpanel(0).GetView(0).GetView(0));
		until("the gift", () -> text(p._pgshowbono._lblbononame).equals("کتاب"));
		return p._pgshowbono;
	}

	@Test
	public void sendsTheMessageToTheGiver() throws Exception {
		signIn("ali");
		pg_showbono s = openGift();
		click(s._lblchat);
		s._txtsendermsg.setText("علی");
		s._txtchatmsg.setText("سلام");
		tap("ارسال");
		assertEquals("ارسال شود؟", dialogText());
		answerYes();
		until("the message", () -> server.messages().size() == 1);
		Map<String, String> m = server.messages().get(0);
		assertEquals(enc("sara"), m.get("receiver"));
		assertEquals(enc("ali"), m.get("sender"));
		// The sender's name and the text are joined with " : " before encoding.
		assertEquals(enc("علی : سلام"), m.get("message"));
		assertEquals(String.valueOf(gift), m.get("idBono"));
		assertEquals("a.jpg", m.get("image"));
		until("the toast", () -> "ارسال شد".equals(ShadowToast.getTextOfLatestToast()));
		// The sender name is kept for the next message under msgSenderName.
		assertEquals("علی", mdl_init._kvs._getdefault("msgSenderName", ""));
	}

	@Test
	public void blankMessageSendsNothing() throws Exception {
		signIn("ali");
		pg_showbono s = openGift();
		click(s._lblmore);
		tap("ارسال پیام"); // the options' message panel
		s._txtchatmsg.setText("   ");
		tap("ارسال");
		assertEquals("", dialogText());
		assertEquals("", text(s._txtchatmsg));
		// Idling for a second gives any request time to arrive before the test checks that none
		// did.
		idle(1000);
		assertTrue(server.messages().isEmpty());
	}

	@Test
	public void signedOutIsAskedToSignIn() throws Exception {
		openGift();
		click(page()._pgshowbono._lblchat);
		assertEquals("ابتدا وارد حساب خود شوید", dialogText());
		answerYes();
		assertEquals("page signin", b4xpages.currentPageId());
	}
}
