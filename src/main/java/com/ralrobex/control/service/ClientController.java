/*
 * Connects the app's screens to a ClientServiceImpl through one shared ClientContext key-value
 * store. Request methods check connectivity, call the service and record flags such as "NET",
 * "NULL" and "EX". The set...Adapter methods then read result lists from the context, turn each
 * item into a HashMap keyed by a StringUtil key array, and give a new adapter to MainActivity. One
 * instance is kept by getController; passing it an activity rebinds that instance and reopens its
 * SQLite helper and default SharedPreferences for the new activity. Failures reach the user either
 * as context flags for the caller to act on or as an AlertDialog from createDialog, whose title
 * also decides what its OK button does.
 */
package com.ralrobex.control.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.ralrobex.control.db.DBUtil;
import com.ralrobex.control.db.MySQLiteOpenHelper;
import com.ralrobex.control.entity.BlogBlog;
import com.ralrobex.control.entity.BlogHotCrowd;
import com.ralrobex.control.entity.BlogHotSpot;
import com.ralrobex.control.entity.BlogTalkMsg;
import com.ralrobex.control.entity.ForumBoard;
import com.ralrobex.control.entity.ForumMessage;
import com.ralrobex.control.entity.HotBase;
import com.ralrobex.control.entity.HotImage;
import com.ralrobex.control.entity.HotNews;
import com.ralrobex.control.entity.PeopleDailyNewsChannel;
import com.ralrobex.control.entity.PeopleDailyNewsDetail;
import com.ralrobex.control.exception.CommonException;
import com.ralrobex.control.net.ErrorMessage;
import com.ralrobex.control.ui.MainActivity;
import com.ralrobex.control.ui.R;
import com.ralrobex.control.util.MyDataAdapter;
import com.ralrobex.control.util.MyForumAdapter;
import com.ralrobex.control.util.MySimpleAdapter;
import com.ralrobex.control.util.NetUtil;
import com.ralrobex.control.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 该类是客户端控制器 
 */

public class ClientController {
	
	/**
	 * Context used for connectivity checks, dialogs, the database helper and preferences; replaced
	 * on every setCurrentActivity.
	 */
	private Activity currentActivity;
	/**
	 * Singleton slot filled by getController; every adapter built below also receives this static
	 * reference rather than this.
	 */
	private static ClientController controller = null;
	/**
	 * Set only when a MainActivity is bound and never cleared, so it keeps pointing at the last
	 * MainActivity while another activity is current; every list, tab and button the setters touch
	 * is reached through it.
	 */
	private MainActivity mainActivity;
	/**
	 * Handed to the service at construction, so the controller and the service read and write the
	 * same keys.
	 */
	private ClientContext clientContext;
	private ClientService service;
	/**
	 * The helper and db pair is replaced by initDB on each rebind; db is used by changeIp and
	 * getIpAndPort.
	 */
	private MySQLiteOpenHelper helper;
	private SQLiteDatabase db;
	/**
	 * Default SharedPreferences of the current activity; the code here uses only the "GUIDE"
	 * entry.
	 */
	private SharedPreferences setPreferences;

	
	
	/**
	 * The context is created before the service because the service is given it; initDB and initSP
	 * then use the activity just stored.
	 */
	public ClientController(Activity act) {
		currentActivity = act;
		clientContext = new ClientContext();	
		service =  new ClientServiceImpl(clientContext);
		initDB();
		initSP();
	}
	
	
	
	public ClientContext getClientContext() {
		return clientContext;
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}
	/**
	 * Non-MainActivity activities change only currentActivity, so dialogs open on them while list
	 * updates still go to the last MainActivity.
	 */
	public void setCurrentActivity(Activity currentActivity) {
		if(currentActivity instanceof MainActivity){
			this.mainActivity = (MainActivity)currentActivity;
		}
		this.currentActivity = currentActivity;
		// Rebinding closes the helper and database of the previous activity and opens a new pair
		// for the new one.
		initDB();
		initSP();
	}

	//单例模式
	public static synchronized ClientController getController() {
		// Without an activity an existing instance is returned unchanged, with no rebind; if none
		// exists yet, one is built with a null activity.
		if(controller == null){
			controller = new ClientController(null);
		}
		return controller;
	}
	/**
	 * The first call constructs the instance; later calls rebind it to act, which reopens the
	 * database and preferences each time.
	 */
	public static synchronized ClientController getController(Activity act) {
		if(controller == null){
			controller = new ClientController(act);
		}else{
			controller.setCurrentActivity(act);
		}
		return controller;
	}

	/**
	 * 初始化SQLite数据库
	 */
	private void initDB(){
		// The old pair is closed before it is replaced, so a rebind does not leave the previous
		// connection open.
		if (helper != null) {
			closeDB();
		}
		helper = new MySQLiteOpenHelper(currentActivity);
		db = helper.getWritableDatabase();
	}
	
	/**
	 * 关闭SQLite数据库
	 */
	public void closeDB(){
		// The fields keep their references after closing; only the next initDB replaces them.
		DBUtil.close(helper,db);
	}
	
	/**初始化SharePreference*/
	private void initSP(){
		setPreferences = PreferenceManager.getDefaultSharedPreferences(currentActivity);
	}
	/**
	 * 程序启动时判断网络是否正常，决定是否请求频道列表
	 */
	public void welcome(){
		// "NET" is written before the service call, so a failed request leaves NET true and puts
		// the CommonException in "EX". Any other exception is ignored and leaves no trace in the
		// context.
		try {
			if (NetUtil.testConntect(currentActivity)) {
				clientContext.addBusinessData("NET", true);
				service.getHotChannelList();
			}else{
				clientContext.addBusinessData("NET", false);
			}
		} catch (CommonException ce) {
			clientContext.addBusinessData("EX", ce);
		}catch (Exception e) {
		}
	}
	
