/*
 * Runs the moderator-notices page end to end against the test server. It checks that the newest
 * notice opens first with a date of the form 14NN/NN/NN, that the full list opens from its button
 * with one row per notice, and that tapping a row shows that notice beside the list. It also
 * checks that the stored lastNotifId only moves forward.
 */
package brariro.fakhrsoft.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;

import org.junit.Test;

/** The moderator's notices, read signed out. */
public class NoticesTest extends AppTestBase {

	/**
	 * Clicks the admin-notice label on a freshly started main page and returns the notices page
	 * that the main page holds; callers then wait with until before reading its fields.
	 */
	private pg_notifs openNotices() {
		b4xmainpage p = startApp();
		click(p._lbladminnotif);
		return p._pgnotifs;
	}

	/**
	 * Reads the id from the app's key-value store, falling back to 0 when nothing was stored, and
	 * casts through Number so any boxed numeric type works.
	 */
	private static int lastNotifId() {
		return ((Number) mdl_init._kvs._getdefault("lastNotifId", 0)).intValue();
	}

	@Test
	public void showsTheLatestThenAllNotices() throws Exception {
		server.addNotice("خوش آمدید", "متن اول");
		int second = server.addNotice("به روز رسانی", "متن دوم");
		pg_notifs n = openNotices();
		until("the latest notice", () -> text(n._lblnotifsubject).equals("به روز رسانی"));
		assertEquals("متن دوم", text(n._txtnotiftext));
		// The date text itself is the assertion message, so a mismatch reports the actual string.
		assertTrue(text(n._lblnotifdate), text(n._lblnotifdate).matches("14\\d\\d/\\d\\d/\\d\\d"));
		// Opening the page records the id of the newest notice shown, which is the second one
		// added.
		assertEquals(second, lastNotifId());

		tap("همه اعلان ها");
		ListView all = n._lstvwallnotifs.getObject();
		until("all notices", () -> all.isShown() && all.getCount() == 2);
		// Builds row 1 straight from the adapter; with two notices, row 1 holds the first one
		// added, so the newest is listed first.
		TextView row = (TextView) all.getAdapter().getView(1, null, all);
		assertEquals("خوش آمدید", row.getText().toString());
		// Passes only if LoadFromAssets hands back the same Typeface instance for the same file
		// name.
		assertSame(TypefaceWrapper.LoadFromAssets("Mitra.ttf"), row.getTypeface());
		all.performItemClick(row, 1, 1);
		until("the tapped notice", () -> text(n._lblnotifsubject).equals("خوش آمدید"));
		assertEquals("متن اول", text(n._txtnotiftext));
		// The list still shows, and the notice beside it.
		Rect notice = new Rect(), list = new Rect();
		// Both rectangles must be on screen for the overlap check below to mean anything.
		assertTrue(n._pnlnotif.getObject().getGlobalVisibleRect(notice) && all.getGlobalVisibleRect(list));
		assertFalse(Rect.intersects(notice, list));
		tap("همه اعلان ها"); // a shown list is hidden again
		assertFalse(all.isShown());
	}

	@Test
	public void lastNotifIdNeverGoesBack() throws Exception {
		// A higher id is stored first, so opening a page whose newest notice has a lower id must
		// leave 5 in place.
		store("lastNotifId", 5);
		server.addNotice("خبر", "متن");
		pg_notifs n = openNotices();
		until("the notice", () -> text(n._lblnotifsubject).equals("خبر"));
		assertEquals(5, lastNotifId());
	}
}
