package com.ralrobex.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
		assertEquals("2026-12-16  第2版", ((TextView) main.findViewById(R.id.top_main_text)).getText().toString());
		assertEquals(Arrays.asList("前十一月外贸保持增长|2026-12-16|人民日报"), rows(list));
		assertEquals(View.VISIBLE, main.findViewById(R.id.top_pd).getVisibility());
		main.findViewById(R.id.top_pd).performClick();
		assertEquals(2, rows(list).size());
		assertEquals("日报", ((TextView) main.findViewById(R.id.top_main_text)).getText().toString());
	}

	@Test
	public void pagePicturesAndArticlePicturesLoad() throws Exception {
		MainActivity main = openMain();
		tab(main, 1);
		ListView list = main.findViewById(R.id.peopledaily_list);
		ImageView page = list.getChildAt(0).findViewById(R.id.pdn_page_list_item_image);
		waitFor(() -> page.getDrawable() instanceof BitmapDrawable);
		assertEquals(40, ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth());
		list.getChildAt(0).performClick();
		rows(list);
		ImageView article = list.getChildAt(0).findViewById(R.id.pdn_news_list_image);
		waitFor(() -> article.getDrawable() instanceof BitmapDrawable);
		assertNotNull(((BitmapDrawable) article.getDrawable()).getBitmap());
	}
}
