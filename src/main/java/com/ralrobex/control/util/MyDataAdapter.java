/*
 * Binds a list of maps to ListView rows and turns gestures on a row into commands for a
 * ClientController. Each row keeps its child views in a View[] tag: the mapped views, then a
 * foreground overlay and a back view. A tap on an idle row shows the overlay and starts listening
 * to the accelerometer. A shake after that tap, a horizontal swipe or a long press writes
 * position, URL and command into the ClientContext and sends them, and the returned CODE shows or
 * hides the back view. Per-position state in hasChecked, hasFlinged, pMap and hasImage lets
 * getView rebind recycled rows consistently.
 */
package com.ralrobex.control.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.control.service.ClientContext;
import com.ralrobex.control.service.ClientController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDataAdapter extends BaseAdapter {

	/** Context对象 */
	private Context mContext;
	/** 数据源 */
	private List<HashMap<String, Object>> mDataList = null;
	/** 布局文件id */
	private int mResourceLayout = 0;
	/** listView的keys */
	private String[] mFromStrings = null;
	/** 控件的id */
	private int[] mToViewId = null;

	/** 接收layout的inflater */
	private LayoutInflater mInflater = null;

	/** 通知的控键 */
	private int notionId = 0;

	/** 外网的控键 */
	private int backId = 0;
	/** 标识所对应的位置是否已经点击 */
	private boolean[] hasChecked;
	/** 标识所对应的位置是否已经甩起过 */
	private boolean[] hasFlinged;

	/**
	 * List size captured at construction; every per-column bitmap cache in hasImage is allocated
	 * with this length.
	 */
	private int mDatasize = 0;
	/** 最后点击的项 */
	private View lastClickedView = null;
	private ClientController mController;
	private ClientContext mClientContext;

	private FrameLayout.LayoutParams params = null;

	/**
	 * Row size per position, recorded the first time the row is tapped or flung and reused for its
	 * overlay and back view whenever that position is rebound.
	 */
	private Map<Integer, FrameLayout.LayoutParams> pMap = new HashMap<Integer, FrameLayout.LayoutParams>();
	/** 用来捕获当前的传感器事件发生的时间信息 */
	/** 初始时间 **/
	private long initTime = 0;

	/** 上一次事件的时间 */
	private long lastTime = 0;

	/** 当前事件的时间 */
	private long curTime = 0;
	/** 事件差 **/
	private long duration = 0;
	/** 获取x轴，y轴，z轴的上一次的位置信息 */
	private float last_x = 0;
	private float last_y = 0;
	private float last_z = 0;
	/** 当前总的晃动距离 用这个值来达到一定距离时才返回 **/
	private float shake = 0;
	/** 总的晃动距离 */
	private float totalShake = 0;
	/** 当前触发晃动的项 */
	private int sensorTag;
	/**
	 * Back and overlay views of the row whose tap started the shake listener; the sensor callback
	 * hands them to sendMessage.
	 */
	private View sensorBakView, sensorFoView;
	/**
	 * Tab this adapter belongs to; sendMessage acts only while the ClientContext reports this tab
	 * as current.
	 */
	private StringUtil.TabEnum tabEnum;
	/** touchEvent 监听时获取触控点的x,y 轴 */
	private float x, y, ux, uy;
	/** 传感 */
	private SensorManager sm;
	/*** 传感器或获取加速度 */
	private Sensor acceleromererSensor;

	/**
	 * The starting -10 is never used as an index, because lastClickedView stays null until the
	 * first tap sets both fields.
	 */
	private int lastClickedPostion = -10;

	/**
	 * Reads the list size to size hasChecked, hasFlinged and the bitmap caches, so positions must
	 * stay below that size. The accelerometer is looked up here but only registered after a tap.
	 */
	public MyDataAdapter(Context context, List<HashMap<String, Object>> data, int resources, String[] from,
			int[] to, int notion, int back, ClientController controller, StringUtil.TabEnum tEnum) {
		mContext = context;
		mDataList = data;
		mResourceLayout = resources;
		mFromStrings = from;
		mToViewId = to;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		notionId = notion;
		backId = back;
		hasChecked = new boolean[getCount()];
		hasFlinged = new boolean[getCount()];
		hasImage = new HashMap<Integer, Bitmap[]>();
		mDatasize = getCount();
		mController = controller;
		mClientContext = mController.getClientContext();
		tabEnum = tEnum;

		sm = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
		acceleromererSensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {

		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 创建View
		return createViewFromResource(position, convertView, parent, mResourceLayout, notionId, backId);
	}

	/**
	 * 创建一个新的View，封装View，并把数据添加到View里面
	 * 
	 * @param postion
	 * @param convertView
	 * @param parent
	 * @param layoutId
	 * @param notion
	 * @param back
	 * @return
	 */
	private View createViewFromResource(final int postion, View convertView, ViewGroup parent, int layoutId,
			int notion, int back) {
		// Each listener below captures this position and is set again on every bind, so a recycled
		// row always acts on the position it now shows.
		final int currentClickedtag = postion;
		final View view;
		final View notionView;
		final View backView;
		// 布局中需要填充的view
		View[] viewArray;
		// view的个数
		final int viewCount = mToViewId.length;

		// Fresh rows look up their views once. Recycled rows reuse the array stored in their tag,
		// so the layout must contain the overlay and back ids as well as every target id.
		if (convertView == null) {
			view = mInflater.inflate(layoutId, parent, false);
			// Two extra slots: index viewCount holds the overlay shown on tap, and index viewCount
			// + 1 holds the back view shown after a successful open.
			viewArray = new View[viewCount + 2];
			// 把listview中需要填充的组件填充到View[]中
			for (int i = 0; i < viewCount; i++) {
				viewArray[i] = view.findViewById(mToViewId[i]);
			}
			// 回复标识
			notionView = view.findViewById(notion);
			viewArray[viewCount] = notionView;
			// 外部的view
			backView = view.findViewById(back);
			viewArray[viewCount + 1] = backView;
		} else {
			view = convertView;
			viewArray = (View[]) convertView.getTag();
		}
		// 把数据放到View[] 中
		bindView(postion, viewArray);
		view.setTag(viewArray);
		// 触发view的单击事件
		final View[] finalArr = viewArray;
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Tapping a different row first collapses the overlay of the previously tapped
				// row and stops listening for shakes for it.
				if (null != lastClickedView && lastClickedPostion != currentClickedtag) {
					hasChecked[lastClickedPostion] = false;
					lastClickedView.setVisibility(View.GONE);
					unRegisterSensor();
				}
				// A checked row collapses on a second tap. A flung row that is not checked ignores
				// taps until a reply clears hasFlinged.
				if ((!hasChecked[currentClickedtag]) && (!hasFlinged[currentClickedtag])) {
					hasChecked[currentClickedtag] = true;
					// The measured size is stored once per position so the overlay covers exactly
					// the row; later taps reuse it.
					if (null == pMap.get(currentClickedtag)) {
						params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT);
						params.height = v.getHeight();
						params.width = v.getWidth();
						pMap.put(currentClickedtag, params);
					}
					finalArr[viewCount].setLayoutParams(pMap.get(currentClickedtag));
					finalArr[viewCount].setVisibility(View.VISIBLE);
					lastClickedView = finalArr[viewCount];
					lastClickedPostion = currentClickedtag;
					// These fields tell the shake listener which row and views to act on once
					// initSensor has registered it.
					sensorTag = currentClickedtag;
					sensorBakView = finalArr[viewCount + 1];
					sensorFoView = finalArr[viewCount];
					// 初始化晃动监听
					initSensor();

				} else if (hasChecked[currentClickedtag]) {
					hasChecked[currentClickedtag] = false;
					finalArr[viewCount].setVisibility(View.GONE);

					unRegisterSensor();
				}
			}
		});

		// 触摸事件监听
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Only the down and up coordinates are kept; moves in between are ignored.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					x = event.getX();
					y = event.getY();
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// 获取抬起时的x轴坐标
					ux = event.getX();
					uy = event.getY();
					// Horizontal travel above 100 pixels counts as a swipe. For example, down at
					// x=40 and up at x=180 gives 140 and sends OPEN; vertical travel is not
					// checked.
					if (Math.abs(x - ux) > 100) {
						// 发送消息
						String url = (String) mDataList.get(currentClickedtag).get(
								mFromStrings[mFromStrings.length - 1]);
						sendMessage("OPEN", url, v, finalArr[viewCount + 1], currentClickedtag, finalArr[viewCount]);
					}
				}
				// Returning false leaves the event to the click and long-click listeners, so tap
				// and long-press detection still run.
				return false;
			}
		});
		// 长按监听
		view.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// 获取最后一个key的值
				String url = (String) mDataList.get(currentClickedtag).get(mFromStrings[mFromStrings.length - 1]);
				// Long press sends CLOSE; the reply CODE then updates the back view the same way
				// as for OPEN.
				sendMessage("CLOSE", url, v, finalArr[viewCount + 1], currentClickedtag, finalArr[viewCount]);
				// 长按事件之后单击不会调用click事件
				return true;
			}
		});
		return view;
	}

	private Map<Integer, Bitmap[]> hasImage;

	/**
	 * 把数据放到View[] 中
	 * 
	 * @param position
	 * @param view
	 */
	private void bindView(final int position, View[] view) {

		// Positions index straight into the list and the flag arrays. An empty list binds nothing
		// and leaves recycled views as they were.
		if ((null == mDataList) || (0 == mDataList.size())) {
			return;
		}

		final HashMap<String, Object> item = mDataList.get(position);
		if (null != item) {

			final String[] from = mFromStrings;
			final int[] to = mToViewId;
			int count = to.length;

			for (int i = 0; i < count; i++) {
				final View v = view[i];

				if (null != v) {
					// from[i] supplies the value for the view with id to[i], so both arrays pair
					// up by index.
					final Object data = item.get(from[i]);
					// 如果v是textView
					if (v instanceof TextView) {
						((TextView) v).setText((String) data);

						// v是ImageView
					} else if (v instanceof ImageView) {

						if (data instanceof Integer) {
							((ImageView) v).setImageResource((Integer) data);
						} else if (data instanceof Bitmap) {
							((ImageView) v).setImageBitmap((Bitmap) data);

						} else if (data instanceof String) {
							final String urlString = ((String) data);
							// The view keeps the position it shows, so a download that ends
							// after the view was recycled for another position is not shown.
							v.setTag(position);
							final Bitmap[] bitmaps;
							// Bitmap caches are kept per column index i, each sized to the list
							// length captured at construction, so one position can hold different
							// images in different columns.
							if (hasImage.get(i) == null) {
								hasImage.put(i, new Bitmap[mDatasize]);
							}
							bitmaps = hasImage.get(i);
							if (!"".equals(urlString)) {
								// A missing entry starts a download, and the background thread
								// stores the bitmap straight into the column cache so later binds
								// reuse it. With no connection or no bytes, the entry stays null
								// and the next bind tries again.
								if (null == bitmaps[position]) {

									// The cache array and position travel as the task parameter
									// and are unpacked in doInBackground.
									final Object[] obj = { bitmaps, position };
									new AsyncTask<Object[], Integer, Bitmap>() {

										@Override
										protected Bitmap doInBackground(Object[]... params) {
											Bitmap bitmap = null;
											byte[] data;
											// 加载网络图片
											if (NetUtil.testConntect((Activity) mContext)) {
												data = PictureUtil.getImageBytes(urlString);

												Object[] o = params[0];
												Bitmap[] bitmaps = (Bitmap[]) o[0];
												int p = (Integer) o[1];
												if (null != data) {
													bitmap = PictureUtil.getImage(data);
													bitmaps[p] = bitmap;

												}

											}
											return bitmap;
										}

										@Override
										protected void onPostExecute(Bitmap result) {
											if (null != result && v.getTag().equals(position)) {
												((ImageView) v).setImageBitmap(result);
											}
										}
									}.execute(new Object[][] { obj });
								} else {
									// 加载本地图片

									((ImageView) v).setImageBitmap(bitmaps[position]);

								}
							} else {
								// An empty URL clears both the cached bitmap and the shown image.
								bitmaps[position] = null;
								((ImageView) v).setImageBitmap(null);
							}
						}
					}
				}
			}
			// Rows already measured get their stored size on both overlay and back view, so a
			// recycled view from a row of another height does not keep a stale size.
			if (null != pMap.get(position)) {
				view[count + 1].setLayoutParams(pMap.get(position));
				view[count].setLayoutParams(pMap.get(position));
			}
			// Visibility is reset from the flags on every bind because a recycled view may still
			// show another position's overlay or back view.
			view[count].setVisibility(hasChecked[position] ? View.VISIBLE : View.GONE);
			if (hasFlinged[position]) {
				view[count + 1].setVisibility(View.VISIBLE);
			} else {
				view[count + 1].setVisibility(View.GONE);
			}

		}
	}

	/**
	 * @param command
	 * @param url
	 * @param v
	 * @param backView
	 * @param cur
	 * @param clickedFoView
	 */
	private void sendMessage(String command, String url, View v, View backView, int cur, View clickedFoView) {

		// The == compares the current tab object with this adapter's, so gestures on a list whose
		// tab is not current send nothing and change no state.
		if (mClientContext.getBusinessData("TAB") == tabEnum) {
			// 发送消息
			mClientContext.addBusinessData("F_POSTION", cur);
			mClientContext.addBusinessData("URL", url);
			// 设置状态为“单击”
			mClientContext.addBusinessData("COMMAND", command);
			// CODE is read from the context directly after this call, so the reply must be stored
			// there by the time the call returns.
			mController.sendMessage();
			// 销毁传感器
			unRegisterSensor();
			// 根据服务器返回的状态值设置灭可访问网站相关网页
			int errorCode = (Integer) mClientContext.getBusinessData("CODE");
			// Any reply hides the overlay and unchecks the row; only the codes below change the
			// back view.
			hasChecked[cur] = false;
			clickedFoView.setVisibility(View.GONE);
			// Codes 2 and 3 mark the row as flung and show the back view sized to the row; a row
			// already flung is left as it is.
			if (((2 == errorCode) || (3 == errorCode)) && (!hasFlinged[cur])) {

				hasFlinged[cur] = true;
				if (null == pMap.get(cur)) {
					params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
					params.height = v.getHeight();
					params.width = v.getWidth();
					pMap.put(cur, params);
				}
				backView.setLayoutParams(pMap.get(cur));
				backView.setVisibility(View.VISIBLE);
			}
			// Codes 5 and 6 clear the flung state, so the row accepts taps again.
			if ((5 == errorCode) || (6 == errorCode)) {
				hasFlinged[cur] = false;
				backView.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * 初始化Sensor
	 */
	private void initSensor() {
		// Called on each tap that checks a row. The tap is undone by unRegisterSensor on collapse,
		// on a tap on another row, or when any message is sent.
		sm.registerListener(acceleromererListener, acceleromererSensor, SensorManager.SENSOR_DELAY_NORMAL);

	}

	/**
	 * 销毁当前传感器
	 */
	public void unRegisterSensor() {
		// Public so code outside the adapter can stop shake detection.
		if (sm != null) {
			sm.unregisterListener(acceleromererListener, acceleromererSensor);
		}

	}

	/** 加速度传感器监听器 */
	private SensorEventListener acceleromererListener = new SensorEventListener() {

		@Override
		public void onSensorChanged(SensorEvent event) {

			// 获取加速度三个变量
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			curTime = System.currentTimeMillis();
			duration = curTime - lastTime;
			/**
			 * 只有当duration > 100时才处理，间隔不足100毫秒的事件忽略。
			 */
			if (duration > 100) {
				// All-zero last values mark the first sample after a reset. That sample only
				// becomes the reference reading, and shake keeps its previous value, which is zero
				// after initShake.
				if (last_x == 0 && last_y == 0 && last_z == 0) {
					initTime = System.currentTimeMillis();
				} else {
					/**
					 * 夹角不过是|Θ|角，|Θ|=|Θ1|+|Θ2|+|Θ3|，|Θ1|是与前一个位置比较的x轴夹角，
					 * |Θ2|是y轴之间的夹角，|Θ3| 是 z轴之间的夹角
					 * 代码的Math.abs(x-last_x)/duration*100，是变化的角速度的近似代替，它们成正比
					 */

					shake = (Math.abs(x - last_x) + Math.abs(y - last_y) + Math.abs(z - last_z)) / duration * 100;
				}
				// Example: a summed change of 30 over 150 ms gives shake 20, so the total becomes
				// 20. A second such sample brings it to 40, which passes 25. Any sample with shake
				// of 10 or less resets the total.
				if (shake > 10) {
					totalShake += shake; // 所走过的隙角弧

				} else {
					totalShake = 0;
				}
				// 当夹角的积累最超过正常值之后，认为是晃动手机，之后再将Θ积累值清0
				if (totalShake > 25) {
					// 发送消息
					String url = (String) mDataList.get(sensorTag).get(mFromStrings[mFromStrings.length - 1]);
					// sendMessage unregisters the listener, and initShake clears the readings so
					// the next tap starts from a fresh reference.
					sendMessage("OPEN", url, lastClickedView, sensorBakView, sensorTag, sensorFoView);
					initShake();
				} else {
					// The reference reading and time advance only on processed samples, so
					// duration is measured from the last accepted one.
					last_x = x;
					last_y = y;
					last_z = z;
					lastTime = curTime;
				}
			}

		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}
	};

	/**
	 * 重置晃荡值
	 */
	private void initShake() {
		lastTime = 0;
		duration = 0;
		curTime = 0;
		initTime = 0;
		last_x = 0;
		last_y = 0;
		last_z = 0;
		shake = 0;
		totalShake = 0;
	}

	/**
	 * Returns the live array, so changes made by the caller show on the next bind.
	 */
	public boolean[] getHasChecked() {
		return hasChecked;
	}

	public boolean[] getHasFlinged() {
		return hasFlinged;
	}

	/**
	 * A replacement must be at least as long as the list, because positions index it directly.
	 */
	public void setHasChecked(boolean[] hasChecked) {
		this.hasChecked = hasChecked;
	}

	public void setHasFlinged(boolean[] hasFlinged) {
		this.hasFlinged = hasFlinged;
	}

	/**
	 * Takes effect on the next bind of that position; the visible row is not updated here.
	 */
	public void setHasFlinged(int position, boolean isFlinged) {
		this.hasFlinged[position] = isFlinged;
	}
}
