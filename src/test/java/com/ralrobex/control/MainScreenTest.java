/*
 * Drives the main screen: the five tab indicators and how the title, refresh and help buttons and
 * the sliding marker follow each tab, the PC address saved from the settings tab, the close-all
 * command reaching the PC server, and the back key's exit prompt.
 */
package com.ralrobex.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.ralrobex.control.db.DBUtil;
import com.ralrobex.control.db.MySQLiteOpenHelper;
import com.ralrobex.control.ui.MainActivity;
import com.ralrobex.control.ui.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainScreenTest extends AppTestBase {

	@Test
	public void fiveTabsWithIconAndLabelAndTheTitleBarFollows() throws Exception {
		MainActivity main = openMain();
		TabWidget widget = main.getTabs().getTabWidget();
		List<String> labels = Arrays.asList("新闻", "日报", "论坛", "微博", "设置");
		assertEquals(5, widget.getTabCount());
		for (int i = 0; i < 5; i++) {
			ViewGroup indicator = (ViewGroup) widget.getChildTabViewAt(i);
			assertNotNull(((ImageView) indicator.getChildAt(0)).getDrawable());
			assertEquals(labels.get(i), ((TextView) indicator.getChildAt(1)).getText().toString());
		}
		// Indexed by tab; only the settings tab, index 4, hides refresh.
		int[] refresh = { View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE };
		// Ending on 0, where the screen opens, makes every step a switch from a different tab.
		for (int i : new int[] { 1, 2, 3, 4, 0 }) {
			tab(main, i);
			assertEquals(labels.get(i), title(main));
			assertEquals(refresh[i], main.findViewById(R.id.top_refresh).getVisibility());
			assertEquals(i == 4 ? View.VISIBLE : View.GONE, main.findViewById(R.id.top_help).getVisibility());
			// the marker has slid under the chosen tab
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
			assertEquals(widget.getChildTabViewAt(i).getLeft(), main.findViewById(R.id.tab_front_bg).getLeft());
		}
	}

	@Test
	public void settingsAreSavedOnLeavingAndFillTheFieldsAtTheNextLaunch() throws Exception {
		MainActivity main = openMain();
		tab(main, 4);
		((EditText) main.findViewById(R.id.input_ip)).setText("127.0.0.1");
		((EditText) main.findViewById(R.id.input_port)).setText(String.valueOf(PC_PORT));
		// Leaving the settings tab is what stores the fields, so this switch writes the address.
		tab(main, 0);
		assertEquals(Arrays.asList("127.0.0.1", PC_PORT), storedAddress());
		// A second openMain is a new launch, whose settings fields are filled from the stored
		// address.
		main = openMain();
		assertEquals("127.0.0.1", ((EditText) main.findViewById(R.id.input_ip)).getText().toString());
		assertEquals(String.valueOf(PC_PORT), ((EditText) main.findViewById(R.id.input_port)).getText().toString());
	}

	@Test
	public void anEmptyFieldSavesNothingAndAPortTooLongIsReported() throws Exception {
		// A stored address first, so each rejected input can be checked against it afterwards.
		savePcAddress(PC_PORT);
		MainActivity main = openMain();
		tab(main, 4);
		((EditText) main.findViewById(R.id.input_port)).setText("");
		// An empty port stores nothing; the same goes below for an empty IP with a valid port.
		tab(main, 0);
		tab(main, 4);
		((EditText) main.findViewById(R.id.input_port)).setText("1234");
		((EditText) main.findViewById(R.id.input_ip)).setText("");
		tab(main, 0);
		assertEquals(Arrays.asList("127.0.0.1", PC_PORT), storedAddress());
		tab(main, 4);
		((EditText) main.findViewById(R.id.input_ip)).setText("127.0.0.1");
		((EditText) main.findViewById(R.id.input_port)).setText("180900000000");
		tab(main, 0);
		assertEquals(" IP或端口输入错误", message(dialog()));
		assertEquals(Arrays.asList("127.0.0.1", PC_PORT), storedAddress());
	}

	@Test
	public void closeAllSendsAllCloseAndReports() throws Exception {
		savePcAddress(PC_PORT);
		MainActivity main = openMain();
		tab(main, 4);
		main.findViewById(R.id.close_all).performClick();
		assertEquals("全部网页已关闭", message(dialog()));
		// pcOut captures what the PC server printed, so this proves the command reached it.
		assertTrue(pcOut.toString().contains("ALLCLOSE"));
	}

	@Test
	public void backAsksBeforeExitingAndCancelStays() throws Exception {
		MainActivity main = openMain();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("退出", title(dialog()));
		// The negative button keeps the activity open; a second back press followed by the
		// positive button finishes it.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	/**
	 * Reads the stored IP and port as a two-item list through a new database helper.
	 */
	private static List<Object> storedAddress() {
		return DBUtil.getIpAndPort(new MySQLiteOpenHelper(RuntimeEnvironment.getApplication()).getReadableDatabase());
	}
}
