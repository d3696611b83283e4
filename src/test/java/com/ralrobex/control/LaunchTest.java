/*
 * Covers app start: a fresh install goes from Welcome to the guide and on to the main screen,
 * later launches skip the guide, back on the guide also reaches the main screen, the guide opened
 * from settings only closes, and a missing network or an empty feed keeps Welcome open with a
 * dialog.
 */
package com.ralrobex.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import com.sun.net.httpserver.HttpServer;
import com.ralrobex.control.ui.HelpActivity;
import com.ralrobex.control.ui.MainActivity;
import com.ralrobex.control.ui.R;
import com.ralrobex.control.ui.Welcome;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.FeedServer;

public class LaunchTest extends AppTestBase {

	@Test
	public void freshInstallOpensTheGuideThenTheMainScreenAndNextLaunchSkipsTheGuide() throws Exception {
		Welcome welcome = launch();
		assertTrue(welcome.isFinishing());
		HelpActivity help = follow(welcome, HelpActivity.class).get();
		help.findViewById(R.id.set_help_image).performClick();
		assertTrue(help.isFinishing());
		MainActivity main = follow(help, MainActivity.class).get();
		// The first hot-news row shows that the main screen loaded its feed after the guide.
		assertEquals("全国冬季供暖全面启动|新华社", rows(main.findViewById(R.id.news_list)).get(0));
		// follow asserts that the next activity is MainActivity, so a second launch that opened
		// the guide again fails here.
		follow(launch(), MainActivity.class);
	}

	@Test
	public void backOnTheGuideAlsoOpensTheMainScreen() throws Exception {
		HelpActivity help = follow(launch(), HelpActivity.class).get();
		help.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		follow(help, MainActivity.class);
	}

	@Test
	public void guideFromTheSettingsTabJustCloses() throws Exception {
		MainActivity main = openMain();
		tab(main, 4);
		main.findViewById(R.id.top_help).performClick();
		HelpActivity help = follow(main, HelpActivity.class).get();
		help.findViewById(R.id.set_help_image).performClick();
		assertTrue(help.isFinishing());
		// Unlike the first-run guide, this one starts no activity when it closes.
		assertNull(shadowOf(help).getNextStartedActivity());
	}

	@Test
	public void noNetworkShowsTheNetworkErrorDialog() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Welcome welcome = launch();
		assertEquals("网络错误", title(dialog()));
		// Welcome stays open behind the dialog instead of moving on.
		assertFalse(welcome.isFinishing());
	}

	@Test
	public void emptyChannelFeedShowsTheNoDataDialog() throws Exception {
		HttpServer empty = FeedServer.start(FEED_PORT + 5, Files.createTempDirectory("empty").toFile());
		String proxy = System.getProperty("http.proxyPort");
		// Points the JVM's HTTP proxy at a server built on an empty directory; the finally block
		// puts the old port back and stops that server even when an assertion fails.
		System.setProperty("http.proxyPort", String.valueOf(FEED_PORT + 5));
		try {
			Welcome welcome = launch();
			assertEquals("错误", title(dialog()));
			assertEquals("网络异常无法取到数据，请稍后再试", message(dialog()));
			assertFalse(welcome.isFinishing());
		} finally {
			System.setProperty("http.proxyPort", proxy);
			empty.stop(0);
		}
	}
}
