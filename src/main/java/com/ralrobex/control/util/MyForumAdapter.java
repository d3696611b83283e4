/*
 * Binds forum boards to ListView rows. On a tap it highlights the row and asks the
 * ClientController to open it. Rows keep their mapped views plus a highlight view in a View[] tag,
 * and bindView restores text, images and highlight from the per-position state in hasChecked and
 * hasImage. A tap stores the position as F_POSTION and runs the controller's board lookup. It then
 * sets the message adapter when RESULT is 1, or the boards adapter otherwise.
 */
package com.ralrobex.control.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.control.service.ClientContext;
import com.ralrobex.control.service.ClientController;
import com.ralrobex.control.ui.R;

import java.util.List;
import java.util.Map;

public class MyForumAdapter extends BaseAdapter {

	/** Context对象 */
	private Context mContext;
	/** 数据源 */
	private List<? extends Map<String, ?>> mDataList = null;
	/** 布局文件id */
	private int mResourceLayout = 0;
	/** listView的keys */
	private String[] mFromStrings = null;
	/** 控件的id */
	private int[] mToViewId = null;

	/** 接收layout的inflater */
	private LayoutInflater mInflater = null;

	/** 外网的控键 */
	private int backId = 0;
	/** 标识所对应的位置是否已经点击过 */
	private boolean[] hasChecked;

	private ClientController mController;
	private ClientContext mClientContext;
	/** 最后点击的view */
	private View lastClickedView = null;
	/** 已加载的图片 */
	private Bitmap[] hasImage;
	/**
	 * One LayoutParams object is shared by every row's highlight view, so the size set on a tap
	 * applies to every highlight view that holds it.
	 */
	private FrameLayout.LayoutParams params;
	/**
	 * The starting -10 is never used as an index, because lastClickedView stays null until the
	 * first tap sets both fields.
	 */
	private int lastClickedPostion = -10;

	/**
	 * hasChecked and hasImage are sized to the list here, so positions must stay below that size.
	 */
	public MyForumAdapter(Context context, List<? extends Map<String, ?>> data, int resources, String[] from,
			int[] to, int back, ClientController controller) {
		mContext = context;
		mDataList = data;
		mResourceLayout = resources;
		mFromStrings = from;
		mToViewId = to;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		backId = back;
		hasChecked = new boolean[getCount()];
		hasImage = new Bitmap[getCount()];
		mController = controller;
		mClientContext = controller.getClientContext();
		params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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
		return createViewFromResource(position, convertView, parent, mResourceLayout, backId);
	}

