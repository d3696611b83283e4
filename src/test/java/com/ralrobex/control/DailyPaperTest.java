/*
 * Checks the daily-paper tab, index 1: the page list, a tapped page's articles with the title bar
 * and back button following, and page and article pictures that load and stay right when a row is
 * recycled.
 */
package com.ralrobex.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;

import com.ralrobex.control.ui.MainActivity;
import com.ralrobex.control.ui.R;

import java.util.Arrays;

import org.junit.Test;

public class DailyPaperTest extends AppTestBase {

	@Test
	public void pagesThenArticlesOfTheTappedPageThenBack() throws Exception {
		MainActivity main = openMain();
		tab(main, 1);
		ListView list = main.findViewById(R.id.peopledaily_list);
		assertEquals(Arrays.asList("2026-12-16|第1版|共2篇|要闻", "2026-12-16|第2版|共1篇|经济"), rows(list));
		list.getChildAt(1).performClick();
		// The title becomes the tapped page's date and page label joined by two spaces.
		assertEquals("2026-12-16  第2版", title(main));
		assertEquals(Arrays.asList("前十一月外贸保持增长|2026-12-16|人民日报"), rows(list));
		assertEquals(View.VISIBLE, main.findViewById(R.id.top_pd).getVisibility());
		main.findViewById(R.id.top_pd).performClick();
		// The button at top_pd leads back to the two-row page list and the tab's own title.
		assertEquals(2, rows(list).size());
		assertEquals("日报", title(main));
	}

	@Test
	public void pagePicturesAndArticlePicturesLoad() throws Exception {
		MainActivity main = openMain();
		tab(main, 1);
		ListView list = main.findViewById(R.id.peopledaily_list);
		// Both the page picture and the news picture are waited for, since they arrive from
		// background downloads.
		assertEquals(40, picture(list.getChildAt(0), R.id.pdn_page_list_item_image).getWidth());
		refreshAndRecycleTheFirstRow(main, list, R.id.pdn_page_list_item_image);
		list.getChildAt(0).performClick();
		rows(list);
		assertNotNull(picture(list.getChildAt(0), R.id.pdn_news_list_image));
	}
}
