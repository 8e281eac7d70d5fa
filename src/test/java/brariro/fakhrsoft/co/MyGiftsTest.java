package brariro.fakhrsoft.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 12 to 18: post a gift with photos, my gifts, edit, delete, donate, the donated history. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyGiftsTest extends AppTestBase {

	/** Starts the app and signs "sara" in as the sign-in page does: the store, then the session values. */
	private b4xmainpage startSignedIn() throws Exception {
		b4xmainpage p = startApp();
		mdl_init._saveusername(null, "sara", true);
		mdl_init._readsettings(null);
		return p;
	}

	/** A w x h JPEG of one colour written to f. */
	private static File jpeg(File f, int w, int h, int color) throws Exception {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		new Canvas(b).drawColor(color);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return f;
	}

	/** Answers the gallery the app opened with a JPEG of the device's pictures. */
	private void pickFromGallery(int color) throws Exception {
		ShadowActivity sa = shadowOf(controller.get());
		ShadowActivity.IntentForResult req = sa.getNextStartedActivityForResult();
		assertNotNull("the gallery was opened", req);
		Intent chosen = req.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, chosen.getAction());
		File f = jpeg(new File(controller.get().getCacheDir(), "gallery" + color + ".jpg"), 400, 300, color);
		sa.receiveResult(req.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
	}

	/** The visible view under root showing text. */
	private static View view(Object root, String text) {
		View v = find((View) root, text);
		assertNotNull("a view showing " + text, v);
		return v;
	}

	private static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) return null;
		if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text)) return v;
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
				if (f != null) return f;
			}
		return null;
	}

	private void tap(View v) {
		v.performClick();
		idle(500);
	}

	/** Presses the suggestion row showing text. */
	private void pick(anywheresoftware.b4a.objects.ListViewWrapper list, String text) {
		android.widget.ListView l = list.getObject();
		for (int i = 0; i < l.getAdapter().getCount(); i++)
			if (String.valueOf(l.getAdapter().getItem(i)).equals(text)) {
				l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
				idle(200);
				return;
			}
		throw new AssertionError("no suggestion " + text);
	}

	private static void type(anywheresoftware.b4a.AbsObjectWrapper<?> field, String s) {
		((android.widget.EditText) field.getObject()).setText(s);
	}

	@Test
	public void postsAGiftWithAGalleryPhoto() throws Exception {
		b4xmainpage main = startSignedIn();
		click(main._lbladd);
		assertEquals("page addbono", b4xpages.currentPageId());
		pg_add add = main._pgaddbono;
		click(add._imageview1);
		tap(view(add._pnlchoosephotooption.getObject(), "گالری"));
		pickFromGallery(0xFF3366CC);
		until("the preview", () -> b4xpages.currentPageId().equals("page imagepreview"));
		click(main._pgimagepreview._lblok);
		assertEquals("page addbono", b4xpages.currentPageId());
		File dir = new File(controller.get().getFilesDir(), "bonoPics");
		String[] real = new File(dir, "real").list(), thumb = new File(dir, "thumb").list();
		assertEquals(1, real.length);
		assertTrue(real[0].endsWith("p1.jpg"));
		assertEquals(real[0], thumb[0]);
		// The province suggests from the database, and the city from that province.
		type(add._txtbonobostate, "تهر");
		assertTrue(add._listviewprovince.getVisible());
		pick(add._listviewprovince, "تهران");
		assertEquals("تهران", text(add._txtbonobostate));
		type(add._txtbonobocity, "تهر");
		pick(add._listviewcity, "تهران");
		type(add._txtbononame, "کتاب");
		type(add._txtbonoboname, "سارا");
		click(add._btnsend);
		assertTrue(dialogText().contains("ارسال شود؟"));
		answerYes();
		until("the success box", () -> dialogText().contains("ارسال شد. بعد از تایید بارگذاری خواهد شد"));
		Map<String, String> g = server.gifts().get(0);
		assertEquals("کتاب", g.get("name"));
		assertEquals(enc("sara"), g.get("owner"));
		assertEquals(real[0], g.get("images"));
		assertNotNull(server.image(real[0], false));
		assertNotNull(server.image(real[0], true));
		answerYes();
		assertEquals("page mybonos", b4xpages.currentPageId());
		until("my gifts", () -> main._pgmybonos._clv._getsize() == 1);
	}

	private int gift(String owner, String name, String images, int status) throws Exception {
		return server.addGift(enc(owner), name, "توضیح", "سارا", "تهران", enc("09120000000"), images, status);
	}

	/** Opens my gifts from the main page's footer and waits for n rows. */
	private pg_mybonos openMyGifts(b4xmainpage main, int n) {
		click(main._lbldelete);
		assertEquals("page mybonos", b4xpages.currentPageId());
		until("my gifts", () -> main._pgmybonos._clv._getsize() == n);
		return main._pgmybonos;
	}

	/** The view showing text in row i of a list. */
	private static View row(b4a.example3.customlistview clv, int i, String text) {
		return view(clv._getpanel(i).getObject(), text);
	}

	private static boolean shows(View icon, String asset) throws Exception {
		Bitmap b = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) icon).getDrawable()).getBitmap();
		try (java.io.InputStream in = anywheresoftware.b4a.BA.applicationContext.getAssets().open(asset)) {
			return b.sameAs(android.graphics.BitmapFactory.decodeStream(in));
		}
	}

	@Test
	public void myGiftsShowTheirStatusOrTheEmptyMessage() throws Exception {
		b4xmainpage main = startSignedIn();
		click(main._lbldelete);
		until("the empty message", () -> dialogText().contains("موردی در سبد اهدای شما وجود ندارد"));
		answerYes();
		assertEquals("MainPage", b4xpages.currentPageId());
		gift("sara", "میز", "m.jpg", -1);
		gift("sara", "کتاب", "k.jpg", 1);
		gift("sara", "دوچرخه", "d.jpg", 0);
		gift("reza", "لباس", "l.jpg", 1);
		pg_mybonos my = openMyGifts(main, 3);
		assertEquals("3", text(my._lblnumall));
		String[] names = {"دوچرخه", "کتاب", "میز"}, icons = {"wait.png", "approved.png", "rejected.png"};
		for (int i = 0; i < 3; i++) {
			// Rows fill as they scroll into view.
			if (i == 2) click(my._lbljumpdown);
			View item = (View) my._clv._getpanel(i).GetView(0).getObject();
			assertNotNull(row(my._clv, i, names[i]));
			assertTrue(icons[i], shows(((android.view.ViewGroup) item).getChildAt(1), icons[i]));
		}
	}

	private static byte[] jpegBytes(int color) throws Exception {
		Bitmap b = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
		new Canvas(b).drawColor(color);
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	private String[] files(String folder) {
		String[] f = new File(controller.get().getFilesDir(), "bonoPics/" + folder).list();
		java.util.Arrays.sort(f);
		return f;
	}

	@Test
	public void editsAGiftWithItsPhotos() throws Exception {
		b4xmainpage main = startSignedIn();
		server.putImage("a1.jpg", jpegBytes(0xFFCC0000));
		server.putImage("a2.jpg", jpegBytes(0xFF00CC00));
		int id = gift("sara", "کتاب", "a1.jpg a2.jpg", 1);
		pg_mybonos my = openMyGifts(main, 1);
		tap(row(my._clv, 0, "ویرایش"));
		assertTrue(dialogText().contains("ویرایش شود؟"));
		answerYes();
		assertEquals("page addbono", b4xpages.currentPageId());
		pg_add add = main._pgaddbono;
		until("the gift's photos", () -> files("real").length == 2 && files("thumb").length == 2);
		assertEquals("کتاب", text(add._txtbononame));
		assertEquals("09120000000", text(add._txtbonobophone));
		assertTrue(files("real")[0].endsWith("p1.jpg") && files("real")[1].endsWith("p2.jpg"));
		type(add._txtbononame, "کتاب داستان");
		click(add._btnsend);
		answerYes();
		until("the success box", () -> dialogText().contains("ارسال شد. بعد از تایید بارگذاری خواهد شد"));
		Map<String, String> g = server.gifts().get(0);
		assertEquals(String.valueOf(id), g.get("id"));
		assertEquals("کتاب داستان", g.get("name"));
		// The edited gift waits for approval again, with the photos sent anew.
		assertEquals("0", g.get("status"));
		assertEquals(2, g.get("images").split(" ").length);
		assertNotNull(server.image(g.get("images").split(" ")[1], true));
		answerYes();
		until("the edited row", () -> my._clv._getsize() == 1 && find((View) my._clv._getpanel(0).getObject(), "کتاب داستان") != null);
	}

	@Test
	public void deletesAGiftAfterTheQuestion() throws Exception {
		b4xmainpage main = startSignedIn();
		gift("sara", "کتاب", "k.jpg", 1);
		gift("sara", "میز", "m.jpg", 0);
		pg_mybonos my = openMyGifts(main, 2);
		// The newest gift comes first.
		assertNotNull(row(my._clv, 0, "میز"));
		tap(row(my._clv, 0, "حذف"));
		assertTrue(dialogText().contains("برای همیشه حذف شود؟"));
		answerYes();
		until("the deleted box", () -> dialogText().contains("حذف شد"));
		assertEquals(1, my._clv._getsize());
		assertEquals("1", text(my._lblnumall));
		assertEquals("1", server.gifts().get(1).get("deleted"));
		assertEquals(null, server.gifts().get(0).get("deleted"));
	}

	@Test
	public void marksAGiftDonatedAfterTheQuestion() throws Exception {
		b4xmainpage main = startSignedIn();
		gift("sara", "کتاب", "k.jpg", 1);
		gift("sara", "میز", "m.jpg", 1);
		pg_mybonos my = openMyGifts(main, 2);
		tap(row(my._clv, 0, "اهدا شد"));
		assertTrue(dialogText().contains("اهدا شد؟"));
		answerYes();
		until("the thanks", () -> dialogText().contains("با تشکر از بخشندگی شما"));
		assertEquals(1, my._clv._getsize());
		assertEquals("1", server.gifts().get(1).get("granted"));
		assertEquals(null, server.gifts().get(0).get("granted"));
	}

	@Test
	public void listsDonatedGiftsAndDeletesOne() throws Exception {
		b4xmainpage main = startSignedIn();
		server.markDonated(gift("sara", "کتاب", "k.jpg", 1));
		server.markDonated(gift("sara", "میز", "m.jpg", 1));
		gift("sara", "لباس", "l.jpg", 1);
		pg_mybonos my = openMyGifts(main, 1);
		tap(view(my._root.getObject(), "اهدا شده ها"));
		assertEquals("page granteds", b4xpages.currentPageId());
		pg_granteds gr = main._pggranteds;
		until("the donated gifts", () -> gr._clv._getsize() == 2);
		assertEquals("2", text(gr._lblnumall));
		assertNotNull(row(gr._clv, 0, "میز"));
		tap(row(gr._clv, 0, "حذف"));
		assertTrue(dialogText().contains("برای همیشه از لیست حذف خواهد شد"));
		answerYes();
		until("the deleted box", () -> dialogText().contains("حذف شد"));
		assertEquals(1, gr._clv._getsize());
		assertEquals("1", server.gifts().get(1).get("grantedHidden"));
	}
}
