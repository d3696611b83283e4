/*
 * Starts the feed and PC servers on AppTestBase's ports and resolves the launch intent from the
 * package manager. It builds that activity and waits until it finishes or a dialog appears. If it
 * started another activity, it builds that one too. The last activity's views are then printed and
 * drawn, with any showing dialog on top. The finally block stops both servers even when startup
 * throws.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrobex.control.AppTestBase;
import com.ralrobex.control.ui.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import standin.FeedServer;
import standin.PcServer;

/**
 * Starts the app as Android does, with the stand-ins of stubs/server up: the launcher activity
 * that the manifest names, then the activity it opens. Prints the screen it reached or the dialog
 * it shows, and saves a picture of it as target/screen.png. Not a test: run it with
 * mvn -q test -Dtest=StartApp [-Dfeed.data=FOLDER]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// An empty or absent feed.data falls back to stubs/feed.
		String data = System.getProperty("feed.data", "");
		HttpServer feed = FeedServer.start(AppTestBase.FEED_PORT, new File(data.isEmpty() ? "stubs/feed" : data));
		ServerSocket pc = PcServer.start(AppTestBase.PC_PORT);
		try {
			Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			Activity activity = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
			// A final copy for the lambda, since activity is reassigned below.
			Activity first = activity;
			AppTestBase.waitFor(() -> first.isFinishing() || ShadowDialog.getLatestDialog() != null);
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
				// Runs the work queued on the main looper, so the second activity's lists and
				// dialogs exist before they are read.
				shadowOf(Looper.getMainLooper()).idle();
			}
			show(activity, AppTestBase.dialog());
		} finally {
			feed.stop(0);
			pc.close();
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
		return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
	}

	private static void show(Activity activity, AlertDialog dialog) throws Exception {
		System.out.println("screen: " + activity.getClass().getSimpleName());
		TextView title = activity.findViewById(R.id.top_main_text);
		if (title != null) {
			System.out.println("title: " + title.getText());
		}
		ListView list = activity.findViewById(R.id.news_list);
		// A screen without news_list prints no rows.
		for (String row : list == null ? new ArrayList<String>() : AppTestBase.rows(list)) {
			System.out.println("row: " + row);
		}
		View root = activity.getWindow().getDecorView();
		// Android's createBitmap rejects a zero width or height, so a view that was never laid out
		// gets a 1×1 picture.
		Bitmap screen = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		root.draw(canvas);
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog: " + AppTestBase.title(dialog) + ": " + AppTestBase.message(dialog));
			View box = dialog.getWindow().getDecorView();
			// Centres the dialog: with a 480-wide screen and a 400-wide dialog, the offset is (480
			// − 400) / 2 = 40.
			canvas.translate((screen.getWidth() - box.getWidth()) / 2f, (screen.getHeight() - box.getHeight()) / 2f);
			box.draw(canvas);
		}
		// Creates target first so that opening screen.png does not fail on a missing folder.
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: target/screen.png");
	}
}