	/**
	 * 设置选项卡标题栏的效果
	 */
	public void getTitleView(){
		try {
			// Callers must first put "TABWIDGET_KEY", "news" and "TABTEXT" into the context. A
			// missing key causes an unboxing or cast failure that is swallowed, and then
			// "TABWIDGET_TEXTVIEW" keeps whatever it held before.
			int iKey = (Integer)clientContext.getBusinessData("TABWIDGET_KEY");
			TabHost.TabSpec spec = (TabHost.TabSpec)clientContext.getBusinessData("news");
			String text = (String)clientContext.getBusinessData("TABTEXT");
			
			LinearLayout layout = new LinearLayout(currentActivity);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER);
			layout.setPadding(0, 5, 0, 0);
			TextView textView = new TextView(mainActivity);
			ImageView imageView = new ImageView(mainActivity);
			//关联内容容器
			switch (iKey) {
			case StringUtil.TAB_KEY_NEWS:
				spec.setContent(R.id.tab_news);
				imageView.setImageResource(R.drawable.house);
				break;
			case StringUtil.TAB_KEY_PEOPLE:
				spec.setContent(R.id.tab_peopledaily);
				imageView.setImageResource(R.drawable.peopledaily);
				break;
			case StringUtil.TAB_KEY_FORUM:
				spec.setContent(R.id.tab_forum);
				imageView.setImageResource(R.drawable.talk);
				break;
			case StringUtil.TAB_KEY_BLOG:
				spec.setContent(R.id.tab_blog);
				imageView.setImageResource(R.drawable.star);
				break;
			case StringUtil.TAB_KEY_SET:
				spec.setContent(R.id.tab_more);
				imageView.setImageResource(R.drawable.option);
				break;
			default:
				break;
			}
			textView.setText(text);
			textView.setTextAppearance(currentActivity, R.style.tab_widget_style);
			textView.setGravity(Gravity.CENTER);
			// Both children share one wrap-content parameter set; the vertical orientation puts
			// the icon above the text.
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.addView(imageView, p);
			layout.addView(textView, p);
			clientContext.addBusinessData("TABWIDGET_TEXTVIEW", layout);
		} catch (Exception e) {
		}
	}
	
	/****************************Hot News*****************************/
	/**
	 * 客户端请求HotList
	 */
	public void getHotNewsList(){
		// "NULL" false means only that no exception occurred, including when the network was off
		// and nothing was requested. This method catches every Exception, while the topic and
		// image variants catch only CommonException, so other runtime exceptions from those two
		// reach the caller.
		try {
			if (NetUtil.testConntect(currentActivity)) {
				clientContext.addBusinessData("NET", true);
				service.getHotNewsList();
			} else {
				clientContext.addBusinessData("NET", false);
			}
			clientContext.addBusinessData("NULL", false);
		} catch (Exception e) {
			clientContext.addBusinessData("NULL", true);
			clientContext.addBusinessData("EX", e);
		}
	}
	/**
	 * 客户端请求TopicList
	 */
	public void getHotTopicList(){
		try {
			if (NetUtil.testConntect(currentActivity)) {
				clientContext.addBusinessData("NET", true);
				service.getHotTopicList();
			} else {
				clientContext.addBusinessData("NET", false);
			}
			clientContext.addBusinessData("NULL", false);
		} catch (CommonException ce) {
			clientContext.addBusinessData("NULL", true);
			clientContext.addBusinessData("EX", ce);
		}
	}
	/**
	 * 客户端请求ImageList
	 */
	public void getHotImageList(){
		try {
			if (NetUtil.testConntect(currentActivity)) {
				clientContext.addBusinessData("NET", true);
				service.getHotImageList();
			} else {
				clientContext.addBusinessData("NET", false);
			}
			clientContext.addBusinessData("NULL", false);
		} catch (CommonException ce) {
			clientContext.addBusinessData("NULL", true);
			clientContext.addBusinessData("EX", ce);
		}
	}
	/**
	 * 根据NewsType决定访问哪一个list
	 */
	public void getNewsList(){
		try {
			// A missing "NEWS_TYPE" gives an unboxing exception that is swallowed; a value
			// matching none of the three LOAD constants requests nothing.
			int id = (Integer)clientContext.getBusinessData("NEWS_TYPE");
			switch(id){
			case StringUtil.LOAD_NEWS_DATA:
				getHotNewsList();
				break;
			case StringUtil.LOAD_TOPIC_DATA:
				getHotTopicList();
				break;
			case StringUtil.LOAD_IMAGE_DATA:
				getHotImageList();
				break;
			}
		} catch (Exception e) {
		}
	}
	/**
	 * 设置News ListView的内容和适配器
	 */
	public void setNewsListAdapter() {
		//从service得到数据
				String[] keys = StringUtil.HOT_NEWS_ITEM_KEYS;
				int[] values = StringUtil.HOT_NEWS_ITEM_VALUES;
				// Reads the list the service call left under "HOT_NEWS"; the unchecked cast
				// assumes it holds HotNews items.
				List<HotNews> hotNews = (List<HotNews>)clientContext.getBusinessData("HOT_NEWS");
				// The news, topic and image setters all fill this one list from getNewsData and
				// the one hot-news adapter slot, so whichever setter ran last decides what the
				// news tab shows.
				List<HashMap<String, Object>> newsData = mainActivity.getNewsData();
				// The list is cleared before the empty check. An empty or missing result therefore
				// leaves the shared list empty while the old adapter stays installed. The topic
				// and image setters clear only when new data exists.
				newsData.clear();
				HashMap<String, Object> item = null;
				if(hotNews != null && hotNews.size()!=0){
					int size = hotNews.size();
					for(int i =0; i<size; i++){
						HotNews news = hotNews.get(i);
						item = new HashMap<String, Object>();
						item.put(keys[0],news.getHotTitle());
						item.put(keys[1],news.getHotSource());
						item.put(keys[2],news.getHotUrl());
						newsData.add(item);
					}
				}else {
					 return;
				}
		// The previous adapter's sensor is released only when a replacement is about to be
		// installed; the early return above leaves it registered.
		if(mainActivity.getHotNewsSimpleAdapter()!=null){
			//先取消之前的tab的传感器
			mainActivity.getHotNewsSimpleAdapter().unRegisterSensor();
		}
		// The arguments are the row layout, the keys mapped position by position to the view ids
		// in values, two row view ids, the singleton controller and the tab the adapter belongs
		// to.
		MyDataAdapter simpleAdapter = new MyDataAdapter(mainActivity, newsData, R.layout.hotnews_listview_item, keys, values,
				R.id.news_list_item_notion,R.id.news_list_item_back,controller,StringUtil.TabEnum.News);
		mainActivity.setHotNewsSimpleAdapter(simpleAdapter);
	}		
	/**
	 * 设置topic listView的内容和适配器
	 */
	public void setTopicListAdapter(){
		String[] hot_topic_keys = StringUtil.HOT_TOPIC_ITEM_KEYS;
		int[] hot_topic_values = StringUtil.HOT_TOPIC_ITEM_VALUES;
		HashMap<String, Object> topic_item = null;
		List<HotBase> topicNews = (List<HotBase>)clientContext.getBusinessData("TOPIC_NEWS");
		List<HashMap<String, Object>> topicData = mainActivity.getNewsData();
		// Clearing happens only inside the non-empty branch, so an empty result keeps the previous
		// rows in the shared list.
		if(topicNews != null && topicNews.size()!=0){
			int size = topicNews.size();
			topicData.clear();
			for(int i =0; i<size; i++){
				HotBase news = topicNews.get(i);
				topic_item = new HashMap<String, Object>();
				topic_item.put(hot_topic_keys[0], news.getHotTitle());
				topic_item.put(hot_topic_keys[1], news.getHotUrl());
				topicData.add(topic_item);
			}
		}else{
			return;
		}
	    if(mainActivity.getHotNewsSimpleAdapter()!=null){
	    	//先取消之前的tab的传感器
	    	mainActivity.getHotNewsSimpleAdapter().unRegisterSensor();
	    }
		MyDataAdapter simpleAdapter = new MyDataAdapter(mainActivity,topicData,R.layout.hottopic_listview_item,
				hot_topic_keys,hot_topic_values,R.id.topic_list_item_notion,R.id.topic_list_item_back,controller,StringUtil.TabEnum.News);
		mainActivity.setHotNewsSimpleAdapter(simpleAdapter);
	}
	/**
	 * 设置image listView的内容和适配器
	 */
	public void setImageListAdapter(){
		String[] hot_image_keys = StringUtil.HOT_IMAGE_ITEM_KEYS;
		int[] hot_image_values = StringUtil.HOT_IMAGE_ITEM_VALUES;
		HashMap<String, Object> image_item = null;
		List<HotImage> imageNews = (List<HotImage>)clientContext.getBusinessData("IMAGE_NEWS");
		List<HashMap<String, Object>> imageData = mainActivity.getNewsData();
		if(imageNews != null && imageNews.size()!=0){
			int size = imageNews.size();
			imageData.clear();
			for(int i =0; i<size; i++){
				HotImage news = imageNews.get(i);
				image_item = new HashMap<String, Object>();
				image_item.put(hot_image_keys[0], news.getHotTitle());
				image_item.put(hot_image_keys[1], news.getHotImageUrl());
				image_item.put(hot_image_keys[2], news.getHotUrl());
				imageData.add(image_item);
			}
		}else {
			return;
		}
		if(mainActivity.getHotNewsSimpleAdapter()!=null){
			//先取消之前的tab的传感器
			mainActivity.getHotNewsSimpleAdapter().unRegisterSensor();
		}
		MyDataAdapter simpleAdapter = new MyDataAdapter(mainActivity,imageData,R.layout.hotimage_listview_item,
						hot_image_keys,hot_image_values,R.id.image_list_item_notion,R.id.image_list_item_back,controller,StringUtil.TabEnum.News);
		mainActivity.setHotNewsSimpleAdapter(simpleAdapter);	
	}
	
	
	/****************************人民日报*************************************/
	
	/**
	 * 从服务器端获得报期版面列表
	 */
	public void getPeopleDailyPageList(){
		try {
			if (NetUtil.testConntect(currentActivity)) {
				clientContext.addBusinessData("NET", true);
				service.getPeopleDailyPageList();
			}else{
				clientContext.addBusinessData("NET", false);
			}
		} catch (CommonException ce) {
			clientContext.addBusinessData("EX", ce);
		} catch (Exception e) {
		}
	}
	
	/**
	 * 设置选报版面的 listView内容和适配器
	 */
	public void setPDPageListAdapter() {
		// The page list is cleared only when new channels arrive; otherwise the old pages stay.
		List<HashMap<String, Object>> pageData = mainActivity.getPdPageData();
		String[] keys = StringUtil.PD_PAGE_ITEM_KEYS;
		int[] values = StringUtil.PD_PAGE_ITEM_VALUES;
		HashMap<String, Object> map1 = new HashMap<String, Object>();
		List<PeopleDailyNewsChannel> peopleChannel = (List<PeopleDailyNewsChannel>)clientContext.getBusinessData("PEOPLE_CHANNEL");
		if(peopleChannel != null && peopleChannel.size()!=0){
			int size = peopleChannel.size();
			pageData.clear();
			for(int i =0;i<size; i++){
				PeopleDailyNewsChannel pdpChannel = peopleChannel.get(i);
				map1 = new HashMap<String, Object>();
				map1.put(keys[0], pdpChannel.getPdnChannelImage());
				map1.put(keys[1], pdpChannel.getPdnChannelDay());
				// Numbers are wrapped in fixed text: page number 3 becomes "第3版" and article count
				// 12 becomes "共12篇".
				map1.put(keys[2], "第"+pdpChannel.getPdnChannelPageNum()+"版");
				map1.put(keys[3], "共"+pdpChannel.getPdnChannelArticleNum()+"篇");
				map1.put(keys[4],pdpChannel.getPdnChannelPageName());
				pageData.add(map1);
			}
		}else{
			return;
		}
		// No sensor is released here because the old page adapter is a MySimpleAdapter; the new
		// one is only stored on MainActivity, not attached to a list view.
		MySimpleAdapter simpleAdapter = 
			new MySimpleAdapter(mainActivity, pageData, R.layout.pdn_page_list_item, keys, values, R.id.pd_page_back,controller);
		mainActivity.setPdPageSimpleAdapter(simpleAdapter);
	}
	
	/**
	 * 得到具体哪版的新闻列表
	 */
	public void getPeopleDailyNewsList(){
		// Unlike the flag-setting requests, this one reports problems with dialogs and fills the
		// list itself right after the service call. Only CommonException is caught.
		try {
			if (NetUtil.testConntect(currentActivity)) {
				service.getPeopleDailyNewsList();
				setPDNewsListAdapter();
			}else{
				createNetErrorDialog();
			}
		} catch (CommonException ce) {
			createDialog(ce);
		}
	}
	/**
	 * 设置具体版面新闻列表的内容和适配器
	 */
	public void setPDNewsListAdapter() {
		// The header is set before the data check, so it changes even when no articles come back.
		// For example, a date value followed by two spaces and "第5版" when "NEWS_PAGENUM" is 5. A
		// missing key prints as "null".
		mainActivity.getTopMainTextView().setText(clientContext.getBusinessData("NEWS_DATE")+"  "
				+"第"+clientContext.getBusinessData("NEWS_PAGENUM")+"版");
		String[] keys = StringUtil.PD_NEWS_ITEM_KEYS;
		int[] values = StringUtil.PD_NEWS_ITEM_VALUES;
		List<PeopleDailyNewsDetail> dailyNews = (List<PeopleDailyNewsDetail>)clientContext.getBusinessData("PEOPLE_NEWS");
		ListView listView = mainActivity.getPeopleItemListView();
		List<HashMap<String, Object>> list = mainActivity.getPdNewsData();
		// Cleared before the empty check, so an empty result leaves the article list blank.
		list.clear();
		HashMap<String, Object> map1 = null;
		if(dailyNews != null &&dailyNews.size()!=0 ){
			int size = dailyNews.size();
			for(int i=0; i<size; i++){
				PeopleDailyNewsDetail daily = dailyNews.get(i);
				map1 = new HashMap<String, Object>();
				map1.put(keys[0], daily.getPdnPicUrl());
				map1.put(keys[1], daily.getPdnTitle());
				map1.put(keys[2], daily.getPdnNsDate());
				map1.put(keys[3], daily.getPdnSource());
				map1.put(keys[4], daily.getPdnWebUrl());
				list.add(map1);
			}
		}else{
			return;
		}
		if(mainActivity.getPdNewsSimpleAdapter()!=null){
			//先取消之前的tab的传感器
			mainActivity.getPdNewsSimpleAdapter().unRegisterSensor();
		}
		MyDataAdapter simpleAdapter = new MyDataAdapter(mainActivity, list, R.layout.pdn_news_list_item, keys, values, 
										R.id.pd_news_notion,R.id.pd_news_back,controller,StringUtil.TabEnum.People);
		mainActivity.setPdNewsSimpleAdapter(simpleAdapter);
		// Attached directly to the list view, whereas the news and blog setters only store their
		// adapter on MainActivity.
		listView.setAdapter(simpleAdapter);
		// Switches the top bar to the article view: the people button is shown and refresh is
		// hidden.
		mainActivity.getTopPeopleButton().setVisibility(View.VISIBLE);
		mainActivity.getTopRefreshButton().setVisibility(View.GONE);
	}
	
	
	
	
	
	/****************************Blog*************************************/
	/**
	 * 客户端请求TalkMsgList
	 */
	public void getBlogTalkMsgList(){
		// Same flag pattern as getHotNewsList, catching every Exception and storing it in "EX".
		try {
			if (NetUtil.testConntect(currentActivity)) {
				clientContext.addBusinessData("NET", true);
				service.getBlogTalkMsgList();
			} else {
				clientContext.addBusinessData("NET", false);
			}
			clientContext.addBusinessData("NULL", false);
		} catch (Exception e) {
			clientContext.addBusinessData("NULL", true);
			clientContext.addBusinessData("EX", e);
		}
	}
	/**
	 * 客户端请求HotCrowdList
	 */
	public void getBlogHotCrowdList(){
		try {
			if (NetUtil.testConntect(currentActivity)) {
				clientContext.addBusinessData("NET", true);
				service.getBlogHotCrowdList();
			} else {
				clientContext.addBusinessData("NET", false);
			}
			clientContext.addBusinessData("NULL", false);
		} catch (Exception e) {
			clientContext.addBusinessData("NULL", true);
			clientContext.addBusinessData("EX", e);
		}
	}
	/**
	 * 客户端请求HotSpotList
	 */
	public void getBlogHotSpotList(){
		try {
			if (NetUtil.testConntect(currentActivity)) {
				clientContext.addBusinessData("NET", true);
				service.getBlogHotSpotList();
			} else {
				clientContext.addBusinessData("NET", false);
			}
			clientContext.addBusinessData("NULL", false);
		} catch (Exception e) {
			clientContext.addBusinessData("NULL", true);
			clientContext.addBusinessData("EX", e);
		}
	}
	/**
	 * 客户端请求BlogList
	 */
	public void getBlogBlogList(){
		try {
			if (NetUtil.testConntect(currentActivity)) {
				clientContext.addBusinessData("NET", true);
				service.getBlogBlogList();
			} else {
				clientContext.addBusinessData("NET", false);
			}
			clientContext.addBusinessData("NULL", false);
		} catch (Exception e) {
			clientContext.addBusinessData("NULL", true);
			clientContext.addBusinessData("EX", e);
		}
	}
	/**
	 * 根据blogType决定访问哪一个list
	 */
	public void getBlogNewsList(){
		try {
			// The "BLOG_TYPE" values 0, 1, 2 and 3 pick talk messages, hot crowds, hot spots and
			// blog posts. Other values, or a missing key, request nothing.
			int id = (Integer)clientContext.getBusinessData("BLOG_TYPE");
			switch(id){
			case 0:
				getBlogTalkMsgList();
				break;
			case 1:
				getBlogHotCrowdList();
				break;
			case 2:
				getBlogHotSpotList();
				break;
			case 3:
				getBlogBlogList();
				break;
			}
		} catch (Exception e) {
		}
	}
	/**
	 * 设置Talkmsg listView的内容和适配器
	 */
	public void setTalkMsgAdapter() {
		// All four blog setters share getBlogData and the single blog adapter slot. Talk messages
		// and hot crowds clear the list only when new data exists; hot spots and blog posts clear
		// it first.
		List<HashMap<String, Object>> blogData = mainActivity.getBlogData();
		String[] keys = StringUtil.TALK_MSG_ITEM_KEYS;
		int[] values = StringUtil.TALK_MSG_ITEM_VALUES;
		HashMap<String, Object> map = new HashMap<String, Object>();
		List<BlogTalkMsg> msgList = (List<BlogTalkMsg>)clientContext.getBusinessData("TALKMSG");
		if(msgList != null && msgList.size()!=0){
			int size = msgList.size();
			blogData.clear();
			for(int i =0;i<size; i++){
				BlogTalkMsg msg = msgList.get(i);
				map = new HashMap<String, Object>();
				map.put(keys[0], msg.getTitle());
				map.put(keys[1], msg.getTime());
				map.put(keys[2], msg.getMemo());
				map.put(keys[3], msg.getHonoredPic());
				map.put(keys[4], msg.getComperePic());
				map.put(keys[5], msg.getInterviewUrl());
				blogData.add(map);
			}
		}else{
			return;
		}
		if(mainActivity.getBlogSimpleAdapter()!=null){
			//先取消之前的tab的传感器
			mainActivity.getBlogSimpleAdapter().unRegisterSensor();
		}
		MyDataAdapter simpleAdapter = new MyDataAdapter(mainActivity, blogData, R.layout.blog_talkmsg, keys, values, 
										R.id.blog_msg_item_notion,R.id.blog_msg_item_back,controller,StringUtil.TabEnum.Blog);
		mainActivity.setBlogSimpleAdapter(simpleAdapter);
	}

	/**
	 * 设置HotCrowd listView的内容和适配器
	 */
	public void setHotCrowdAdapter() {
		List<HashMap<String, Object>> blogData = mainActivity.getBlogData();
		String[] keys = StringUtil.HOT_CROWD_ITEM_KEYS;
		int[] values = StringUtil.HOT_CROWD_ITEM_VALUES;
		HashMap<String, Object> map = new HashMap<String, Object>();
		List<BlogHotCrowd> crowdList = (List<BlogHotCrowd>)clientContext.getBusinessData("HOTCROWD");
		if(crowdList != null && crowdList.size()!=0){
			int size = crowdList.size();
			blogData.clear();
			for(int i =0;i<size; i++){
				BlogHotCrowd crowd = crowdList.get(i);
				map = new HashMap<String, Object>();
				map.put(keys[0], crowd.getCrowdPic());
				map.put(keys[1], crowd.getTitle());
				map.put(keys[2], crowd.getCrowdMemo());
				map.put(keys[3], crowd.getCrowdCount());
				map.put(keys[4], crowd.getCrowdUrl());
				blogData.add(map);
			}
		}else{
			return;
		}
		if(mainActivity.getBlogSimpleAdapter()!=null){
			//先取消之前的tab的传感器
			mainActivity.getBlogSimpleAdapter().unRegisterSensor();
		}
		MyDataAdapter simpleAdapter = new MyDataAdapter(mainActivity, blogData, R.layout.blog_hot_crowd_item, keys, values, 
										R.id.hot_crowd_item_notion,R.id.hot_crowd_item_back,controller,StringUtil.TabEnum.Blog);
		mainActivity.setBlogSimpleAdapter(simpleAdapter);
	}
	
	/**
	 * 设置HotSpot listView的内容和适配器
	 */
	public void setHotSpotAdapter() {
		// Reuses the hot-news keys and row layout, putting title, memo and link into the title,
		// source and url positions.
		String[] hot_keys = StringUtil.HOT_NEWS_ITEM_KEYS;
		int[] hot_values = StringUtil.HOT_NEWS_ITEM_VALUES;
		HashMap<String, Object> spot_item = null;
		List<BlogHotSpot> spotNews = (List<BlogHotSpot>)clientContext.getBusinessData("HOTSPOT");
		List<HashMap<String, Object>> spotData = mainActivity.getBlogData();
		// Cleared before the empty check, so an empty result leaves the blog list blank.
		spotData.clear();
		if(spotNews != null && spotNews.size()!=0){
			int size = spotNews.size();
			for(int i =0; i<size; i++){
				BlogHotSpot news = spotNews.get(i);
				spot_item = new HashMap<String, Object>();
				spot_item.put(hot_keys[0], news.getTitle());
				spot_item.put(hot_keys[1], news.getMemo());
				spot_item.put(hot_keys[2], news.getLink());
				spotData.add(spot_item);
			}
		}else{
			return;
		}
		if(mainActivity.getBlogSimpleAdapter()!=null){
			//先取消之前的tab的传感器
			mainActivity.getBlogSimpleAdapter().unRegisterSensor();
		}
		MyDataAdapter simpleAdapter = new MyDataAdapter(mainActivity,spotData,R.layout.hotnews_listview_item,
				hot_keys,hot_values,R.id.news_list_item_notion,R.id.news_list_item_back,controller,StringUtil.TabEnum.Blog);
		mainActivity.setBlogSimpleAdapter(simpleAdapter);	
	}
	
	/**
	 * 设置Blog listView的内容和适配器
	 */
	public void setBlogAdapter() {
		String[] blog_article_keys = StringUtil.BLOG_ARTICLE_KEYS;
		int[] blog_article_values = StringUtil.BLOG_ARTICLE_VALUES;
		HashMap<String, Object> blog_item = null;
		List<BlogBlog> blogNews = (List<BlogBlog>)clientContext.getBusinessData("BLOG");
		List<HashMap<String, Object>> blogData = mainActivity.getBlogData();
		// Cleared before the empty check, as in setHotSpotAdapter.
		blogData.clear();
		if(blogNews != null && blogNews.size()!= 0){
			int size = blogNews.size();
			for(int i =0; i<size; i++){
				BlogBlog news = blogNews.get(i);
				blog_item = new HashMap<String, Object>();
				blog_item.put(blog_article_keys[0], news.getMsgUserImage());
				blog_item.put(blog_article_keys[1], news.getNickName());
				blog_item.put(blog_article_keys[2], news.getContentBody());
				blog_item.put(blog_article_keys[3], news.getShowTime());
				blog_item.put(blog_article_keys[4], news.getShowType());
				blog_item.put(blog_article_keys[5], news.getMsgImage());
				blog_item.put(blog_article_keys[6], news.getLiveUrl());
				blogData.add(blog_item);
			}
		}else{
			return;
		}
		if(mainActivity.getBlogSimpleAdapter()!=null){
			//先取消之前的tab的传感器
			mainActivity.getBlogSimpleAdapter().unRegisterSensor();
		}
		MyDataAdapter simpleAdapter = new MyDataAdapter(mainActivity,blogData,R.layout.blog_article,
				blog_article_keys,blog_article_values,R.id.blog_list_item_notion,R.id.blog_list_item_back,controller,StringUtil.TabEnum.Blog);
		mainActivity.setBlogSimpleAdapter(simpleAdapter);
	}
	
	
	
	
	
	
	
	
	
	
	/****************************Forum*************************************/
	/**
	 * 设置forumlist和fidlist
	 */
	public void setForumFidList(){
		// Pushes the current title and fid onto two parallel lists, so index i of getForumTitle
		// always belongs to index i of getFidList.
		String titleString = (String)clientContext.getBusinessData("FORUM_TITLE");
		mainActivity.getForumTitle().add(titleString);
		String fidString = (String)clientContext.getBusinessData("FID");
		mainActivity.getFidList().add(fidString);
	}
	/**获得当前版的fid和fid name*/
	public void getCurrentForumFid(){
		// Looks up the boards that setForumBoardsAdapter cached under the current "FID", picks the
		// one at "F_POSTION", and then overwrites "FID" and "FORUM_TITLE" with that child board.
		// For example, boards [a, b] cached under the current fid with position 1 make b's fid the
		// new "FID". A second call before a reload would therefore look up under b's fid.
		int position = (Integer)clientContext.getBusinessData("F_POSTION");
		List<ForumBoard> boardList = mainActivity.getBoardNews().get(
				clientContext.getBusinessData("FID"));
		ForumBoard board = boardList.get(position);
		clientContext.addBusinessData("FID", board.getFid());
		clientContext.addBusinessData("FORUM_TITLE", board.getName());
		mainActivity.getTopMainTextView().setText(board.getName());
	}
	
	/**
	 * 客户端请求BoardsList
	 */
	public void getForumBoardsList(){
		// Records "NET" and "EX" but never "NULL"; "EX" may hold any Exception type here.
		try {
			if (NetUtil.testConntect(currentActivity)) {
				clientContext.addBusinessData("NET", true);
				service.getForumBoardsList();
			} else {
				clientContext.addBusinessData("NET", false);
			}
		} catch (Exception e) {
			clientContext.addBusinessData("EX", e);
		} 
	}
	
	/**
	 * 客户端请求 BoardMessgaList
	 */
	public void getForumMessageList(){
		// Reports directly with dialogs, like getPeopleDailyNewsList; runtime exceptions other
		// than CommonException are swallowed without a dialog.
		try {
			if (NetUtil.testConntect(currentActivity)) {
				service.getForumMessageList();
			} else {
				createNetErrorDialog();
			}
		} catch (CommonException ce) {
			createDialog(ce);
		} catch (Exception e) {
		}
	}
	/**
	 * 设置forum的boardListView内容和适配器
	 */
	public void setForumBoardsAdapter(){
		String[] forum_board_keys = StringUtil.FORUM_BOARD_ITEM_KEYS;
		int[] forum_board_values = StringUtil.FORUM_BOARD_ITEM_VALUES;
		HashMap<String, Object> board_item = null;
		// A new list is built on each call, unlike the other setters, because every board level
		// keeps its own adapter.
		List<HashMap<String, Object>> boardData = new ArrayList<HashMap<String,Object>>();
		// The key is read as "BORADS" and must match whatever stores the board list.
		List<ForumBoard> boardNews = (List<ForumBoard>)clientContext.getBusinessData("BORADS");
		ListView listView = mainActivity.getForumItemListView();
		if(boardNews != null && boardNews.size()!= 0){
			int size = boardNews.size();
			for(int i =0; i<size; i++){
				ForumBoard news = boardNews.get(i);
				board_item = new HashMap<String, Object>();
				board_item.put(forum_board_keys[0], news.getName());
				boardData.add(board_item);
			}
		}else{
			return;
		}
		MyForumAdapter simpleAdapter = 
			new MyForumAdapter(mainActivity,boardData,R.layout.forum_board_list_item,
				forum_board_keys,forum_board_values,R.id.board_list_item_back,controller);
		//保存现在ForumList的数量,以便点击动作的执行
		int size = mainActivity.getFidList().size();
		// size is the depth of the fid stack before this level is shown, and setForumFidList must
		// have pushed at least one entry, because size - 1 indexes that stack below.
		mainActivity.setBoardForumAdapter(simpleAdapter);
		//保存使用过的adapter, one per level: a reload of a level drops the adapters kept for it and below
		mainActivity.getForumAdapters().subList(size - 1, mainActivity.getForumAdapters().size()).clear();
		mainActivity.getForumAdapters().add(simpleAdapter);
		listView.setAdapter(simpleAdapter);
		// Boards are cached under the fid at the top of the stack; getCurrentForumFid later reads
		// them back by that same key.
		mainActivity.getBoardNews().put(mainActivity.getFidList().get(size-1), boardNews);
		// One stack entry means the root level, where there is nothing to go back to.
		if(size == 1){
			//说明此时没有回退键，只有刷新键
			mainActivity.getTopBackButton().setVisibility(View.GONE);
			mainActivity.getTopRefreshButton().setVisibility(View.VISIBLE);
		}else{
			mainActivity.getTopBackButton().setVisibility(View.VISIBLE);
			mainActivity.getTopRefreshButton().setVisibility(View.GONE);
		}
	}
	/**
	 * 设置forum的 boardMessageListView内容和适配器
	 */
	public void setForumMessageAdapter(){
		//从service得到数据
		String[] forum_message_keys = StringUtil.FORUM_MESSAGE_ITEM_KEYS;
		int[] forum_message_values = StringUtil.FORUM_MESSAGE_ITEM_VALUES;
		HashMap<String, Object> message_item = null;
		List<HashMap<String, Object>> messageData = mainActivity.getMessageData();
		// Cleared before the empty check, so an empty result leaves the message list blank.
		messageData.clear();
		List<ForumMessage> messages = (List<ForumMessage>)clientContext.getBusinessData("MESSAGE");
		ListView listView = mainActivity.getForumItemListView();
		if(messages != null && messages.size()!= 0){
			int size = messages.size();
			for(int i =0; i<size; i++){
				ForumMessage message = messages.get(i);
				message_item = new HashMap<String, Object>();
				message_item.put(forum_message_keys[0], message.getSubject());
				// Only the exact string "0" counts as unanswered; any other value is shown as
				// answered.
				if( !message.getReplied().equals("0")){
					message_item.put(forum_message_keys[1], "已回复");
				}else {
					message_item.put(forum_message_keys[1], "未回复");
				}
				// Content longer than 150 characters is cut to its first 150: a 200-character post
				// keeps characters 0 to 149, while a 150-character post stays whole.
				message_item.put(forum_message_keys[2], message.getContent().length()>150?
						message.getContent().substring(0, 150):message.getContent());
				// The row link is a fixed thread address with the message's tid appended.
				message_item.put(forum_message_keys[3], "http://liuyan.ralrobex.com.cn/viewthread.php?tid="
						+message.getTid());
				messageData.add(message_item);
			}
		}else{
			return;
		}
		if(mainActivity.getMessageForumAdapter()!=null){
			//先取消传感器
			mainActivity.getMessageForumAdapter().unRegisterSensor();
		}
		MyDataAdapter simpleAdapter = 
			new MyDataAdapter(mainActivity,messageData,R.layout.forum_message_list_item,forum_message_keys,
				forum_message_values,R.id.forum_list_item_notion,R.id.forum_list_item_back,controller,StringUtil.TabEnum.Forum);
		mainActivity.setMessageForumAdapter(simpleAdapter);
		listView.setAdapter(simpleAdapter);
	
		// Message lists always sit below a board level, so back is shown and refresh is hidden
		// without checking depth.
		mainActivity.getTopBackButton().setVisibility(View.VISIBLE);
		mainActivity.getTopRefreshButton().setVisibility(View.GONE);
		}
	

	/****************************MoreChannel*************************************/
	/**
	 * 更改客户端ip
	 */
	public void changeIp(){
		try {
			// Nothing happens if either field is empty. Parsing happens before anything is stored,
			// so a bad port leaves the context and database unchanged.
			String ipsString = mainActivity.getIptEditText().getText().toString();
			String portsString = mainActivity.getPortEditText().getText().toString();
			if(!"".equals(ipsString) && !"".equals(portsString)){
			   // "8080" parses to 8080; "80a" throws NumberFormatException and produces the
			   // input-error dialog below.
			   int port = Integer.parseInt(portsString);
			   clientContext.addBusinessData("IP", ipsString);
			   clientContext.addBusinessData("PORT", port);
			   // The context gets "IP" and "PORT" before the service call. The database row is
			   // saved only if that call returns without a CommonException.
			   service.setIpAndPort();
			   DBUtil.saveIpAndPort(ipsString,port,db);
			}
		} catch (CommonException ce) {
			createDialog(ce);
		} catch (NumberFormatException e) {
			createDialog(new CommonException(new ErrorMessage("错误", " IP或端口输入错误")));
		}
	}
	public void getIpAndPort(){
		try {
			// The stored list is read as [ip, port]. Any exception is swallowed, leaving the
			// context values as they were.
			List<Object> mynetList = DBUtil.getIpAndPort(db);
			if(mynetList != null && mynetList.size()>0 ){
				clientContext.addBusinessData("IP", mynetList.get(0));
				clientContext.addBusinessData("PORT", mynetList.get(1));
			}
		} catch (Exception e) {
		}
	}
	
	
	/**获得是否第一次进入引导页*/
	public void getSP(){
		// An absent key defaults to true, so a fresh install reports the guide as not yet seen
		// until setSP stores false.
		boolean flag = setPreferences.getBoolean("GUIDE", true);
		if(flag){
			clientContext.addBusinessData("GUIDE", true);
		}else{
			clientContext.addBusinessData("GUIDE", false);
		}
	}
	public void setSP(){
		// commit writes synchronously, so the flag is on disk before the method returns.
		setPreferences.edit().putBoolean("GUIDE", false).commit();
	}

	
	/****************************MyHotMessage** Operation*************************************/
	
	
	public void sendMessage(){
		try {
			if (NetUtil.testConntect(currentActivity)) {
				// "CODE" is read only after the service call returns. Codes 2 and 3 share one
				// dialog, and 5 and 6 share another. Values outside 1 to 8 show nothing, and a
				// missing code causes an unboxing exception that is swallowed silently.
				service.sendMessage();
				int errorCode = (Integer)clientContext.getBusinessData("CODE");
				if (2 == errorCode || 3 ==errorCode){
					ErrorMessage em = new ErrorMessage("成功","命令已发送,成功打开网页");
					createDialog(new CommonException(em));
				}else if (5 == errorCode || 6 ==errorCode){
					ErrorMessage em = new ErrorMessage("成功","命令已发送，该网页已关闭");
					createDialog(new CommonException(em));
				}else if (1 == errorCode){
					ErrorMessage em = new ErrorMessage("错误","命令错误");
					createDialog(new CommonException(em));
				}else if (4 == errorCode){
					ErrorMessage em = new ErrorMessage("错误","网页打开不成功");
					createDialog(new CommonException(em));
				}else if (7 == errorCode){
					ErrorMessage em = new ErrorMessage("网页","请求地址非人民网网页");
					createDialog(new CommonException(em));
				}else if (8 == errorCode){
					ErrorMessage em = new ErrorMessage("成功","全部网页已关闭");
					createDialog(new CommonException(em));
				}
			}else {
				createNetErrorDialog();
				}
		} catch (CommonException ce) {
			createDialog(ce);
		} catch (Exception e) {
		}
}
	public void createNetErrorDialog(){
		// The title "网络错误" matches neither special title in createDialog, so OK only dismisses.
		ErrorMessage em = new ErrorMessage("网络错误","请检查无线网络是否开启");
		createDialog(new CommonException(em));
	}
	
	public void createNullDialog(){
		// If "EX" is absent the cast yields null and createDialog shows nothing.
		CommonException e = (CommonException)clientContext.getBusinessData("EX");
		createDialog(e);
	}
	
	/**弹出提醒信息*/
	private void createDialog(final CommonException e){
		// A null exception is ignored, so callers may pass whatever "EX" holds without checking.
		if(e!=null){
			AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
			final String title = e.getErrorMessage().getErrorTitle();
			builder.setTitle(title);
			builder.setMessage(e.getErrorMessage().getErrorDetail());
			builder.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						// The title chooses the OK action by exact string match: "设置" switches to
						// tab index 4, "退出" shuts the app down, and any other title just
						// dismisses.
						if("设置".equals(title)){
							mainActivity.getTabs().setCurrentTab(4);	
						}else if("退出".equals(title)){
							//取消传感器
							if(mainActivity.getHotNewsSimpleAdapter()!=null){
								mainActivity.getHotNewsSimpleAdapter().unRegisterSensor();
							}
							if(mainActivity.getPdNewsSimpleAdapter()!=null){
								mainActivity.getPdNewsSimpleAdapter().unRegisterSensor();
							}
							if(mainActivity.getMessageForumAdapter()!=null){
								mainActivity.getMessageForumAdapter().unRegisterSensor();
							}
							if(mainActivity.getBlogSimpleAdapter()!=null){
								mainActivity.getBlogSimpleAdapter().unRegisterSensor();
							}
							mainActivity.finish();
							closeDB();
						}
						arg0.dismiss();
					}
			});
			// Cancel only dismisses, so cancelling the "退出" dialog keeps the app running.
			builder.setNegativeButton(R.string.button_cancel,new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	}
	
	
	/**选项卡底部浮动图的伴随动画*/
	public void bottomAnimation(){
		// The highlight image under the tabs slides from the previously selected tab, recorded in
		// getMoveFlag, to the current one.
		final TabHost tabs = mainActivity.getTabs();
		final View tabv = tabs.getCurrentTabView();
		final int cur  = tabs.getCurrentTab();
		final ImageView tab_front_bg = mainActivity.getTab_front_bg();
		// The offset is the tab distance times the image width: moving from tab 1 to tab 3 with a
		// 96-pixel image gives 2 × 96 = 192 pixels to the right, and moving back gives -192.
		final int toX = (cur - mainActivity.getMoveFlag())*tab_front_bg.getWidth();
		// The flag is updated before the animation runs, so the next call measures from this tab.
		mainActivity.setMoveFlag(cur);
		TranslateAnimation tabFrontBgAnimation = new TranslateAnimation(0f,toX , 0f, 0f);
		tabFrontBgAnimation.setInterpolator(mainActivity.getmDecelerateInterpolater());//设置动画插入器 
	    tabFrontBgAnimation.setAnimationListener(new Animation.AnimationListener() {

	      public void onAnimationStart(Animation animation) {}
	      public void onAnimationRepeat(Animation animation) {}
	      public void onAnimationEnd(Animation animation) {          
	          // A view animation moves only what is drawn, not the view's layout, so at the end
	          // the image is laid out at the tab's left and right edges to stay there; its top and
	          // bottom are kept.
	          tab_front_bg.layout(tabv.getLeft(),tab_front_bg.getTop(), 
	        		  tabv.getRight(), tab_front_bg.getBottom());
	      }
	    });
	    // 200 milliseconds with MainActivity's decelerate interpolator.
	    tabFrontBgAnimation.setDuration(200);
		tab_front_bg.startAnimation(tabFrontBgAnimation);
	}
	
	
	public void exit(){
		// The title "退出" is what makes the OK button in createDialog release the sensors, finish
		// the activity and close the database.
		ErrorMessage em = new ErrorMessage("退出","确定要对出人民网遥控器吗");
		createDialog(new CommonException(em));
	}
}
