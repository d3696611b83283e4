/*
 * Binds a list of row maps to item views and shows a highlight overlay behind the last row the
 * user tapped. getView inflates a row layout or reuses a recycled one, and keeps the found child
 * views in the row's tag. bindView then copies each map value into the matching view: text,
 * resource ids, bitmaps, or images downloaded from a URL string. A tap moves the overlay to the
 * tapped row. It also stores that row's date and page number in the client context and asks the
 * controller for the news list.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySimpleAdapter extends BaseAdapter {
	private Context mContext; 
	
	private List<? extends Map<String, ?>> mDataList; 
	
	private int mResourceLayout;   // 布局文件id
	
	private String[] mFromStrings;  // map中的key

	private int[] mToViewId;   // 组件id
	
	private int backId;      // backId 布局的背景组件id
	
	private boolean[] hasChecked;     // 存储被点击的position
	
	private Bitmap[] hasImage;    // 存储图像的引用
	
	private LayoutInflater mInflater; 

	/**
	 * Overlay layout params cached per position, sized from the tapped row, so a recycled view can
	 * get the same size again in bindView.
	 */
	private Map<Integer,FrameLayout.LayoutParams > pMap = new HashMap<Integer,FrameLayout.LayoutParams >();
	private FrameLayout.LayoutParams params;
	/**
	 * Placeholder until the first tap; it is only read once lastClickedView is non-null, and both
	 * are set together.
	 */
	private int lastClickedPostion = -10;
	private View lastClickedView;
	private ClientContext mClientContext;
	private ClientController mController;

	public MySimpleAdapter(Context context, 
			List<? extends Map<String, ?>> data,
			int resourelayout, String[] from, int[] to,
			int backId, ClientController controller) {
		mContext = context;
		mDataList = data;
		mResourceLayout = resourelayout;
		mFromStrings = from;
		mToViewId = to;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.backId = backId;
		// Both arrays are sized once from the list size at construction, so positions are only
		// valid for that many rows.
		hasChecked = new boolean[getCount()];
		hasImage = new Bitmap[getCount()];
		mController = controller;
		mClientContext = mController.getClientContext();
	}	

	public int getCount() {

		return mDataList.size(); 
	}

	public Object getItem(int position) {
		return mDataList.get(position); 
	}

	public long getItemId(int position) {
		return position; 
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return createViewFromResource(position, convertView, parent,
				mResourceLayout,backId); 
	}

	private View createViewFromResource(final int postion,View convertView,
			ViewGroup parent, int resourceLayout, int back) {
		// Final copy of the position so the click listener created below targets the row being
		// bound now.
		final int currentClickedtag = postion; 
		final int count = mToViewId.length;
		View[] holderViews;
		
		if (convertView == null) {
			holderViews = new View[count + 1]; // 用于存储查询到的组件数组
			convertView = mInflater.inflate(resourceLayout, parent, false);
			for (int i = 0; i < count; i++) {
				holderViews[i] = convertView.findViewById(mToViewId[i]);
			}
			// The extra last slot holds the background overlay view; later code reaches it as
			// index count.
			holderViews[count] = convertView.findViewById(back); 
		} else { // 当convertView不为null时,避免了从xml文件逐一组件的findViewById操作
			holderViews = (View[]) convertView.getTag();
		}
		bindView(postion, holderViews); // 将数据绑定到指定组件上
		convertView.setTag(holderViews);
		final View[] hs = holderViews;
		// A new listener is set on every bind, so a recycled view always acts for its current
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View V) {
				// The previous row is unchecked and its overlay hidden first; tapping the same row
				// again hides it and then shows it again.
				if (lastClickedView != null) {
					hasChecked[lastClickedPostion] = false;
					lastClickedView.setVisibility(View.GONE);
				}
				if (!hasChecked[currentClickedtag]) {
					hasChecked[currentClickedtag] = true;				
					if (pMap.get(currentClickedtag) == null) {
						params = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.FILL_PARENT,
								FrameLayout.LayoutParams.FILL_PARENT);
						// The overlay takes the tapped row's measured size; it is computed only on
						// the first tap of each position and reused after that.
						params.height = V.getHeight();
						params.width = V.getWidth();
						pMap.put(currentClickedtag, params);
					}
					hs[count].setLayoutParams(pMap
							.get(currentClickedtag));
					hs[count].setVisibility(View.VISIBLE);				
					lastClickedView = hs[count];
					lastClickedPostion = currentClickedtag;
				}	
				// The date comes from row 0 and the page number from the tapped row; both must be
				// stored before the controller reads them for the request.
				mClientContext.addBusinessData(StringUtil.PEOPLE_NEWS_DATE, getDate());
				mClientContext.addBusinessData(StringUtil.PEOPLE_NEWS_PAGENUM, getPageNum(currentClickedtag));
				mController.getPeopleDailyNewsList();		
			}
		});
		return convertView;
	}

	private void bindView(final int position, View[] view) {
		// With no data or a null row map, nothing is bound, and the overlay state below is not
		// touched either.
		if (mDataList == null) {
			return; 
		}
		if (mDataList.size() == 0) {
			return; 
		}
		Map<String, ?> map = mDataList.get(position); 
		if (map == null) {
			return;
		}
		String[] from = mFromStrings; // 获取所有的key
		int[] to = mToViewId; // 获取所有的组件id
		int count = to.length; // 组件个数

		for (int i = 0; i < count; i++) {
			final View v = view[i];
			if (v != null) { // 如果组件非空
				
				final Object data = map.get(from[i]); // 获取后台数据
				if (v instanceof TextView) {
					((TextView) v).setText((String) data); // 如果是文本就设置值
				} else if (v instanceof ImageView) {
					if (data instanceof Integer) {
						((ImageView) v).setImageResource((Integer) data); // 如果是整型就设置为资源文件
					} else if (data instanceof Bitmap) {
						((ImageView) v).setImageBitmap((Bitmap) data); // 如果是图形就设置图形
					} else if (data instanceof String) {
						final String urlString = (String) data; // 获得图像对应的url
						// The view keeps the position it shows, so a download that ends
						// after the view was recycled for another position is not shown.
						v.setTag(position);
						
						if (!"".equals(urlString)) { // 判断图像的url地址是否为空
							// hasImage caches one decoded bitmap per position, so a row scrolled
							// back into view skips the download.
							if (hasImage[position] == null) {
								new AsyncTask() {
									@Override
									protected Object doInBackground(Object... arg0) {
										byte[] bytes = null;
										// The connectivity check runs on the background thread and
										// needs mContext to be an Activity; without a connection
										// the result is null and nothing is set.
										if (NetUtil.testConntect((Activity)mContext)) {
											bytes = PictureUtil.getImageBytes(urlString);
										}
										return bytes;
									}
									
									@Override
									protected void onPostExecute(Object result) {
										if (result != null) {
											byte[] bytes = (byte[]) result;
											Bitmap bitmap = PictureUtil.getImage(bytes);
											if (v.getTag().equals(position)) {
												((ImageView) v).setImageBitmap(bitmap);
											}
											// The bitmap is cached even if the view now shows
											// another row, so that row gets it the next time it is
											// bound.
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
		// A recycled view keeps the last overlay state it had, so size and visibility are reset
		// here from this position's data.
		if (pMap.get(position) != null) {				
			view[count].setLayoutParams(pMap.get(position));	
		}
		if (hasChecked[position]) {			
			view[count].setVisibility(View.VISIBLE);
		} else {
			view[count].setVisibility(View.GONE);
		}
	}
	
	/**
	 * Reads the value under the second key of the first row, the same for every tapped row.
	 */
	private Object getDate() {
		Map<String, ?> map = mDataList.get(0); 
		String[] from = mFromStrings; // 获取所有的key
		return map.get(from[1]);
	}
	
	/**
	 * Removes the characters 第 and 版 from the value under the third key, so "第3版" becomes "3"; the
	 * value must be a String.
	 */
	private Object getPageNum (int postion) {
		Map<String, ?> map = mDataList.get(postion); 
		String[] from = mFromStrings; // 获取所有的key		
		String pageNum = (String)map.get(from[2]);
		return pageNum.replaceAll("第|版", "");
	}

	public boolean[] getHasChecked() {
		return hasChecked;
	}

	public void setHasChecked(boolean[] hasChecked) {
		this.hasChecked = hasChecked;
	}

	public void setHasCheckedItem(int postion, boolean isChecked) {
		// Changes only the flag and does not update any overlay already on screen.
		this.hasChecked[postion] = isChecked;
	}
	
}
