package brariro.fakhrsoft.co;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the server replacement on a loopback port, the app from main, the main
 * looper run for the splash, the update check and the listing; then the main page's visible texts are
 * printed and a screenshot is written to target/screenshot.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		System.out.println("server: http://127.0.0.1:" + server.port() + "/ (moderator: /admin/...)");
		startApp();
		idle(3000);
		View root = controller.get().findViewById(android.R.id.content);
		System.out.println("page: " + b4xpages.currentPageId());
		print(root);
		String dialog = dialogText();
		if (!dialog.isEmpty()) System.out.println("dialog: " + dialog);
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screenshot.png");
	}

	private static void print(View v) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
	}
}
