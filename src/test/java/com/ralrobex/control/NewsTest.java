/*
 * Checks the news tab, where the main screen opens: three columns list their feeds, the column
 * bar's marker animates, and the picture column's row pictures load, stay right when a row is
 * recycled, and refresh brings back the same rows.
 */
package com.ralrobex.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.ralrobex.control.ui.MainActivity;
import com.ralrobex.control.ui.R;

import java.util.Arrays;

import org.junit.Test;

public class NewsTest extends AppTestBase {

	@Test
	public void columnsShowTheirFeedsAndRefreshReloads() throws Exception {
		MainActivity main = openMain();
		ListView list = main.findViewById(R.id.news_list);
		assertEquals(Arrays.asList("全国冬季供暖全面启动|新华社", "高铁新线今日开通运营|人民日报", "多地迎来今冬首场降雪|中国新闻网"),
				rows(list));
		column(main, R.id.tab_news, 1);
		assertEquals(Arrays.asList("你怎么看延迟退休", "城市养老服务怎么办"), rows(list));
		// Switching columns starts an animation on the slide bar.
		assertTrue(main.findViewById(R.id.news_column_slide_bar).getAnimation() != null);
		column(main, R.id.tab_news, 2);
		assertEquals(Arrays.asList("雪后故宫", "冬日长城"), rows(list));
		assertEquals(40, picture(list.getChildAt(0), R.id.image_list_item_source).getWidth());
		refreshAndRecycleTheFirstRow(main, list, R.id.image_list_item_source);
		assertEquals(2, rows(list).size());
		assertEquals(View.VISIBLE, main.findViewById(R.id.top_refresh).getVisibility());
	}
}
