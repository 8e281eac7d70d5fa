/*
 * Drives the report flow as ali against sara's gift and sara's chat message. It picks a reason
 * from the report list, confirms the dialog and checks the last report the test server stored: the
 * item id, the report type, the owner, the reporter and the reason index.
 */
package brariro.fakhrsoft.co;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import java.util.Map;

import org.junit.Test;

/** Report a gift or a chat message, ali reporting sara. */
public class ReportTest extends AppTestBase {
	/**
	 * The id returned by addGift in start, compared later with the stored report's id.
	 */
	private int gift;

	/**
	 * Both users and the gift are registered on the server before signing in and starting the app,
	 * so the first listing already contains the gift.
	 */
	private b4xmainpage start() throws Exception {
		server.addUser(enc("sara"), enc("pw"), enc("a"), enc("b"));
		server.addUser(enc("ali"), enc("pw"), enc("a"), enc("b"));
		gift = server.addGift(enc("sara"), "کتاب", "توضیح", "سارا", "تهران", enc("09120000000"), "a.jpg", 1);
		signIn("ali");
		return startApp();
	}

	/** Picks reason i of the shown report list, confirms it, and returns the stored report. */
	private Map<String, String> report(ListView reasons, int i) {
		// Six reasons must be listed; the tests pick indexes 1 and 5.
		assertEquals(6, reasons.getCount());
		// Clicks with no row view; the position and the id are both i.
		reasons.performItemClick(null, i, i);
		idle(500);
		// The confirmation text embeds the label of the chosen reason, for example index 1 gives
		// the label checked as "سرقت" in reportsAGift.
		assertEquals("با عنوان " + reasons.getItemAtPosition(i) + " ثبت می شود", dialogText());
		answerYes();
		until("the report", () -> dialogText().equals("ثبت شد"));
		// Takes the newest stored report, the one this call just confirmed.
		return server.reports().get(server.reports().size() - 1);
	}

	@Test
	public void reportsAGift() throws Exception {
		b4xmainpage p = start();
		until("the listing", () -> p._clv._getsize() == 1);
		// The innermost first child of the first listing row is clicked to open the gift page.
		click(p._clv._getpanel(0).GetView(0).GetView(0));
		until("the gift", () -> text(p._pgshowbono._lblbononame).equals("کتاب"));
		click(p._pgshowbono._lblmore);
		tap("گزارش تخلف");
		Map<String, String> r = report(p._pgshowbono._report._lstvwitemsreport.getObject(), 1);
		assertEquals("سرقت", p._pgshowbono._report._lstvwitemsreport.getObject().getItemAtPosition(1));
		assertEquals(String.valueOf(gift), r.get("id"));
		// "0" marks a gift report, against "1" for a message in reportsAMessage.
		assertEquals("0", r.get("reportType"));
		assertEquals(enc("sara"), r.get("username"));
		assertEquals(enc("ali"), r.get("reporter"));
		// The reason is stored as its list index in string form, 1 here.
		assertEquals("1", r.get("report"));
	}

	@Test
	public void reportsAMessage() throws Exception {
		b4xmainpage p = start();
		// The message is added after the app has started but before the chats page is opened, so
		// the chats page loads it when lblmsgs is clicked.
		int m = server.addMessage(enc("sara"), enc("ali"), gift, enc("سلام"), "a.jpg", null);
		click(p._lblmsgs);
		pg_chats c = p._pgchats;
		// Waits for the row's views as well as the row, because a panel can exist before its
		// children are added.
		until("the chats", () -> c._clv._getsize() == 1 && c._clv._getpanel(0).getNumberOfViews() > 0);
		click(c._clv._getpanel(0).GetView(0).GetView(4)); // lblreport
		Map<String, String> r = report(c._report._lstvwitemsreport.getObject(), 5);
		assertEquals(String.valueOf(m), r.get("id"));
		assertEquals("1", r.get("reportType"));
		assertEquals(enc("sara"), r.get("username"));
		assertEquals(enc("ali"), r.get("reporter"));
		assertEquals("5", r.get("report"));
	}
}
