/*
 * Hosts a five-tab screen for news, people, forum, blog and settings, and drives it through a
 * ClientController, passing requests and results through the ClientContext key/value store. The
 * activity writes keys such as NEWS_TYPE, BLOG_TYPE or FID and starts an AsyncTask whose
 * background step calls the controller. Back on the UI thread, the task reads NET, NULL and other
 * keys to decide whether to rebuild a list or show an error dialog. onCreate must run
 * initController before initTabHost, because tab creation and view setup both use the controller
 * and the context. The IS_ flags make the people, forum and blog tabs load on first visit, and the
 * top bar's back, refresh, help and people buttons are shown or hidden per tab.
 */
package com.ralrobex.control.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.ralrobex.control.entity.ForumBoard;
import com.ralrobex.control.service.ClientContext;
import com.ralrobex.control.service.ClientController;
import com.ralrobex.control.util.MyDataAdapter;
import com.ralrobex.control.util.MyForumAdapter;
import com.ralrobex.control.util.MySimpleAdapter;
import com.ralrobex.control.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends Activity implements View.OnClickListener
{

	/**
	 * Column header views for the news and blog strips, in display order; setListeners rewrites
	 * each one's id to its index, so the id doubles as the column position.
	 */
	private List<TextView> newsTextViews;
	private List<TextView> blogTextViews;

	/**
	 * Forum list adapters, one per navigation level; the back button pops from this list together
	 * with fidList and forumTitle.
	 */
	private List<MyForumAdapter> forumAdapters;

	// top control
	private ImageView topBackButton;
	private ImageView topRefreshButton;
	private ImageView topHelpButton;
	private ImageView topPeopleButton;

	private TextView topMainTextView;
	private TextView closeAllTextView;
	private ListView newsItemListView;
	private ListView peopleItemListView;
	private ListView forumItemListView;
	private ListView blogItemListView;

	private EditText iptEditText;
	private EditText portEditText;

	private ProgressBar loadingBar;

	/**
	 * Adapters are supplied through the setters below and may be null until then, which updateNews
	 * and updateBlog check before binding.
	 */
	private MyDataAdapter hotNewsSimpleAdapter;
	private MySimpleAdapter pdPageSimpleAdapter;
	private MyDataAdapter pdNewsSimpleAdapter;
	private MyForumAdapter boardForumAdapter;
	private MyDataAdapter messageForumAdapter;
	private MyDataAdapter blogSimpleAdapter;

	private TranslateAnimation slideColumnBarAnimation;
	private Interpolator mDecelerateInterpolater;

	private TextView hotTextView;
	private TextView imageTextView;
	private TextView topicTextView;
	// blog
	private TextView talkMsgTextView;
	private TextView hotCrowdTextView;
	private TextView hotSpotTextView;
	private TextView liveBlogTextView;
	/**
	 * Slide bars under the news and blog header strips, sized by guideViewInit and moved by
	 * slideColumnBar.
	 */
	private ImageView newsGuideView;
	private ImageView blogGuideView;
	private DisplayMetrics dm;
	private ImageView tab_front_bg;

	private TabHost tabs;

	private View tabv;

	private ClientController controller;
	private ClientContext clientContext;

	private AsyncTask newsAsyncTask;
	private AsyncTask peopleAsyncTask;
	private AsyncTask forumaAsyncTask;
	private AsyncTask blogAsyncTask;

	// flag
	private boolean IS_NEWS = true;
	/**
	 * Each flag stays true until its tab has loaded; IS_PEOPLE and IS_FORUM are cleared only after
	 * a successful load in their tasks, so a failed load is retried on the next visit, while
	 * IS_BLOG is cleared as soon as its task starts.
	 */
	private boolean IS_PEOPLE = true;
	private boolean IS_FORUM = true;
	private boolean IS_BLOG = true;
	/**
	 * IS_SET is false after the settings tab has been visited, until the IP and port check on
	 * leaving it has run.
	 */
	private boolean IS_SET = true;

	/**
	 * Column header tapped last in each strip, or null before the first tap; slideColumnBar starts
	 * its animation from this view's position and id.
	 */
	private View newsCliecked;
	private View blogClicked;
	/**
	 * currentTab decides what the refresh button reloads and is published under TAB after every
	 * tab change.
	 */
	private StringUtil.TabEnum currentTab = StringUtil.TabEnum.News;
	private int moveFlag = 0;

	private List<HashMap<String, Object>> newsData;
	private List<HashMap<String, Object>> pdPageData;
	private List<HashMap<String, Object>> pdNewsData;
	private List<HashMap<String, Object>> messageData;
	private List<HashMap<String, Object>> blogData;

	private Map<String, List<ForumBoard>> boardNews;

	/**
	 * forumTitle and fidList are used as stacks: the last entry is the level on screen and the
	 * back button removes it; with fewer than two entries there is no level to go back to.
	 */
	private List<String> forumTitle;
	private List<String> fidList;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// All collections exist before initTabHost runs, since findViewsById adds to the header
		// lists and other classes can reach the lists through the getters.
		newsTextViews = new ArrayList<TextView>();
		blogTextViews = new ArrayList<TextView>();
		newsData = new ArrayList<HashMap<String, Object>>();
		pdPageData = new ArrayList<HashMap<String, Object>>();
		pdNewsData = new ArrayList<HashMap<String, Object>>();
		messageData = new ArrayList<HashMap<String, Object>>();
		blogData = new ArrayList<HashMap<String, Object>>();
		boardNews = new HashMap<String, List<ForumBoard>>();
		forumAdapters = new ArrayList<MyForumAdapter>();
		forumTitle = new ArrayList<String>();
		fidList = new ArrayList<String>();
		// initController must come first, because initTabHost uses both controller and
		// clientContext.
		initController();
		initTabHost();
	}

	/**
	 * 初始化跳转参数
	 *
	 *
	 */
	private void initController()
	{
		// The controller is looked up with this activity; onRestart repeats the lookup to refresh
		// both references.
		controller = ClientController.getController(this);
		clientContext = controller.getClientContext();
	}

	/**
	 * Tab的跳转
	 *
	 *
	 */
	private void initTabHost()
	{
		tabs = (TabHost) findViewById(R.id.tabhost);
		// setup() is required before addTab on a TabHost obtained with findViewById.
		tabs.setup();

		// 添加各个tab页
		tabsAddTab("news", StringUtil.TAB_KEY_NEWS, getResources().getString(R.string.top_main_news));
		// The tag strings are what onTabChanged compares against, and the order fixes tab indexes,
		// so setCurrentTab(0) below selects news.
		tabsAddTab("people", StringUtil.TAB_KEY_PEOPLE, getResources().getString(R.string.top_main_people));
		tabsAddTab("forum", StringUtil.TAB_KEY_FORUM, getResources().getString(R.string.top_main_forum));
		tabsAddTab("blog", StringUtil.TAB_KEY_BLOG, getResources().getString(R.string.top_main_blog));
		tabsAddTab("set", StringUtil.TAB_KEY_SET, getResources().getString(R.string.top_main_set));

		// The listener is attached after news is selected, so the news views, adapter and TAB key
		// are set up directly in the block below rather than in onTabChanged.
		tabs.setCurrentTab(0);

		tabv = tabs.getCurrentTabView();
		tab_front_bg = (ImageView) findViewById(R.id.tab_front_bg);

		setTabChangedListener();

		// IS_NEWS is true on the first pass only, so this setup runs once per creation.
		if (IS_NEWS)
		{
			findViewsById();
			setAdapter();
			setListeners();
			clientContext.addBusinessData("TAB", currentTab);
			IS_NEWS = false;

		}

	}

	/**
	 * Tab的选择事件，显示不通的viewm，及设置tab的选中效果
	 *
	 *
	 */
	private void setTabChangedListener()
	{
		tabs.setOnTabChangedListener(new TabHost.OnTabChangeListener()
		{

			@Override
			public void onTabChanged(String tabId)
			{
				// The bottom animation runs on every change, before any tab-specific branch.
				controller.bottomAnimation();

				// First block: starts the first-time load for people, forum or blog, hiding top
				// buttons while the loading bar shows; the task's onPostExecute brings refresh
				// back.
				if (IS_PEOPLE && "people".equals(tabId))
				{
					loadingBar.setVisibility(View.VISIBLE);
					topRefreshButton.setVisibility(View.GONE);
					topBackButton.setVisibility(View.GONE);
					topHelpButton.setVisibility(View.GONE);
					topPeopleButton.setVisibility(View.GONE);
					peopleAsyncTask = new PeopleAsyncTask().execute("");

				} else if (IS_FORUM && "forum".equals(tabId))
				{
					currentTab = StringUtil.TabEnum.Forum;
					loadingBar.setVisibility(View.VISIBLE);
					topRefreshButton.setVisibility(View.GONE);
					topBackButton.setVisibility(View.GONE);
					topHelpButton.setVisibility(View.GONE);
					topPeopleButton.setVisibility(View.GONE);
					forumaAsyncTask = new ForumAsyncTask().execute("");
				} else if (IS_BLOG && "blog".equals(tabId))
				{
					currentTab = StringUtil.TabEnum.Blog;
					loadingBar.setVisibility(View.VISIBLE);
					topRefreshButton.setVisibility(View.GONE);
					// The blog tab opens on column 0; BlogAsyncTask later reads BLOG_TYPE to
					// choose the adapter.
					clientContext.addBusinessData("BLOG_TYPE", 0);
					blogAsyncTask = new BlogAsyncTask().execute("");
					IS_BLOG = false;
				} else if ("set".equals(tabId))
				{
					currentTab = StringUtil.TabEnum.Set;
					topMainTextView
							.setText(getResources().getString(R.string.top_main_set));
					topHelpButton.setVisibility(View.VISIBLE);
					topRefreshButton.setVisibility(View.GONE);
					topPeopleButton.setVisibility(View.GONE);
					topBackButton.setVisibility(View.GONE);
					// Marks settings as visited, so leaving the tab triggers the IP and port
					// comparison further down.
					IS_SET = false;
				}

				// Second block: sets the title and top buttons for the tab now shown.
				if ("news".equals(tabId))
				{
					topMainTextView
							.setText(getResources().getString(R.string.top_main_news));
					topHelpButton.setVisibility(View.GONE);
					topRefreshButton.setVisibility(View.VISIBLE);
					topPeopleButton.setVisibility(View.GONE);
					topBackButton.setVisibility(View.GONE);
					currentTab = StringUtil.TabEnum.News;

				} else if ("people".equals(tabId))
				{
					currentTab = StringUtil.TabEnum.People;
					if (IS_PEOPLE)
					{
						topMainTextView.setText(getResources().getString(
								R.string.top_main_people));

					} else
					{
						// After the first load the people list holds either the page list or one
						// page's articles; for articles the title is built from NEWS_DATE and
						// NEWS_PAGENUM, and the people button offers the way back to the pages.
						if (peopleItemListView.getAdapter() == pdPageSimpleAdapter)
						{
							topMainTextView.setText(getResources().getString(
									R.string.top_main_people));
							topPeopleButton.setVisibility(View.GONE);
							topRefreshButton.setVisibility(View.VISIBLE);
							topHelpButton.setVisibility(View.GONE);
							topBackButton.setVisibility(View.GONE);
						} else
						{
							topMainTextView.setText(clientContext
									.getBusinessData("NEWS_DATE")
									+ "  " + "第"
									+ clientContext.getBusinessData("NEWS_PAGENUM")
									+ "版");
							topPeopleButton.setVisibility(View.VISIBLE);
							topRefreshButton.setVisibility(View.GONE);
							topHelpButton.setVisibility(View.GONE);
							topBackButton.setVisibility(View.GONE);
						}
					}

				} else if ("forum".equals(tabId))
				{
					currentTab = StringUtil.TabEnum.Forum;
					if (IS_FORUM)
					{
						topMainTextView.setText(getResources().getString(
								R.string.top_main_forum));
					} else
					{
						// The title shows the deepest forum level; for example, titles [root,
						// board] have size 2, so back is shown and refresh hidden.
						topMainTextView.setText(forumTitle.get(forumTitle.size() - 1));
						if (forumTitle.size() < 2)
						{
							topBackButton.setVisibility(View.GONE);
							topRefreshButton.setVisibility(View.VISIBLE);
						} else
						{
							topBackButton.setVisibility(View.VISIBLE);
							topRefreshButton.setVisibility(View.GONE);
						}
						topHelpButton.setVisibility(View.GONE);
						topPeopleButton.setVisibility(View.GONE);
					}

				} else if ("blog".equals(tabId))
				{
					topHelpButton.setVisibility(View.GONE);
					topRefreshButton.setVisibility(View.VISIBLE);
					topPeopleButton.setVisibility(View.GONE);
					topBackButton.setVisibility(View.GONE);
					currentTab = StringUtil.TabEnum.Blog;
					topMainTextView
							.setText(getResources().getString(R.string.top_main_blog));
				}

				// On leaving settings after a visit, the edit fields are compared with the stored
				// IP and PORT, changeIp is called if either differs, and IS_SET is reset so the
				// check runs once per visit.
				if (!"set".equals(tabId))
				{
					if (!IS_SET)
					{

						String ip = "";
						int port = 0;
						// If IP or PORT is missing or of another type, the cast or int unboxing
						// throws and the defaults "" and 0 remain; a null PORT therefore leaves
						// port at 0, so any typed port other than 0 counts as changed.
						try
						{
							ip = (String) clientContext.getBusinessData("IP");
							port = (Integer) clientContext.getBusinessData("PORT");
						} catch (Exception e)
						{
							// 取值失败时使用默认值
						}

						if (!iptEditText.getText().toString().equals(ip)
								|| !portEditText.getText().toString().equals(port + ""))
						{
							controller.changeIp();
						}
						IS_SET = true;
					}

				}

				// Publishes currentTab under TAB on every change.
				clientContext.addBusinessData("TAB", currentTab);
			}

		});
	}

	private void findViewsById()
	{
		// Called once from initTabHost; caches the views for every tab up front, so they exist
		// before those tabs are opened.
		loadingBar = (ProgressBar) findViewById(R.id.loading_progressbar);

		{
			// news
			newsGuideView = (ImageView) findViewById(R.id.news_column_slide_bar);
			hotTextView = (TextView) findViewById(R.id.btnload1);
			topicTextView = (TextView) findViewById(R.id.btnload2);
			imageTextView = (TextView) findViewById(R.id.btnload3);
		}

		// List order fixes each header's index, and with it its setId value and column number.
		newsTextViews.add(hotTextView);
		newsTextViews.add(topicTextView);
		newsTextViews.add(imageTextView);

		newsItemListView = (ListView) findViewById(R.id.news_list);

		// top
		topMainTextView = (TextView) findViewById(R.id.top_main_text);
		topMainTextView.setText(getResources().getString(R.string.top_main_news));
		topBackButton = (ImageView) findViewById(R.id.top_back);
		topPeopleButton = (ImageView) findViewById(R.id.top_pd);

		topRefreshButton = (ImageView) findViewById(R.id.top_refresh);
		topHelpButton = (ImageView) findViewById(R.id.top_help);
		// people
		peopleItemListView = (ListView) findViewById(R.id.peopledaily_list);
		// forum
		forumItemListView = (ListView) findViewById(R.id.forum_list);
		// blog
		talkMsgTextView = (TextView) findViewById(R.id.blogbtnload1);
		hotCrowdTextView = (TextView) findViewById(R.id.blogbtnload2);
		hotSpotTextView = (TextView) findViewById(R.id.blogbtnload3);
		liveBlogTextView = (TextView) findViewById(R.id.blogbtnload4);
		blogTextViews.add(talkMsgTextView);
		blogTextViews.add(hotCrowdTextView);
		blogTextViews.add(hotSpotTextView);
		blogTextViews.add(liveBlogTextView);
		blogGuideView = (ImageView) findViewById(R.id.blog_column_slide_bar);
		blogItemListView = (ListView) findViewById(R.id.blog_list);
		// set
		iptEditText = (EditText) findViewById(R.id.input_ip);
		portEditText = (EditText) findViewById(R.id.input_port);
		closeAllTextView = (TextView) findViewById(R.id.close_all);

		// One decelerate interpolator is shared by all column-bar slides; guideViewInit needs the
		// bars and ipAndPortInit needs the edit fields, so both must run after the lookups above.
		mDecelerateInterpolater = AnimationUtils.loadInterpolator(this,
				android.R.anim.decelerate_interpolator);
		guideViewInit();
		ipAndPortInit();

	}

	/**
	 * 绑定数据适配器
	 *
	 *
	 */
	private void setAdapter()
	{
		// The adapter bound is whatever hotNewsSimpleAdapter holds after the controller call; this
		// class assigns the field only through setHotNewsSimpleAdapter.
		controller.setNewsListAdapter();
		newsItemListView.setAdapter(hotNewsSimpleAdapter);
	}

	/**
	 * 绑定监听
	 *
	 *
	 */
	private void setListeners()
	{

		// 顶部控制栏
		topBackButton.setOnClickListener(this);
		// All top-bar buttons and the close-all text share this activity's onClick, which tells
		// them apart by reference.
		topPeopleButton.setOnClickListener(this);
		topRefreshButton.setOnClickListener(this);
		topHelpButton.setOnClickListener(this);
		closeAllTextView.setOnClickListener(this);
		// news栏目滑动点击监听

		for (int i = 0, size = newsTextViews.size(); i < size; i++)
		{
			TextView textView = newsTextViews.get(i);
			// setId replaces the layout id with the loop index 0 to 2, which becomes NEWS_TYPE and
			// the step count in slideColumnBar.
			textView.setId(i);
			textView.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// Starts the load for the tapped column, then slides the bar; newsCliecked is
					// passed as the previous header before slideColumnBar replaces it with v.
					loadingBar.setVisibility(View.VISIBLE);
					topRefreshButton.setVisibility(View.GONE);
					clientContext.addBusinessData("NEWS_TYPE", v.getId());
					newsAsyncTask = new NewsAsyncTask().execute("");
					slideColumnBar(v, "news", newsCliecked);
					newsGuideView.startAnimation(slideColumnBarAnimation);

				}
			});
		}

		// blog栏目滑动点击监听
		for (int i = 0, size = blogTextViews.size(); i < size; i++)
		{
			TextView textView = blogTextViews.get(i);
			// Blog headers get ids 0 to 3, matching the cases of updateBlog.
			textView.setId(i);
			textView.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					topRefreshButton.setVisibility(View.GONE);
					loadingBar.setVisibility(View.VISIBLE);
					clientContext.addBusinessData("BLOG_TYPE", v.getId());
					blogAsyncTask = new BlogAsyncTask().execute("");
					slideColumnBar(v, "blog", blogClicked);
					blogGuideView.startAnimation(slideColumnBarAnimation);
				}
			});
		}

	}

	/**
	 * 点击更新相关的列表
	 *
	 * @param position
	 *
	 */
	private void updateNews(int position)
	{

		// position is the header index stored as NEWS_TYPE; which case it reaches depends on the
		// values of StringUtil's LOAD_ constants, and an unmatched value only rebinds the current
		// adapter.
		switch (position)
		{
			case StringUtil.LOAD_NEWS_DATA :
				controller.setNewsListAdapter();
				break;
			case StringUtil.LOAD_TOPIC_DATA :
				controller.setTopicListAdapter();
				break;
			case StringUtil.LOAD_IMAGE_DATA :
				controller.setImageListAdapter();
				break;
			default :
				break;
		}

		// The null check leaves the list untouched if no adapter has been set yet.
		if (hotNewsSimpleAdapter != null)
		{
			newsItemListView.setAdapter(hotNewsSimpleAdapter);
		}
	}

	/**
	 * 点击更新相关的列表
	 *
	 * @param position
	 *
	 */
	private void updateBlog(int position)
	{

		// Indexes follow blogTextViews order: talk, hot crowd, hot spot, live blog.
		switch (position)
		{
			case 0 :// 聊聊
				controller.setTalkMsgAdapter();

				break;
			case 1 :// 热议
				controller.setHotCrowdAdapter();
				break;
			case 2 :// 热点
				controller.setHotSpotAdapter();
				break;
			case 3 :
				controller.setBlogAdapter();
				break;

			default :
				break;
		}

		if (blogSimpleAdapter != null)
		{
			blogItemListView.setAdapter(blogSimpleAdapter);
		}
	}

	/**
	 * guideView初始化
	 *
	 *
	 */
	private void guideViewInit()
	{

		// Bar widths are fractions of the screen width: on a 1080 px screen the news bar is 360 px
		// for three columns and the blog bar 270 px for four, each 5 px tall.
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// 设置图片的宽度和高度

		LinearLayout.LayoutParams newsLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		newsLayoutParams.width = dm.widthPixels / 3;
		newsLayoutParams.height = 5;

		newsGuideView.setLayoutParams(newsLayoutParams);

		LinearLayout.LayoutParams blogLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		blogLayoutParams.width = dm.widthPixels / 4;
		blogLayoutParams.height = 5;

		blogGuideView.setLayoutParams(blogLayoutParams);

	}

	/**
	 * IP和PORT初始化
	 *
	 *
	 */
	private void ipAndPortInit()
	{
		// Prefills the settings fields only when a non-empty IP and a PORT are stored; otherwise
		// the fields keep their layout text.
		Object ip = clientContext.getBusinessData("IP");
		Object port = clientContext.getBusinessData("PORT");

		if (ip != null && !"".equals(ip) && port != null)
		{
			iptEditText.setText((String) ip);
			portEditText.setText(port + "");
		}
	}

	/**
	 * tab页的添加
	 *
	 *
	 */
	private void tabsAddTab(String tag, int imgViewId, String title)
	{
		// The tab's inputs go through clientContext: key, spec and title are written, getTitleView
		// is called, and the indicator view is read back from TABWIDGET_TEXTVIEW, so this relies
		// on that call storing it there; the spec is stored under the key "news" for every tab.
		TabHost.TabSpec imgTabSpec = tabs.newTabSpec(tag);
		clientContext.addBusinessData("TABWIDGET_KEY", imgViewId);

		clientContext.addBusinessData("news", imgTabSpec);
		clientContext.addBusinessData("TABTEXT", title);

		controller.getTitleView();
		imgTabSpec.setIndicator((View) clientContext
				.getBusinessData("TABWIDGET_TEXTVIEW"));

		tabs.addTab(imgTabSpec);

	}

	/**
	 * 栏目滑动动画设置
	 *
	 *
	 */
	private void slideColumnBar(View v, String type, View clickedView)
	{
		// With no previous header, the slide starts at x 0 from id 0. For example, previous id 0
		// at left 0 and tapped id 2 with width 360 give margin 2 and toX 720, so the bar animates
		// from 0 to 720; going from id 2 at left 720 to id 1 gives margin -1, from 720 to 360.
		int beforeId = 0;
		int bgX = 0;

		if (clickedView != null)
		{
			// The previous header is re-enabled and the new one disabled, so tapping the current
			// column again does nothing.
			clickedView.setEnabled(true);
			beforeId = clickedView.getId();
			bgX = clickedView.getLeft();
		}

		if (type.equals("news"))
		{
			newsCliecked = v;
		} else
		{
			blogClicked = v;
		}
		v.setEnabled(false);
		int iw = v.getWidth();

		int afterId = v.getId();
		int margin = afterId - beforeId;

		int toX = iw * margin;

		// fillAfter keeps the bar at its end position; the caller starts the animation.
		slideColumnBarAnimation = new TranslateAnimation(bgX, bgX + toX, 0f, 0f);
		slideColumnBarAnimation.setDuration(200);
		slideColumnBarAnimation.setInterpolator(mDecelerateInterpolater);
		slideColumnBarAnimation.setFillAfter(true);

	}

	/**
	 * button事件响应器
	 */
	@Override
	public void onClick(View v)
	{

		// Close-all sends COMMAND ALLCLOSE with an empty URL through the controller.
		if (v == closeAllTextView)
		{
			clientContext.addBusinessData("COMMAND", "ALLCLOSE");
			clientContext.addBusinessData("URL", "");
			controller.sendMessage();
		} else if (v == topBackButton)
		{
			// Back pops one forum level. For example, fidList [0, a, b] of size 3 shows the
			// adapter at index 1 and drops the top adapter if adapters and fids have the same
			// count; it then removes the title and fid at index 2, shows the title at index 1 and
			// stores a under FID. At size 2 the root is next, so refresh returns and back hides.
			if (messageForumAdapter != null)
			{
				messageForumAdapter.unRegisterSensor();
			}

			int size = fidList.size();
			int forumAdapterSize = forumAdapters.size();
			forumItemListView.setAdapter(forumAdapters.get(size - 2));
			if (size == forumAdapterSize)
			{
				forumAdapters.remove(size - 1);
			}

			if (size == 2)
			{
				topRefreshButton.setVisibility(View.VISIBLE);
				topBackButton.setVisibility(View.GONE);
			}

			if (size > 1)
			{

				forumTitle.remove(size - 1);

				topMainTextView.setText(forumTitle.get(size - 2));
				fidList.remove(size - 1);// 删除回退
				clientContext.addBusinessData("FID", fidList.get(fidList.size() - 1));
			}

		} else if (v == topPeopleButton)
		{
			// Returns from a page's articles to the page list and calls unRegisterSensor on the
			// article adapter.
			peopleItemListView.setAdapter(pdPageSimpleAdapter);
			topRefreshButton.setVisibility(View.VISIBLE);
			topPeopleButton.setVisibility(View.GONE);
			topMainTextView.setText(getResources().getString(R.string.top_main_people));
			if (pdNewsSimpleAdapter != null)
			{
				pdNewsSimpleAdapter.unRegisterSensor();
			}
		} else if (v == topHelpButton)
		{
			Intent intent = new Intent(this, HelpActivity.class);
			startActivity(intent);

		} else if (v == topRefreshButton)
		{
			// 刷新不同的
			if (StringUtil.TabEnum.News == currentTab)
			{
				// If no news column has been tapped yet, refresh loads the default news type.
				if (clientContext.getBusinessData("NEWS_TYPE") == null)
				{
					clientContext.addBusinessData("NEWS_TYPE", StringUtil.LOAD_NEWS_DATA);
				}
				loadingBar.setVisibility(View.VISIBLE);
				topRefreshButton.setVisibility(View.GONE);
				newsAsyncTask = new NewsAsyncTask().execute("");

			} else if (StringUtil.TabEnum.People == currentTab)
			{
				loadingBar.setVisibility(View.VISIBLE);
				topRefreshButton.setVisibility(View.GONE);
				peopleAsyncTask = new PeopleAsyncTask().execute("");

			} else if (StringUtil.TabEnum.Forum == currentTab)
			{
				loadingBar.setVisibility(View.VISIBLE);
				topRefreshButton.setVisibility(View.GONE);
				// Refreshing the forum restarts from the root, since ForumAsyncTask resets FID to
				// "0".
				forumaAsyncTask = new ForumAsyncTask().execute("");

			} else if (StringUtil.TabEnum.Blog == currentTab)
			{
				loadingBar.setVisibility(View.VISIBLE);
				topRefreshButton.setVisibility(View.GONE);
				blogAsyncTask = new BlogAsyncTask().execute("");

			}
		}

	}

	/**
	 * 返回键退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key calls controller.exit and consumes the event; other keys get the default
		// handling.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{

			controller.exit();
		} else
		{

			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	/**
	 * These accessors expose views, lists and adapters to other classes; the lists are returned as
	 * the same instances, so changes callers make, for example to fidList or forumTitle, are what
	 * the back button works on.
	 */
	public List<HashMap<String, Object>> getNewsData()
	{
		return newsData;
	}

	public List<HashMap<String, Object>> getPdPageData()
	{
		return pdPageData;
	}

	public List<HashMap<String, Object>> getPdNewsData()
	{
		return pdNewsData;
	}

	public List<HashMap<String, Object>> getBlogData()
	{
		return blogData;
	}

	public void setHotNewsSimpleAdapter(MyDataAdapter hotNewsSimpleAdapter)
	{
		this.hotNewsSimpleAdapter = hotNewsSimpleAdapter;
	}

	public MyDataAdapter getHotNewsSimpleAdapter()
	{
		return hotNewsSimpleAdapter;
	}

	public void setPdPageSimpleAdapter(MySimpleAdapter pdPageSimpleAdapter)
	{
		this.pdPageSimpleAdapter = pdPageSimpleAdapter;
	}

	public MyDataAdapter getPdNewsSimpleAdapter()
	{
		return pdNewsSimpleAdapter;
	}

	public void setPdNewsSimpleAdapter(MyDataAdapter pdNewsSimpleAdapter)
	{
		this.pdNewsSimpleAdapter = pdNewsSimpleAdapter;
	}

	public void setBoardForumAdapter(MyForumAdapter boardForumAdapter)
	{
		this.boardForumAdapter = boardForumAdapter;
	}

	public MyDataAdapter getMessageForumAdapter()
	{
		return messageForumAdapter;
	}

	public void setMessageForumAdapter(MyDataAdapter messageForumAdapter)
	{
		this.messageForumAdapter = messageForumAdapter;
	}

	public MyDataAdapter getBlogSimpleAdapter()
	{
		return blogSimpleAdapter;
	}

	public void setBlogSimpleAdapter(MyDataAdapter blogSimpleAdapter)
	{
		this.blogSimpleAdapter = blogSimpleAdapter;
	}

	public ListView getNewsItemListView()
	{
		return newsItemListView;
	}

	public ListView getPeopleItemListView()
	{
		return peopleItemListView;
	}

	public ListView getForumItemListView()
	{
		return forumItemListView;
	}

	public ListView getBlogItemListView()
	{
		return blogItemListView;
	}

	public ImageView getTopBackButton()
	{
		return topBackButton;
	}

	public ImageView getTopHelpButton()
	{
		return topHelpButton;
	}

	public ImageView getTopPeopleButton()
	{
		return topPeopleButton;
	}

	public ImageView getTopRefreshButton()
	{
		return topRefreshButton;
	}

	public ProgressBar getLoadingBar()
	{
		return loadingBar;
	}

	public TabHost getTabs()
	{
		return tabs;
	}

	public EditText getIptEditText()
	{
		return iptEditText;
	}

	public EditText getPortEditText()
	{
		return portEditText;
	}

	public List<String> getFidList()
	{
		return fidList;
	}

	public List<HashMap<String, Object>> getMessageData()
	{
		return messageData;
	}

	public Map<String, List<ForumBoard>> getBoardNews()
	{
		return boardNews;
	}

	public List<String> getForumTitle()
	{
		return forumTitle;
	}

	public TextView getTopMainTextView()
	{
		return topMainTextView;
	}

	public int getMoveFlag()
	{
		return moveFlag;
	}

	public void setMoveFlag(int moveFlag)
	{
		this.moveFlag = moveFlag;
	}

	public ImageView getTab_front_bg()
	{
		return tab_front_bg;
	}

	public Interpolator getmDecelerateInterpolater()
	{
		return mDecelerateInterpolater;
	}

	public List<MyForumAdapter> getForumAdapters()
	{
		return forumAdapters;
	}

	/**
	 * 来控制程度的后台进入的时候
	 */
	@Override
	protected void onRestart()
	{
		// Re-fetches controller and context when the activity comes back from the background,
		// since onCreate does not run again in that case.
		super.onRestart();

		controller = ClientController.getController(this);
		clientContext = controller.getClientContext();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reports resume and pause to MobclickAgent alongside the lifecycle calls.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 动态更新现实
	 *
	 *
	 */
	private class NewsAsyncTask extends AsyncTask
	{

		@Override
		protected Object doInBackground(Object... params)
		{
			// Runs off the UI thread; the controller fetch leaves its outcome in clientContext,
			// and NET is handed to onPostExecute.
			controller.getNewsList();
			return clientContext.getBusinessData("NET");
		}

		@Override
		protected void onPostExecute(Object result)
		{
			// On the UI thread: NET true with NULL false rebuilds the list for NEWS_TYPE, NULL
			// true shows the empty-data dialog, and NET false shows the network error dialog; the
			// loading bar and refresh button are restored in every branch.
			boolean network = (Boolean) result;
			if (network)
			{
				boolean isNull = (Boolean) clientContext.getBusinessData("NULL");
				if (!isNull)
				{
					int position = (Integer) clientContext
							.getBusinessData("NEWS_TYPE");

					updateNews(position);
				} else
				{
					controller.createNullDialog();
				}

			} else
			{
				controller.createNetErrorDialog();
			}

			loadingBar.setVisibility(View.GONE);
			topRefreshButton.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 动态更新现实
	 *
	 *
	 */
	private class BlogAsyncTask extends AsyncTask
	{

		@Override
		protected Object doInBackground(Object... params)
		{
			controller.getBlogNewsList();
			return clientContext.getBusinessData("NET");
		}

		@Override
		protected void onPostExecute(Object result)
		{
			loadingBar.setVisibility(View.GONE);
			topRefreshButton.setVisibility(View.VISIBLE);
			// Makes the same decision as the news task, with BLOG_TYPE choosing the column; the
			// loading bar and refresh are reset first.
			boolean network = (Boolean) clientContext.getBusinessData("NET");
			if (network)
			{
				boolean isNull = (Boolean) clientContext.getBusinessData("NULL");
				if (!isNull)
				{
					int position = (Integer) clientContext
							.getBusinessData("BLOG_TYPE");
					updateBlog(position);
				} else
				{
					controller.createNullDialog();
				}

			} else
			{
				controller.createNetErrorDialog();
			}

		}

	}

	/**
	 * 论坛版块异步加载
	 *
	 *
	 */
	private class ForumAsyncTask extends AsyncTask
	{

		@Override
		protected Object doInBackground(Object... params)
		{
			// Resets FID and FORUM_TITLE before the fetch, so this task loads the root board list.
			clientContext.addBusinessData("FID", "0");
			clientContext.addBusinessData("FORUM_TITLE",
					getResources().getString(R.string.top_main_forum));
			controller.getForumBoardsList();
			return clientContext.getBusinessData("NET");
		}

		@Override
		protected void onPostExecute(Object result)
		{

			loadingBar.setVisibility(View.GONE);
			boolean network = (Boolean) clientContext.getBusinessData("NET");
			if (network)
			{
				// A null BORADS entry shows the empty-data dialog; otherwise setForumFidList runs
				// only on the first successful load, setForumBoardsAdapter runs every time, and
				// IS_FORUM is cleared so later tab switches stop reloading.
				if (clientContext.getBusinessData("BORADS") == null)
				{
					controller.createNullDialog();
				} else
				{
					if (IS_FORUM)
					{
						controller.setForumFidList();
					}

					controller.setForumBoardsAdapter();

					IS_FORUM = false;
				}
			} else
			{
				controller.createNetErrorDialog();

			}

		}

	}

	/**
	 * 人民日报版面异步网络请求
	 *
	 *
	 */
	private class PeopleAsyncTask extends AsyncTask
	{

		@Override
		protected Object doInBackground(Object... params)
		{
			controller.getPeopleDailyPageList();
			return clientContext.getBusinessData("NET");
		}

		@Override
		protected void onPostExecute(Object result)
		{

			boolean network = (Boolean) result;
			if (network)
			{
				// A null PEOPLE_CHANNEL shows the empty-data dialog; otherwise the page list is
				// bound and IS_PEOPLE is cleared so tab switches no longer refetch.
				if (clientContext.getBusinessData("PEOPLE_CHANNEL") == null)
				{
					controller.createNullDialog();
				} else
				{
					controller.setPDPageListAdapter();
					peopleItemListView.setAdapter(pdPageSimpleAdapter);
					IS_PEOPLE = false;
				}

			} else
			{
				controller.createNetErrorDialog();

			}
			topRefreshButton.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.GONE);

		}

	}
}
