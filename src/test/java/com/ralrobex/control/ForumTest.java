/*
 * Walks the forum tab, index 2, down its board tree and back: root boards, a board's sub-boards, a
 * sub-board's threads, then two back presses that bring back each earlier list, its title and the
 * root's buttons.
 */
package com.ralrobex.control;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.ralrobex.control.ui.MainActivity;
import com.ralrobex.control.ui.R;

import java.util.Arrays;

import org.junit.Test;

public class ForumTest extends AppTestBase {

	@Test
	public void boardsSubBoardsThreadsAndBackToTheRoot() throws Exception {
		MainActivity main = openMain();
		tab(main, 2);
		ListView list = main.findViewById(R.id.forum_list);
		assertEquals(Arrays.asList("时政论坛", "社会论坛", "建言献策"), rows(list));
		assertEquals(View.VISIBLE, main.findViewById(R.id.top_refresh).getVisibility());
		list.getChildAt(0).performClick();
		assertEquals(Arrays.asList("国内时政", "国际时政"), rows(list));
		assertEquals("时政论坛", title(main));
		list.getChildAt(0).performClick();
		// Thread rows show subject, replied state and content, in that order.
		assertEquals(Arrays.asList("关于基层减负的看法|已回复|基层减负要落到实处。", "乡村振兴话题讨论|未回复|乡村振兴需要人才。"),
				rows(list));
		main.findViewById(R.id.top_back).performClick();
		assertEquals(Arrays.asList("国内时政", "国际时政"), rows(list));
		assertEquals("时政论坛", title(main));
		main.findViewById(R.id.top_back).performClick();
		assertEquals(Arrays.asList("时政论坛", "社会论坛", "建言献策"), rows(list));
		assertEquals("论坛", title(main));
		// At the root the back button is hidden and refresh is shown again.
		assertEquals(View.GONE, main.findViewById(R.id.top_back).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.top_refresh).getVisibility());
		// a board without sub-boards shows its threads, long texts cut at 150 characters
		list.getChildAt(2).performClick();
		// Twenty copies of an eleven-character phrase make 220 characters, so the expected content
		// is only the first 150 of them.
		String text = new String(new char[20]).replace("\0", "建议完善城市公共交通，");
		assertEquals(Arrays.asList("公交线路调整建议|已回复|" + text.substring(0, 150), "小区停车难|未回复|希望增加停车位。"),
				rows(list));
	}
}
