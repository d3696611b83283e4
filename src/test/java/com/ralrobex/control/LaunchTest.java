package com.ralrobex.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrobex.control.ui.HelpActivity;
import com.ralrobex.control.ui.Welcome;

import org.junit.Test;

public class LaunchTest extends AppTestBase {

	@Test
	public void freshInstallOpensTheGuide() throws Exception {
		Welcome welcome = launch();
		assertTrue(welcome.isFinishing());
		HelpActivity help = follow(welcome, HelpActivity.class).get();
		assertEquals(null, dialog());
	}
}
