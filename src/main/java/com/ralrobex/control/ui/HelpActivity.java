/*
 * Shows a help screen that closes when its image is tapped or the back key is pressed. On closing,
 * it calls the controller's getSP and, when the GUIDE flag is true, calls setSP and opens
 * MainActivity before finishing. Analytics sessions are reported on resume and on pause.
 */
package com.ralrobex.control.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.mobclick.android.MobclickAgent;
import com.ralrobex.control.service.ClientContext;
import com.ralrobex.control.service.ClientController;

public class HelpActivity extends Activity implements View.OnClickListener {

	private ImageView setHelpImage;
	private ClientController controller;
	private ClientContext clientContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		controller = ClientController.getController(HelpActivity.this);
		clientContext = controller.getClientContext();
		
		init();
	}

	private void init() {
		setHelpImage = (ImageView) findViewById(R.id.set_help_image);
		setHelpImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == setHelpImage) {
			isIntent();
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isIntent();
			finish();
			// Returning true consumes the back key, so the default back handling does not also
			// run.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void isIntent() {
		
		controller.getSP();
		
		// GUIDE is unboxed directly after getSP, so by then it must be a non-null Boolean or a
		// NullPointerException is thrown.
		boolean flag = (Boolean) clientContext.getBusinessData("GUIDE");
		if (flag) {
			controller.setSP();
			Intent intent = new Intent(HelpActivity.this, MainActivity.class);
			startActivity(intent);
		}
	}
	
	@Override
    protected void onResume() {
    	super.onResume();
    	MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
    	super.onPause();
    	MobclickAgent.onPause(this);
    }
}
