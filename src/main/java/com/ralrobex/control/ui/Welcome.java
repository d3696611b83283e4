/*
 * Splash screen that loads the IP and port and runs the controller's welcome step on a background
 * thread, then routes on the UI thread. It shows an error dialog when NET is false. It shows an
 * empty-data dialog when HOT_CHANNEL is missing or NULL is true after getHotNewsList. Otherwise it
 * closes the database and opens the help screen or MainActivity, depending on GUIDE, then
 * finishes.
 */
package com.ralrobex.control.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.mobclick.android.MobclickAgent;
import com.ralrobex.control.service.ClientContext;
import com.ralrobex.control.service.ClientController;

public class Welcome extends Activity {

	private ClientContext clientContext;
	private ClientController controller;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		
		init();
	}

	private void init() {
		controller = ClientController.getController(Welcome.this);
		clientContext = controller.getClientContext();
		
		new AsyncTask<String, Void, Object>() {

			@Override
			protected Object doInBackground(String... params) {

				// 获取Ip和端口号
				controller.getIpAndPort();
				
				controller.welcome();
				
				// NET is handed over as the task result and unboxed in onPostExecute, so it must
				// be a non-null Boolean.
				return clientContext.getBusinessData("NET");
			}

			@Override
			protected void onPostExecute(Object result) {
				boolean flag = (Boolean) result;
				// 如果返回true则为网络良好，否则弹窗
				if (flag) {
					// 如果获取的首页数据HotChannel为空
					if (clientContext.getBusinessData("HOT_CHANNEL") == null) {
						controller.createNullDialog();
					}//首页数据HotChannel不为空，可进入下一界面
					else {
						// This runs on the UI thread, and NULL must be a non-null Boolean by the
						// time it is unboxed below.
						controller.getHotNewsList();
						if (!(Boolean) clientContext.getBusinessData("NULL")) {

							controller.closeDB();
							
							controller.getSP();
							
							boolean f = (Boolean) clientContext.getBusinessData("GUIDE");
							if (f) {
								Intent intent = new Intent(Welcome.this, HelpActivity.class);
								startActivity(intent);
							} else {
								Intent intent = new Intent(Welcome.this, MainActivity.class);
								startActivity(intent);
							}
							finish();
						} else {
							controller.createNullDialog();
						}
						
					}
				} else {
					// 网络环境不好，弹窗提示
					controller.createNetErrorDialog();
				}
			}
		}.execute("");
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
