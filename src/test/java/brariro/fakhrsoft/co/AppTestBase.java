package brariro.fakhrsoft.co;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.content.res.AssetFileDescriptor;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import brariroserver.GiftServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the server replacement and the app from main, and runs the main looper for the app's timers and replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected GiftServer server;
	protected ActivityController<main> controller;

	@Before
	public void startServer() throws Exception {
		server = GiftServer.start(Integer.getInteger("port", 0));
		System.setProperty("app.server", "http://127.0.0.1:" + server.port());
		// Each test is a new process: process globals run again (and enc() can run before the app starts).
		main._processglobalsrun = false;
		main.initializeProcessGlobals();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Launches main and lets the splash, the listing and the update check go through. */
	protected b4xmainpage startApp() {
		controller = Robolectric.buildActivity(main.class).setup();
		idle(3000);
		return page();
	}

	/** Writes a setting into the app's store (settings.dat) as the app does; call before startApp. */
	protected static void store(String key, Object value) throws Exception {
		keyvaluestore kvs = new keyvaluestore();
		kvs._initialize(null, RuntimeEnvironment.getApplication().getFilesDir().getPath(), "settings.dat");
		kvs._put(key, value);
	}

	/** Signs user in as the sign-in page does (mdl_init._saveusername); call before startApp. */
	protected static void signIn(String user) throws Exception {
		store("username", user);
		store("loginStatus", true);
	}

	protected b4xmainpage page() {
		return b4xpages._mainpage(controller.get().activityBA);
	}

	/** Runs the main looper for ms of its clock, giving background HTTP real time too. */
	protected void idle(long ms) {
		for (long t = 0; t < ms; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			pause();
		}
	}

	protected void until(String what, BooleanSupplier done) {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (done.getAsBoolean()) return;
			pause();
		}
		fail("timed out waiting for " + what);
	}

	private static void pause() {
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	protected void click(AbsObjectWrapper<?> view) {
		((View) view.getObject()).performClick();
		idle(500);
	}

	/** Taps the shown view with this text (topmost first), or its nearest clickable parent, as a finger would. */
	protected void tap(String text) {
		View v = find(controller.get().findViewById(android.R.id.content), text);
		while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
		if (v == null) fail("nothing to tap shows " + text);
		v.performClick();
		idle(500);
	}

	/** The shown view under v with this text, topmost first, or null. */
	protected static View find(View v, String text) {
		if (!v.isShown()) return null;
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
		if (v instanceof ViewGroup)
			for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) return f;
			}
		return null;
	}

	protected static String text(AbsObjectWrapper<?> view) {
		return ((TextView) view.getObject()).getText().toString();
	}

	protected static String enc(String s) throws Exception {
		mdl_encrypt._process_globals(); // the key, also before main has run
		return mdl_encrypt._enc(null, s);
	}

	/** The text of the latest dialog, or "" when none shows. */
	protected static String dialogText() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (d == null || !d.isShowing()) return "";
		return String.valueOf(shadowOf(d).getMessage());
	}

	protected void answer(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		idle(500);
	}

	protected void answerYes() {
		answer(DialogInterface.BUTTON_POSITIVE);
	}

	/** The MediaPlayers the app made since registerSound. */
	protected final java.util.List<ShadowMediaPlayer> players = new java.util.ArrayList<>();
	private DataSource sound;

	/** Registers msg_recieved.mp3 with Robolectric's MediaPlayer (the host's part) and records the players made. */
	protected void registerSound() throws Exception {
		try (AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getAssets().openFd("msg_recieved.mp3")) {
			sound = DataSource.toDataSource(fd);
		}
		ShadowMediaPlayer.addMediaInfo(sound, new ShadowMediaPlayer.MediaInfo(60_000, 0));
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(shadow));
	}

	/** How many of those players play the sound. */
	protected int soundsPlayed() {
		int n = 0;
		for (ShadowMediaPlayer m : players)
			if (sound.equals(m.getDataSource()) && m.getState() == ShadowMediaPlayer.State.STARTED) n++;
		return n;
	}
}
