/*
 * Checks the blog tab, index 3: each of its four columns lists the rows of its own feed, and the
 * first talk-message row and the first live row load their pictures.
 */
package com.ralrobex.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.ralrobex.control.ui.MainActivity;
import com.ralrobex.control.ui.R;

import java.util.Arrays;

import org.junit.Test;

public class BlogTest extends AppTestBase {

	@Test
	public void fourColumnsShowTheirFeedsWithPictures() throws Exception {
		MainActivity main = openMain();
		tab(main, 3);
		ListView list = main.findViewById(R.id.blog_list);
		// Each row is its visible texts joined by "|", so a talk-message row reads title, time and
		// memo in that order.
		assertEquals(Arrays.asList("专家谈冬季健康|2026-12-16 10:00|冬季如何预防流感", "代表谈就业|2026-12-15 15:00|稳就业的新举措"),
				rows(list));
		picture(list.getChildAt(0), R.id.blog_talk_msg_image);
		column(main, R.id.tab_blog, 1);
		assertEquals(Arrays.asList("摄影爱好者|分享冬日美景|1280", "读书会|每周一书|640"), rows(list));
		column(main, R.id.tab_blog, 2);
		assertEquals(Arrays.asList("跨年晚会投票|选出你最喜爱的节目", "冬季运动征集|晒出你的运动照片"), rows(list));
		column(main, R.id.tab_blog, 3);
		assertEquals(Arrays.asList("现场记者|发布会现场座无虚席|10:05|文字直播", "网友|发言人回答提问|10:20|文字直播"), rows(list));
		// A width above zero shows that a real bitmap was decoded, not just that some drawable was
		// set.
		assertTrue(picture(list.getChildAt(0), R.id.article_content_image).getWidth() > 0);
	}
}