	/**
	 * 创建一个新的view，封装view，把数据放到view里面
	 * 
	 * @param postion
	 * @param convertView
	 * @param parent
	 * @param layoutId
	 * @param back
	 * @return
	 */
	private View createViewFromResource(final int postion, View convertView, ViewGroup parent, int layoutId, int back) {
		// Listeners capture this position and are set again on every bind, so recycled rows act on
		// the position they show.
		final int currentClickedtag = postion;
		final View view;
		final View backView;

		// 布局中需要填充的view
		View[] viewArray;
		// view的个数
		final int viewCount = mToViewId.length;
		if (convertView == null) {
			// 绑定view和inflator
			view = mInflater.inflate(layoutId, parent, false);
			// The last slot holds the back view used as the highlight. The array is kept as the tag
			// for recycled rows.
			viewArray = new View[viewCount + 1];
			// 把listview中需要填充的组件填充到View[]中
			for (int i = 0; i < viewCount; i++) {
				viewArray[i] = view.findViewById(mToViewId[i]);
			}
			// 外部的view
			backView = view.findViewById(back);
			viewArray[viewCount] = backView;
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
				// The previous highlight is only recolored, not hidden, and its flag is cleared.
				// Tapping the same row clears and then sets the flag again, so that row stays
				// highlighted.
				if (null != lastClickedView) {
					hasChecked[lastClickedPostion] = false;
					lastClickedView.setBackgroundResource(R.color.listview_b);
				}
				if (!hasChecked[currentClickedtag]) {
					hasChecked[currentClickedtag] = true;
					// The shared params take this row's size before being applied.
					params.height = v.getHeight();
					params.width = v.getWidth();
					finalArr[viewCount].setLayoutParams(params);
					finalArr[viewCount].setBackgroundResource(R.color.clicked);
					finalArr[viewCount].setVisibility(View.VISIBLE);
					lastClickedView = finalArr[viewCount];
					lastClickedPostion = currentClickedtag;
				}
				// 设置被点击的位置
				mClientContext.addBusinessData("F_POSTION", currentClickedtag);
				// Runs on the UI thread after each tap, even a repeated tap on the same row;
				// RESULT is read from the context right after these calls.
				mController.getCurrentForumFid();
				// 设置版块的fid list
				mController.setForumFidList();
				mController.getForumBoardsList();
				int result = (Integer) mClientContext.getBusinessData("RESULT");
				// A result of 1 takes the message branch; any other value takes the boards branch.
				if (1 == result) {
					mController.getForumMessageList();
					mController.setForumMessageAdapter();
				} else {
					mController.setForumBoardsAdapter();
				}
			}
		});

		return view;
	}

	/**
	 * 把数据放到View[] 中
	 * 
	 * @param position
	 * @param view
	 */
	private void bindView(final int position, View[] view) {

		// An empty list binds nothing, leaving recycled views as they were.
		if ((null == mDataList) || (0 == mDataList.size())) {
			return;
		}

		final Map<String, ?> item = mDataList.get(position);
		if (null != item) {

			final String[] from = mFromStrings;
			final int[] to = mToViewId;
			int count = to.length;

			for (int i = 0; i < count; i++) {
				final View v = view[i];

				if (null != v) {
					// from[i] supplies the value for the view with id to[i].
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
							final String urlString = (String) data;
							// The view keeps the position it shows, so a download that ends
							// after the view was recycled for another position is not shown.
							v.setTag(position);
							// Images are cached in a single array by position, shared by every
							// image column of the row.
							if (!"".equals(urlString)) {
								// The download runs only for an uncached position. With no
								// connection the task returns null and the next bind tries again.
								if (null == hasImage[position]) {
									// 加载网络图片
									new AsyncTask() {

										@Override
										protected Object doInBackground(Object... params) {

											byte[] data = null;
											if (NetUtil.testConntect((Activity) mContext)) {
												data = PictureUtil.getImageBytes(urlString);
											}
											return data;
										}

										@Override
										protected void onPostExecute(Object result) {
											if (null != result) {
												Bitmap bitmap;
												byte[] data = (byte[]) result;
												// Decoding runs on the UI thread. The bitmap is shown
												// only while the view still shows this position.
												bitmap = PictureUtil.getImage(data);
												if (v.getTag().equals(position)) {
													((ImageView) v).setImageBitmap(bitmap);
												}
												// The cache is filled even when the view has moved
												// to another position, so the next bind of this
												// position skips the download.
												hasImage[position] = bitmap;
											}
										}

									}.execute("");
								} else {
									((ImageView) v).setImageBitmap(hasImage[position]);
								}
							}
						}
					}
				}
			}
			// Every rebind applies the shared params and resets visibility from hasChecked, since
			// a recycled view may carry another row's highlight.
			view[count].setLayoutParams(params);
			if (hasChecked[position]) {
				view[count].setVisibility(View.VISIBLE);
			} else {
				view[count].setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Returns the live array, so changes made by the caller show on the next bind.
	 */
	public boolean[] getHasChecked() {
		return hasChecked;
	}

	public void setHasChecked(boolean[] hasChecked) {
		this.hasChecked = hasChecked;
	}

	/**
	 * Changes show on the next bind of that position.
	 */
	public void setHasCheckedItem(int postion, boolean isChecked) {
		this.hasChecked[postion] = isChecked;
	}
}
