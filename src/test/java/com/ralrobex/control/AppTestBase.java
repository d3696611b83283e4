package com.ralrobex.control;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrobex.control.db.DBUtil;
import com.ralrobex.control.db.MySQLiteOpenHelper;
import com.ralrobex.control.service.ClientController;
import com.ralrobex.control.ui.MainActivity;
import com.ralrobex.control.ui.R;
import com.ralrobex.control.ui.Welcome;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;

import standin.FeedServer;
import standin.PcServer;

/**
 * Runs the app under Robolectric against the stand-ins of stubs/server, which it starts once per
 * JVM: the feed server (the JVM's HTTP proxy) and the PC.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	public static final int FEED_PORT = Integer.getInteger("feed.port", 18080);
	public static final int PC_PORT = Integer.getInteger("pc.port", 18090);

	/** What the PC stand-in printed during this test. */
	protected ByteArrayOutputStream pcOut = new ByteArrayOutputStream();
	private PrintStream stdout;

	@Before
	public void setUpApp() throws Exception {
		synchronized (System.class) {
			if (System.getProperty("standins.up") == null) {
				FeedServer.start(FEED_PORT, new File("stubs/feed"));
				PcServer.start(PC_PORT);
				System.setProperty("standins.up", "true");
			}
		}
		// the controller is a singleton that would outlive the test's activities
		java.lang.reflect.Field field = ClientController.class.getDeclaredField("controller");
		field.setAccessible(true);
		field.set(null, null);
		// a phone has an accelerometer, and the adapters look for it when they are made
		shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		stdout = System.out;
		System.setOut(new PrintStream(pcOut, true, "UTF-8"));
	}

	@After
	public void restoreOut() {
		System.setOut(stdout);
	}

	/** Lets the main looper and the background tasks run until the condition holds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Starts Welcome as the launcher does and waits until its load is done. */
	protected static Welcome launch() {
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		waitFor(() -> welcome.isFinishing() || ShadowDialog.getLatestDialog() != null);
		return welcome;
	}

	/** Starts the activity that from started, as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("no activity started", intent != null
				&& type.getName().equals(intent.getComponent().getClassName()));
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Launches the app once the guide was seen: the main screen with the hot news. */
	protected static MainActivity openMain() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("GUIDE", false).commit();
		MainActivity main = follow(launch(), MainActivity.class).get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Stores the PC's address as the settings tab does, for the next launch. */
	protected static void savePcAddress(int port) {
		DBUtil.saveIpAndPort("127.0.0.1", port,
				new MySQLiteOpenHelper(RuntimeEnvironment.getApplication()).getWritableDatabase());
	}

	/** Taps tab i of the main screen and waits until its load is done. */
	protected static void tab(MainActivity main, int i) {
		main.getTabs().getTabWidget().getChildTabViewAt(i).performClick();
		waitFor(() -> main.getLoadingBar().getVisibility() == View.GONE);
	}

	/** Taps column i of a tab's column bar and waits until its load is done. */
	protected static void column(MainActivity main, int tabId, int i) {
		ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(tabId)).getChildAt(0);
		bar.getChildAt(i).performClick();
		waitFor(() -> main.getLoadingBar().getVisibility() == View.GONE);
	}

	/** A sideways swipe of 150 px over a row. */
	protected static void swipe(View row) {
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 160, 12, 0));
	}

	/** The texts of the rows that a list shows, each row's texts joined by "|". */
	public static List<String> rows(ListView list) {
		shadowOf(Looper.getMainLooper()).idle();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(texts(list.getChildAt(i)));
		}
		return rows;
	}

	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder text = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String t = texts(((ViewGroup) view).getChildAt(i));
				if (!t.isEmpty()) {
					text.append(text.length() > 0 ? "|" : "").append(t);
				}
			}
		}
		return text.toString();
	}

	/** Waits until the picture of a row's image view has loaded, and returns it. */
	protected static Bitmap picture(View row, int id) {
		ImageView view = row.findViewById(id);
		waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/**
	 * Refreshes the tab with the background tasks held. The list's first row is then bound to
	 * position 1 before any picture came; that download ends first, the row's earlier one for
	 * position 0 after it. The row must still show position 1's picture.
	 */
	protected static void refreshAndRecycleTheFirstRow(MainActivity main, ListView list, int id) {
		List<Runnable> tasks = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		main.findViewById(R.id.top_refresh).performClick();
		tasks.remove(0).run();
		rows(list);
		View row = list.getChildAt(0);
		((BaseAdapter) list.getAdapter()).getView(1, row, list);
		tasks.remove(tasks.size() - 1).run();
		Bitmap shown = picture(row, id);
		tasks.forEach(Runnable::run);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(shown, picture(row, id));
		ShadowPausedAsyncTask.overrideExecutor(null);
	}

	protected static String title(MainActivity main) {
		return main.getTopMainTextView().getText().toString();
	}

	public static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Presses a button of the dialog shown last. */
	protected static void press(int button) {
		dialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String title(AlertDialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	public static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}
}
