/*
 * Drives MainActivity's lists with swipes, clicks, long presses and simulated shakes, then checks
 * what pcOut has gathered, the dialog's title and message, and each row's back and notion marks.
 * The address saved before openMain decides what happens. With no address, a settings dialog
 * appears. With a port nothing answers, or with a server that reads the request and never replies,
 * the same network error appears. Each test builds its own activity.
 */
package com.ralrobex.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ralrobex.control.ui.MainActivity;
import com.ralrobex.control.ui.R;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensorManager;

public class RemoteControlTest extends AppTestBase {

	/**
	 * The order matters: the long press closes the page the swipe opened, and the shake acts on
	 * whichever row was clicked last.
	 */
	@Test
	public void swipeOpensLongPressClosesAndTapThenShakeOpens() throws Exception {
		savePcAddress(PC_PORT);
		MainActivity main = openMain();
		ListView list = main.findViewById(R.id.news_list);
		View row = list.getChildAt(0);
		swipe(row);
		assertTrue(pcOut.toString().contains("OPEN http://news.example/n/101.html"));
		assertEquals("成功", title(dialog()));
		assertEquals("命令已发送,成功打开网页", message(dialog()));
		assertEquals(View.VISIBLE, row.findViewById(R.id.news_list_item_back).getVisibility());
		row.performLongClick();
		assertTrue(pcOut.toString().contains("CLOSE http://news.example/n/101.html"));
		assertEquals("命令已发送，该网页已关闭", message(dialog()));
		assertEquals(View.GONE, row.findViewById(R.id.news_list_item_back).getVisibility());
		View second = list.getChildAt(1);
		second.performClick();
		assertEquals(View.VISIBLE, second.findViewById(R.id.news_list_item_notion).getVisibility());
		shake();
		assertTrue(pcOut.toString().contains("OPEN http://news.example/n/102.html"));
		assertEquals(View.VISIBLE, second.findViewById(R.id.news_list_item_back).getVisibility());
		View third = list.getChildAt(2);
		third.performClick();
		second.performClick();
		// Clicking the second row after the third leaves the third row's notion mark hidden, so
		// the notion mark moved back rather than being shared.
		assertEquals(View.GONE, third.findViewById(R.id.news_list_item_notion).getVisibility());
		shake();
		// With the second row clicked last and its page already open, this shake sends no OPEN for
		// the third row's link.
		assertFalse(pcOut.toString().contains("OPEN http://news.example/n/103.html"));
	}

	/**
	 * Goes through tabs 1 to 3, swiping one row on each list; the clicks before the swipes do not
	 * change which link the swipe sends.
	 */
	@Test
	public void articlesThreadsAndBlogRowsSendTheirLinks() throws Exception {
		savePcAddress(PC_PORT);
		MainActivity main = openMain();
		tab(main, 1);
		ListView daily = main.findViewById(R.id.peopledaily_list);
		daily.getChildAt(0).performClick();
		swipeOpens(daily, 0, "http://paper.news.example/a/401.html");
		tab(main, 2);
		ListView forum = main.findViewById(R.id.forum_list);
		forum.getChildAt(2).performClick();
		swipeOpens(forum, 0, "http://liuyan.ralrobex.com.cn/viewthread.php?tid=5003");
		tab(main, 3);
		ListView blog = main.findViewById(R.id.blog_list);
		swipeOpens(blog, 1, "http://t.news.example/talk/2.html");
		assertEquals(View.VISIBLE, blog.getChildAt(1).findViewById(R.id.blog_msg_item_back).getVisibility());
	}

	/**
	 * No savePcAddress here, so the swipe finds no stored address; the settings dialog's positive
	 * button switches to tab 4.
	 */
	@Test
	public void noAddressAsksForTheSettings() throws Exception {
		MainActivity main = openMain();
		swipe(((ListView) main.findViewById(R.id.news_list)).getChildAt(0));
		assertEquals("设置", title(dialog()));
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(4, main.getTabs().getCurrentTab());
	}

	@Test
	public void anUnreachableOrSilentPcShowsTheNetworkError() throws Exception {
		// The assertions expect a failed connection on this port, seven above PC_PORT.
		savePcAddress(PC_PORT + 7);
		MainActivity main = openMain();
		View row = ((ListView) main.findViewById(R.id.news_list)).getChildAt(0);
		swipe(row);
		assertEquals("错误", title(dialog()));
		assertEquals("网络错误，请检查服务器地址和端口号，或服务器未开启", message(dialog()));
		assertEquals(View.GONE, row.findViewById(R.id.news_list_item_back).getVisibility());
		press(AlertDialog.BUTTON_POSITIVE);
		// Port 0 lets the system pick a free port, which is read back with getLocalPort and typed
		// into the settings field.
		try (ServerSocket pc = new ServerSocket(0)) {
			// takes the request, then holds the connection for 8 s without a reply
			new Thread(() -> {
				try (Socket socket = pc.accept()) {
					DataInputStream in = new DataInputStream(socket.getInputStream());
					// The packet's first four bytes are its total size, little-endian, and readInt
					// reads big-endian, so reverseBytes restores it. For example, bytes 20 00 00
					// 00 read as 0x20000000, reverse to 32, and 28 more bytes are read.
					in.readFully(new byte[Integer.reverseBytes(in.readInt()) - 4]);
					// Holding the connection without a reply must produce the same network error
					// as a refused connection, and the error dialog must still be showing.
					Thread.sleep(8000);
				} catch (Exception e) {
				}
			}).start();
			tab(main, 4);
			((EditText) main.findViewById(R.id.input_port)).setText(String.valueOf(pc.getLocalPort()));
			tab(main, 0);
			swipe(row);
			assertTrue(dialog().isShowing());
			assertEquals("网络错误，请检查服务器地址和端口号，或服务器未开启", message(dialog()));
		}
	}

	/**
	 * Fills the list's rows, swipes the given row, and asserts that pcOut holds "OPEN " followed
	 * by the link.
	 */
	private void swipeOpens(ListView list, int row, String link) {
		rows(list);
		swipe(list.getChildAt(row));
		assertTrue(pcOut.toString().contains("OPEN " + link));
	}

	/** Two accelerometer readings far apart, just over 100 ms between them. */
	private static void shake() throws InterruptedException {
		SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		ShadowSensorManager sensors = shadowOf(manager);
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 1, 1, 1 }).build());
		// The 120 ms pause puts the two readings more than 100 ms apart; the values 1 and 30 on
		// every axis make them far apart.
		Thread.sleep(120);
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 30, 30, 30 }).build());
	}
}
