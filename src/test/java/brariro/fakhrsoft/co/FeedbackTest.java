/*
 * Checks the comment page reached through About: a confirmed comment is stored on the test server
 * with the encrypted user name and text, the field is cleared, and the mail label starts a send
 * intent. The second test covers the three ways nothing is stored: an empty comment, a declined
 * confirmation and a stopped server.
 */
package brariro.fakhrsoft.co;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Feedback from About's comment page, and the mail label. */
public class FeedbackTest extends AppTestBase {

	private pg_comment openComment() throws Exception {
		server.addUser(enc("ali"), enc("pw"), enc("a"), enc("b"));
		signIn("ali");
		b4xmainpage p = startApp();
		tap("بیشتر");
		tap("درباره ما"); // the More panel's pnlabout
		tap("ارسال نظر"); // About's lblcomment
		assertEquals("page comment", b4xpages.currentPageId());
		return p._pgcomment;
	}

	@Test
	public void sendsTheCommentAndMails() throws Exception {
		pg_comment c = openComment();
		c._txtcomment.setText("عالی");
		// About's entry shares this text, but tap takes the topmost shown view, here the comment
		// page's button.
		tap("ارسال نظر");
		assertEquals("ارسال شود؟", dialogText());
		answerYes();
		until("the confirmation", () -> dialogText().trim().equals("ارسال شد"));
		Map<String, String> m = server.comments().get(0);
		assertEquals(enc("ali"), m.get("username"));
		assertEquals(enc("عالی"), m.get("comment"));
		assertEquals("", text(c._txtcomment));

		tap("ایمیل");
		Intent mail = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"contact@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void emptyDeclinedOrFailedSendsNothing() throws Exception {
		pg_comment c = openComment();
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		tap("ارسال نظر");
		// An empty comment opens no dialog, so the latest dialog is still the same object.
		assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
		c._txtcomment.setText("عالی");
		tap("ارسال نظر");
		answer(DialogInterface.BUTTON_NEGATIVE);
		// Extra looper time, so that a send, had one started, would have reached the server before
		// the check.
		idle(1000);
		assertTrue(server.comments().isEmpty());
		server.stop();
		tap("ارسال نظر");
		answerYes();
		until("the error box", () -> dialogText().contains("خطا"));
	}
}
