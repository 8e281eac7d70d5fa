/*
 * Checks a signed-in user's own gifts against the local gift server: posting one with photos, the
 * my-gifts list and its status icons, editing, deleting, marking donated and the donated history.
 * Photos enter through the add page's slots. galleryPhoto answers the chooser with a JPEG written
 * to the cache, and the camera test writes into the capture intent's output URI. The app keeps
 * each photo under bonoPics/real and bonoPics/thumb in its files folder, which files() lists.
 * Tests follow the page by its id and dialogs by their text, and some hold the server's monitor so
 * a request waits while the test acts. Native graphics mode gives Bitmap drawing, JPEG compression
 * and sameAs real pixels.
 */
package brariro.fakhrsoft.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import b4a.example3.customlistview;
import brariroserver.GiftServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Post a gift with photos, my gifts, edit, delete, donate, the donated history. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyGiftsTest extends AppTestBase {

	/** Starts the app and signs "sara" in as the sign-in page does: the store, then the session values. */
	private b4xmainpage startSignedIn() throws Exception {
		b4xmainpage p = startApp();
		mdl_init._saveusername(null, "sara", true);
		mdl_init._readsettings(null);
		return p;
	}

	/** A 200 x 150 JPEG of one colour. */
	private static byte[] jpeg(int color) throws Exception {
		// Each colour gives a different picture and, in galleryPhoto, a different file name.
		Bitmap b = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
		new Canvas(b).drawColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/** Taps a photo slot of the add page and the gallery, and answers the gallery with a JPEG: the preview opens. */
	private void galleryPhoto(b4xmainpage main, ImageViewWrapper slot, int color) throws Exception {
		click(slot);
		tap(view(main._pgaddbono._pnlchoosephotooption.getObject(), "گالری"));
		ShadowActivity sa = shadowOf(controller.get());
		ShadowActivity.IntentForResult req = sa.getNextStartedActivityForResult();
		// The started intent is a chooser; the GET_CONTENT request it wraps sits in its
		// EXTRA_INTENT.
		Intent chosen = req.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, chosen.getAction());
		// The colour as a signed int names the file, e.g. 0xFF3366CC gives gallery-13408564.jpg.
		File f = new File(controller.get().getCacheDir(), "gallery" + color + ".jpg");
		Files.write(f.toPath(), jpeg(color));
		// The result goes back on the original request intent so that it reaches the requester,
		// with the file's URI as its data.
		sa.receiveResult(req.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		until("the preview", () -> b4xpages.currentPageId().equals("page imagepreview"));
	}

	/** The visible view under root showing text. */
	private static View view(Object root, String text) {
		View v = find((View) root, text);
		// Fails with a message naming the text when no such view is found.
		assertNotNull("a view showing " + text, v);
		return v;
	}

	private void tap(View v) {
		v.performClick();
		idle(500);
	}

	/** Presses the suggestion row showing text. */
	private void pick(ListViewWrapper list, String text) {
		ListView l = list.getObject();
		for (int i = 0; i < l.getAdapter().getCount(); i++)
			if (String.valueOf(l.getAdapter().getItem(i)).equals(text)) {
				// The adapter's own row view is passed so the click listener gets a real view; the
				// short idle lets the field take the choice.
				l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
				idle(200);
				return;
			}
		// Reached only when no row's item equals the text.
		throw new AssertionError("no suggestion " + text);
	}

	private static void type(AbsObjectWrapper<?> field, String s) {
		((EditText) field.getObject()).setText(s);
	}

	private int gift(String owner, String name, String images, int status) throws Exception {
		return server.addGift(enc(owner), name, "توضیح", "سارا", "تهران", enc("09120000000"), images, status);
	}

	/** Opens my gifts from the main page's footer and waits for n rows. */
	private pg_mybonos openMyGifts(b4xmainpage main, int n) {
		click(main._lbldelete);
		// The assertion confirms that this footer click opens my gifts.
		assertEquals("page mybonos", b4xpages.currentPageId());
		until("my gifts", () -> main._pgmybonos._clv._getsize() == n);
		return main._pgmybonos;
	}

	/** The view showing text in row i of a list. */
	private static View row(customlistview clv, int i, String text) {
		return view(clv._getpanel(i).getObject(), text);
	}

	/** Whether the image view shows the asset's picture. */
	private boolean shows(Object icon, String asset) throws Exception {
		// Accepts either a wrapper or the raw view.
		if (icon instanceof AbsObjectWrapper) icon = ((AbsObjectWrapper<?>) icon).getObject();
		Bitmap b = ((BitmapDrawable) ((ImageView) icon).getDrawable()).getBitmap();
		try (InputStream in = controller.get().getAssets().open(asset)) {
			// sameAs compares pixels, so the icon counts only if it is exactly the decoded asset.
			return b.sameAs(BitmapFactory.decodeStream(in));
		}
	}

	private String[] files(String folder) {
		String[] f = new File(controller.get().getFilesDir(), "bonoPics/" + folder).list();
		// Sorting fixes the order, e.g. the p1 photo before the p2 one.
		Arrays.sort(f);
		return f;
	}

	private static void fill(pg_add add, String name, String giver, String state, String city) {
		type(add._txtbononame, name);
		type(add._txtbonoboname, giver);
		type(add._txtbonobostate, state);
		type(add._txtbonobocity, city);
	}

	/** Opens the add page with a gallery photo in the first slot and the starred fields filled. */
	private pg_add readyToSend(b4xmainpage main, int color) throws Exception {
		click(main._lbladd);
		galleryPhoto(main, main._pgaddbono._imageview1, color);
		click(main._pgimagepreview._lblok);
		fill(main._pgaddbono, "کتاب", "سارا", "تهران", "تهران");
		return main._pgaddbono;
	}

	private void drag(View v, float x1, float y1, float x2, float y2) {
		long t = SystemClock.uptimeMillis();
		// Down, move and up, 50 ms apart, drag from the first point to the second in one move.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x2, y2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
		idle(300);
	}

	@Test
	public void postsAGiftWithAGalleryPhoto() throws Exception {
		b4xmainpage main = startSignedIn();
		click(main._lbladd);
		assertEquals("page addbono", b4xpages.currentPageId());
		pg_add add = main._pgaddbono;
		galleryPhoto(main, add._imageview1, 0xFF3366CC);
		click(main._pgimagepreview._lblok);
		assertEquals("page addbono", b4xpages.currentPageId());
		// The first slot now holds the photo, while the second still shows the camera icon.
		assertTrue(!shows(add._imageview1, "camico.png") && shows(add._imageview2, "camico.png"));
		String[] real = files("real");
		assertEquals(1, real.length);
		// The file for slot 1 ends in p1.jpg, and the thumbnail has the same name in its folder.
		assertTrue(real[0].endsWith("p1.jpg"));
		assertEquals(real[0], files("thumb")[0]);
		// The province suggests from the database, and the city from that province.
		type(add._txtbonobostate, "تهر");
		// The suggestion list shows as soon as part of a province is typed.
		assertTrue(add._listviewprovince.getVisible());
		pick(add._listviewprovince, "تهران");
		assertEquals("تهران", text(add._txtbonobostate));
		type(add._txtbonobocity, "تهر");
		// The city list for the picked province offers Tehran.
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
		// The gift's images field names the uploaded file as saved locally.
		assertEquals(real[0], g.get("images"));
		// The thumbnail is the same picture at a lower JPEG quality.
		assertTrue(server.image(real[0], true).length < server.image(real[0], false).length);
		// Answering the success box leads to my gifts, which lists the new gift.
		answerYes();
		assertEquals("page mybonos", b4xpages.currentPageId());
		until("my gifts", () -> main._pgmybonos._clv._getsize() == 1);
	}

	@Test
	public void sendingNeedsAPhotoAndTheStarredFields() throws Exception {
		b4xmainpage main = startSignedIn();
		click(main._lbladd);
		pg_add add = main._pgaddbono;
		fill(add, "کتاب", "سارا", "تهران", "تهران");
		// A photo left in the preview without OK is dropped.
		galleryPhoto(main, add._imageview3, 0xFF00AA00);
		// Going back from the preview without OK leaves no photo file, so the send below still
		// lacks a photo.
		tap(view(main._pgimagepreview._root.getObject(), "بازگشت"));
		assertEquals("page addbono", b4xpages.currentPageId());
		assertEquals(0, files("real").length);
		click(add._btnsend);
		assertTrue(dialogText().contains("وجود یک عکس الزامی است"));
		answerYes();
		galleryPhoto(main, add._imageview3, 0xFF00AA00);
		click(main._pgimagepreview._lblok);
		assertEquals(1, files("real").length);
		// Each starred field left blank, or spaces only, stops the send with the same message.
		EditTextWrapper[] starred = {add._txtbononame, add._txtbonoboname, add._txtbonobostate, add._txtbonobocity};
		for (EditTextWrapper blank : starred) {
			fill(add, "کتاب", "سارا", "تهران", "تهران");
			// Refilling all fields first means only this one is blank, spaces only, on each pass.
			type(blank, "  ");
			click(add._btnsend);
			assertTrue(dialogText().contains("پر کردن خانه های ستاره دار الزامی است"));
			answerYes();
		}
		// Description, phone and street may stay empty; "no" to the question sends nothing.
		fill(add, "کتاب", "سارا", "تهران", "تهران");
		click(add._btnsend);
		assertTrue(dialogText().contains("ارسال شود؟"));
		// The negative button; after a second's idle, neither the server nor the page has changed.
		answer(DialogInterface.BUTTON_NEGATIVE);
		idle(1000);
		assertTrue(server.gifts().isEmpty());
		assertEquals("page addbono", b4xpages.currentPageId());
	}

	@Test
	public void aFailedUploadIsRetriedUnderNewNames() throws Exception {
		pg_add add = readyToSend(startSignedIn(), 0xFFAA00AA);
		String first = files("real")[0];
		// The port is kept so the new server listens where the app sends its requests.
		int port = server.port();
		server.stop();
		click(add._btnsend);
		answerYes();
		until("the retry box", () -> dialogText().contains("ارسال نشد. لطفا دوباره امتحان کنید"));
		// The photo was renamed for the next try, in both folders.
		String second = files("real")[0];
		assertTrue(!second.equals(first) && second.endsWith("p1.jpg"));
		assertEquals(second, files("thumb")[0]);
		// The field is replaced so later checks read the new server's records.
		server = GiftServer.start(port);
		answerYes();
		until("the success box", () -> dialogText().contains("ارسال شد. بعد از تایید بارگذاری خواهد شد"));
		assertEquals(second, server.gifts().get(0).get("images"));
		assertNotNull(server.image(second, true));
	}

	@Test
	public void aFailedThumbnailUploadOffersARetry() throws Exception {
		pg_add add = readyToSend(startSignedIn(), 0xFF0000AA);
		String name = files("real")[0];
		click(add._btnsend);
		// The photo's upload waits on the server's lock; once it is answered, the server stops before the thumbnail's.
		synchronized (server) {
			answerYes();
		}
		// Polls for up to 2000 × 10 ms, or 20 s, until the server holds the full photo and the
		// main looper has work queued, then stops the server so the thumbnail's upload fails.
		for (int i = 0; i < 2000 && (server.image(name, false) == null || shadowOf(Looper.getMainLooper()).isIdle()); i++) Thread.sleep(10);
		server.stop();
		until("the retry box", () -> dialogText().contains("ارسال نشد. لطفا دوباره امتحان کنید"));
		// After the failure, the upload progress panel is hidden.
		assertFalse(add._pnlprogressupload.getVisible());
	}

	@Test
	public void takesACameraPhotoCropsAndRotatesIt() throws Exception {
		b4xmainpage main = startSignedIn();
		click(main._lbladd);
		pg_add add = main._pgaddbono;
		click(add._imageview2);
		tap(view(add._pnlchoosephotooption.getObject(), "دوربین"));
		assertEquals("page imagepreview", b4xpages.currentPageId());
		// The camera writes a landscape JPEG, tagged to be turned a quarter, where the intent's output extra says.
		ShadowActivity sa = shadowOf(controller.get());
		ShadowActivity.IntentForResult req = sa.getNextStartedActivityForResult();
		assertEquals("android.media.action.IMAGE_CAPTURE", req.intent.getAction());
		Uri out = req.intent.getParcelableExtra("output");
		File f = new File(controller.get().getCacheDir(), "camera.jpg");
		Files.write(f.toPath(), jpeg(0xFF0066FF));
		ExifInterface exif = new ExifInterface(f.getPath());
		// EXIF orientation 6 asks viewers to turn the picture 90° clockwise.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
		exif.saveAttributes();
		try (OutputStream o = controller.get().getContentResolver().openOutputStream(out)) {
			o.write(Files.readAllBytes(f.toPath()));
		}
		// The camera wrote to the output URI, so the result carries an empty intent.
		sa.receiveResult(req.intent, Activity.RESULT_OK, new Intent());
		until("the photo", () -> files("real").length == 1 && files("thumb").length == 1);
		String name = files("real")[0];
		// The file for slot 2 ends in p2.jpg.
		assertTrue(name.endsWith("p2.jpg"));
		// Crop a part of it, turn it a quarter, and save.
		pg_imgpreview preview = main._pgimagepreview;
		// Waits until the preview's image view exists and is attached before the test taps crop.
		until("the preview", () -> preview._imgt.getObject() != null && preview._imgt.getObject().getParent() != null);
		tap(view(preview._root.getObject(), "برش"));
		assertEquals("page crop", b4xpages.currentPageId());
		pgcrop2 crop = main._pgcrop;
		View pnl = (View) crop._cropview1._pnl.getObject();
		// The drag spans half the panel's width, and a third of that width in height, centred
		// vertically: for a 480 × 800 panel, it runs from (120, 320) to (360, 480).
		drag(pnl, pnl.getWidth() / 4f, pnl.getHeight() / 2f - pnl.getWidth() / 6f, pnl.getWidth() * 3 / 4f, pnl.getHeight() / 2f + pnl.getWidth() / 6f);
		// The undo label appears once the cropped copy exists.
		until("the cropped copy", () -> crop._lblundo.getVisible());
		Bitmap before = BitmapFactory.decodeFile(new File(controller.get().getFilesDir(), "bonoPics/real/" + name).getPath());
		// The 200 × 150 landscape picture was saved portrait, so the app applied the orientation
		// tag.
		assertTrue("saved upright", before.getWidth() < before.getHeight());
		tap(view(crop._root.getObject(), "چرخش"));
		tap(view(crop._root.getObject(), "ذخیره"));
		assertEquals("page imagepreview", b4xpages.currentPageId());
		Bitmap after = BitmapFactory.decodeFile(new File(controller.get().getFilesDir(), "bonoPics/real/" + name).getPath());
		// After the crop and the turn the picture is still portrait, and its height is below the
		// width saved before, so the file holds the cropped part.
		assertTrue(after.getWidth() < after.getHeight() && after.getHeight() < before.getWidth());
		click(preview._lblok);
		assertEquals("page addbono", b4xpages.currentPageId());
		// Only slot 2 changed; slot 1 still shows the camera icon.
		assertTrue(!shows(add._imageview2, "camico.png") && shows(add._imageview1, "camico.png"));
	}

	@Test
	public void signedOutWithAStoredNameIsAskedToSignIn() throws Exception {
		store("username", "sara");
		// A stored name with the login flag false counts as signed out when adding.
		store("loginStatus", false);
		b4xmainpage main = startApp();
		click(main._lbladd);
		assertTrue(dialogText().contains("ابتدا وارد حساب خود شوید"));
		answerYes();
		assertEquals("page signin", b4xpages.currentPageId());
	}

	@Test
	public void myGiftsShowTheirStatusOrTheEmptyMessage() throws Exception {
		b4xmainpage main = startSignedIn();
		click(main._lbldelete);
		until("the empty message", () -> dialogText().contains("موردی در سبد اهدای شما وجود ندارد"));
		answerYes();
		// Answering the empty message returns to the main page, whose id is written "MainPage"
		// here.
		assertEquals("MainPage", b4xpages.currentPageId());
		gift("sara", "میز", "m.jpg", -1);
		gift("sara", "کتاب", "k.jpg", 1);
		gift("sara", "دوچرخه", "d.jpg", 0);
		// Another owner's gift is not listed, so three rows come from four gifts.
		gift("reza", "لباس", "l.jpg", 1);
		pg_mybonos my = openMyGifts(main, 3);
		assertEquals("3", text(my._lblnumall));
		// Rows come newest first: status 0 shows wait.png, 1 shows approved.png and -1 shows
		// rejected.png.
		String[] names = {"دوچرخه", "کتاب", "میز"}, icons = {"wait.png", "approved.png", "rejected.png"};
		for (int i = 0; i < 3; i++) {
			// Rows fill as they scroll into view.
			if (i == 2) click(my._lbljumpdown);
			assertNotNull(row(my._clv, i, names[i]));
			assertTrue(icons[i], shows(my._clv._getpanel(i).GetView(0).GetView(1), icons[i]));
		}
		// A waiting or approved row's status icon keeps the layout's empty tag: its tap does nothing.
		for (int i = 0; i < 2; i++) ((View) my._clv._getpanel(i).GetView(0).GetView(1).getObject()).performClick();
		idle(300);
		assertEquals("page mybonos", b4xpages.currentPageId());
		// No B4A log line names imgvconfirmst, so the taps ran nothing for that icon.
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().noneMatch(l -> l.msg.contains("imgvconfirmst")));
	}

	@Test
	public void editsAGiftWithItsPhotos() throws Exception {
		b4xmainpage main = startSignedIn();
		server.putImage("a1.jpg", jpeg(0xFFCC0000));
		server.putImage("a2.jpg", jpeg(0xFF00CC00));
		// Both photos are on the server so that the edit can download them.
		int id = gift("sara", "کتاب", "a1.jpg a2.jpg", 1);
		pg_mybonos my = openMyGifts(main, 1);
		tap(row(my._clv, 0, "ویرایش"));
		assertTrue(dialogText().contains("ویرایش شود؟"));
		answerYes();
		assertEquals("page addbono", b4xpages.currentPageId());
		pg_add add = main._pgaddbono;
		// Editing downloads both photos into both local folders.
		until("the gift's photos", () -> files("real").length == 2 && files("thumb").length == 2);
		assertEquals("کتاب", text(add._txtbononame));
		assertEquals("09120000000", text(add._txtbonobophone));
		assertTrue(files("real")[0].endsWith("p1.jpg") && files("real")[1].endsWith("p2.jpg"));
		type(add._txtbononame, "کتاب داستان");
		click(add._btnsend);
		answerYes();
		until("the success box", () -> dialogText().contains("ارسال شد. بعد از تایید بارگذاری خواهد شد"));
		Map<String, String> g = server.gifts().get(0);
		// The same id shows that the gift was updated rather than added.
		assertEquals(String.valueOf(id), g.get("id"));
		assertEquals("کتاب داستان", g.get("name"));
		// The edited gift waits for approval again, with the photos sent anew.
		assertEquals("0", g.get("status"));
		assertEquals(2, g.get("images").split(" ").length);
		// The second photo's thumbnail was uploaded again.
		assertNotNull(server.image(g.get("images").split(" ")[1], true));
		answerYes();
		// Waits until the row is redrawn with the new name.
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
		// While the test holds the server's lock this deletion waits there and the other row's delete asks;
		// each reply removes its own row.
		AlertDialog second;
		// Holding the server's monitor blocks the first deletion at the server while the second
		// row's delete question opens. That dialog is kept, since later dialogs replace the latest
		// one.
		synchronized (server) {
			answerYes();
			tap(row(my._clv, 1, "حذف"));
			second = ShadowAlertDialog.getLatestAlertDialog();
		}
		until("the deleted box", () -> dialogText().contains("حذف شد"));
		assertEquals(1, my._clv._getsize());
		assertEquals("1", text(my._lblnumall));
		// server.gifts() is read in the order the gifts were added, so index 1 is the newer gift,
		// the one deleted, and index 0 is untouched.
		assertEquals("1", server.gifts().get(1).get("deleted"));
		assertEquals(null, server.gifts().get(0).get("deleted"));
		assertNotNull(row(my._clv, 0, "کتاب"));
		// The kept dialog is answered directly, since the deleted box is now the latest.
		second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until("the second deletion", () -> my._clv._getsize() == 0);
		assertEquals("1", server.gifts().get(0).get("deleted"));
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
		// Only the newer gift, at index 1, is marked granted.
		assertEquals("1", server.gifts().get(1).get("granted"));
		assertEquals(null, server.gifts().get(0).get("granted"));
	}

	@Test
	public void listsDonatedGiftsAndDeletesOne() throws Exception {
		b4xmainpage main = startSignedIn();
		server.markDonated(gift("sara", "کتاب", "k.jpg", 1));
		server.markDonated(gift("sara", "میز", "m.jpg", 1));
		gift("sara", "لباس", "l.jpg", 1);
		// The two donated gifts leave my gifts, so it shows one row.
		pg_mybonos my = openMyGifts(main, 1);
		tap(view(my._root.getObject(), "اهدا شده ها"));
		assertEquals("page granteds", b4xpages.currentPageId());
		pg_granteds gr = main._pggranteds;
		until("the donated gifts", () -> gr._clv._getsize() == 2);
		assertEquals("2", text(gr._lblnumall));
		// The donated list also puts the newer gift first.
		assertNotNull(row(gr._clv, 0, "میز"));
		tap(row(gr._clv, 0, "حذف"));
		assertTrue(dialogText().contains("برای همیشه از لیست حذف خواهد شد"));
		answerYes();
		until("the deleted box", () -> dialogText().contains("حذف شد"));
		assertEquals(1, gr._clv._getsize());
		// Deleting from this list sets grantedHidden on the server record.
		assertEquals("1", server.gifts().get(1).get("grantedHidden"));
		// Each refresh shows the list in place of the last one.
		ViewGroup root = (ViewGroup) gr._root.getObject();
		int views = root.getChildCount();
		tap("بازخوانی");
		tap("بازخوانی");
		until("the list again", () -> gr._clv._getsize() == 1);
		// Two refreshes leave the root with as many children as before, so each refresh puts its
		// list in place of the old one instead of adding another.
		assertEquals(views, root.getChildCount());
	}

	@Test
	public void aFailedDonatedListSaysSo() throws Exception {
		b4xmainpage main = startSignedIn();
		gift("sara", "کتاب", "k.jpg", 1);
		pg_mybonos my = openMyGifts(main, 1);
		server.stop();
		tap(view(my._root.getObject(), "اهدا شده ها"));
		until("the failure box", () -> dialogText().contains("عدم ارتباط"));
		// After the failure box, the granteds page's _gif still has no initialized gifdrawable.
		assertFalse(main._pggranteds._gif._gifdrawable.IsInitialized());
	}
}
