/*
 * Works below the screens. It calls DBUtil directly on a fresh database, and calls
 * ClientServiceImpl with a bare ClientContext whose business data (FID, NEWS_DATE, NEWS_PAGENUM)
 * the service reads and whose RESULT it writes. It checks the reply code from a local socket
 * server against the dialog and the opened mark. It also walks the forum after a refresh.
 */
package com.ralrobex.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;

import com.ralrobex.control.db.DBUtil;
import com.ralrobex.control.db.MySQLiteOpenHelper;
import com.ralrobex.control.exception.CommonException;
import com.ralrobex.control.service.ClientContext;
import com.ralrobex.control.service.ClientServiceImpl;
import com.ralrobex.control.ui.MainActivity;
import com.ralrobex.control.ui.R;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules under the jobs: the stored address, the service's errors, the PC's reply codes. */
public class ServiceRulesTest extends AppTestBase {

	@Test
	public void theAddressIsReplacedAndAnEmptyIpClearsIt() throws Exception {
		SQLiteDatabase db = new MySQLiteOpenHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		assertEquals(Arrays.asList(), DBUtil.getIpAndPort(db));
		// A second save replaces the first: getIpAndPort then returns only the latest pair, as IP
		// followed by port.
		assertEquals(0, DBUtil.saveIpAndPort("10.0.0.1", 1, db));
		assertEquals(0, DBUtil.saveIpAndPort("127.0.0.1", 2, db));
		assertEquals(Arrays.asList("127.0.0.1", 2), DBUtil.getIpAndPort(db));
		// An empty IP makes the save return -1 and clears the stored pair instead of keeping the
		// old one.
		assertEquals(-1, DBUtil.saveIpAndPort("", 3, db));
		assertEquals(Arrays.asList(), DBUtil.getIpAndPort(db));
		try {
			new ClientServiceImpl(new ClientContext()).setIpAndPort();
			fail("an address without IP and port");
		} catch (CommonException e) {
			// The expected detail keeps its leading space.
			assertEquals(" IP或端口输入错误", e.getErrorMessage().getErrorDetail());
		}
	}

	@Test
	public void emptyFeedsAreErrorsButABoardWithoutSubBoardsIsNot() throws Exception {
		ClientContext context = new ClientContext();
		ClientServiceImpl service = new ClientServiceImpl(context);
		try {
			// On an empty context the news request fails with the title 错误 instead of returning an
			// empty list.
			service.getHotNewsList();
			fail("news before the channel list");
		} catch (CommonException e) {
			assertEquals("错误", e.getErrorMessage().getErrorTitle());
		}
		context.addBusinessData("FID", "3");
		// Neither board throws: FID 3 sets RESULT to 1 and FID 1 sets it to 0, so a board with no
		// sub-boards is a normal result.
		service.getForumBoardsList();
		assertEquals(1, context.getBusinessData("RESULT"));
		context.addBusinessData("FID", "1");
		service.getForumBoardsList();
		assertEquals(0, context.getBusinessData("RESULT"));
		try {
			// FID is still 1 here, and listing that board's threads throws the network detail.
			service.getForumMessageList();
			fail("a board without threads");
		} catch (CommonException e) {
			assertEquals("网络异常无法取到数据，请稍后再试", e.getErrorMessage().getErrorDetail());
		}
		context.addBusinessData("NEWS_DATE", "2026-12-16");
		context.addBusinessData("NEWS_PAGENUM", "9");
		try {
			// Page 9 of that date has no articles, and that is reported as an error with the title
			// 错误.
			service.getPeopleDailyNewsList();
			fail("a page without articles");
		} catch (CommonException e) {
			assertEquals("错误", e.getErrorMessage().getErrorTitle());
		}
	}

	@Test
	public void eachReplyCodePicksItsDialogAndTheOpenedMark() throws Exception {
		// A one-element array lets the server thread's lambda read each new code that the loop
		// stores, which a plain local could not, since captured locals must be effectively final.
		int[] code = new int[1];
		try (ServerSocket pc = new ServerSocket(0)) {
			new Thread(() -> {
				while (true) {
					try (Socket socket = pc.accept()) {
						DataInputStream in = new DataInputStream(socket.getInputStream());
						in.readFully(new byte[Integer.reverseBytes(in.readInt()) - 4]);
						// A ten-byte reply: size 10 as a little-endian int, a two-byte code, and a
						// message length of 0. Code 4, for example, sends 10,0,0,0,4,0,0,0,0,0.
						socket.getOutputStream().write(new byte[] { 10, 0, 0, 0, (byte) code[0], 0, 0, 0, 0, 0 });
					} catch (IOException e) {
						// Closing the server socket at the end of the try block makes accept
						// throw, which ends this thread.
						return;
					}
				}
			}).start();
			savePcAddress(pc.getLocalPort());
			MainActivity main = openMain();
			View row = ((ListView) main.findViewById(R.id.news_list)).getChildAt(0);
			// Both tables are indexed by code. The entries for 0, 2 and 5 are never read, because
			// the loop uses only 1, 3, 4, 6 and 7. For example, code 4 expects 网页打开不成功 with the
			// back mark VISIBLE.
			String[] messages = { "", "命令错误", "", "命令已发送,成功打开网页", "网页打开不成功", "",
					"命令已发送，该网页已关闭", "请求地址非人民网网页" };
			int[] marks = { 0, View.GONE, 0, View.VISIBLE, View.VISIBLE, 0, View.GONE, View.GONE };
			for (int c : new int[] { 1, 3, 4, 6, 7 }) {
				code[0] = c;
				swipe(row);
				assertEquals(messages[c], message(dialog()));
				assertEquals(marks[c], row.findViewById(R.id.news_list_item_back).getVisibility());
			}
		}
	}

	/**
	 * Refreshes the forum tab, goes down two levels through row 0 each time, and then presses back
	 * once. The list must show the two boards one level up, and back must stay visible.
	 */
	@Test
	public void afterARefreshAtTheRootBackStillGoesUpOneLevel() throws Exception {
		MainActivity main = openMain();
		tab(main, 2);
		main.findViewById(R.id.top_refresh).performClick();
		waitFor(() -> main.getLoadingBar().getVisibility() == View.GONE);
		ListView list = main.findViewById(R.id.forum_list);
		list.getChildAt(0).performClick();
		rows(list);
		list.getChildAt(0).performClick();
		rows(list);
		main.findViewById(R.id.top_back).performClick();
		assertEquals(Arrays.asList("国内时政", "国际时政"), rows(list));
		assertTrue(main.findViewById(R.id.top_back).getVisibility() == View.VISIBLE);
	}
}
