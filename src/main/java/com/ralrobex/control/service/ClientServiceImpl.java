/*
 * Implements the client operations on top of a shared ClientContext. Each list method fetches
 * entities through SaxUtil using one shared Sax parser and stores them under a fixed key, or
 * throws the common data error when the result is null or empty. getHotChannelList must run before
 * the news, topic and image methods, because they read its stored URLs by position. sendMessage
 * builds a Request from the stored COMMAND and URL, sends it through SocketUtil and stores the
 * reply's error code under CODE.
 */
package com.ralrobex.control.service;

import com.ralrobex.control.entity.BlogBlog;
import com.ralrobex.control.entity.BlogHotCrowd;
import com.ralrobex.control.entity.BlogHotSpot;
import com.ralrobex.control.entity.BlogTalkMsg;
import com.ralrobex.control.entity.ForumBoard;
import com.ralrobex.control.entity.ForumMessage;
import com.ralrobex.control.entity.HotBase;
import com.ralrobex.control.entity.HotChannel;
import com.ralrobex.control.entity.HotImage;
import com.ralrobex.control.entity.HotNews;
import com.ralrobex.control.entity.PeopleDailyNewsChannel;
import com.ralrobex.control.entity.PeopleDailyNewsDetail;
import com.ralrobex.control.exception.CommonException;
import com.ralrobex.control.net.ErrorMessage;
import com.ralrobex.control.net.Request;
import com.ralrobex.control.net.Response;
import com.ralrobex.control.sax.Sax;
import com.ralrobex.control.sax.SaxUtil;
import com.ralrobex.control.util.StringUtil;

import java.util.List;

public class ClientServiceImpl implements ClientService {

	/**
	 * Built from IP and PORT by setIpAndPort or by the first sendMessage, and null until one of
	 * them succeeds.
	 */
	private SocketUtil sUtil;
	private ClientContext clientContext;
	private Sax sax;

	public ClientServiceImpl(ClientContext clientContext) {
		this.clientContext = clientContext;
		sax = new Sax();
	}

	@Override
	public void getHotChannelList() throws CommonException {
		List<HotChannel> channels = SaxUtil.getHotChannelList(sax);
		// A null list and an empty list both count as failure, so this method never stores an
		// empty array under HOT_CHANNEL.
		if (channels == null || channels.size() == 0)
			throw createNullDataException();
		else {
			int size = channels.size();
			// Only the URLs are kept, in list order; the news, topic and image methods treat
			// positions 0, 1 and 2 as their feeds.
			String[] urls = new String[size];
			for (int i = 0; i < size; i++) {
				urls[i] = channels.get(i).getHotUrl();
			}
			clientContext.addBusinessData("HOT_CHANNEL", urls);
		}
	}
	
	@Override
	public void getHotNewsList() throws CommonException {
		Object obj = clientContext.getBusinessData("HOT_CHANNEL");
		// If getHotChannelList has not stored anything yet, the user gets the data error instead
		// of a NullPointerException.
		if (obj == null)
			throw createNullDataException();
		String[] urls = (String[]) obj;
		// Index 0 exists whenever the array came from getHotChannelList, since that method refuses
		// to store an empty array.
		String url = urls[0];
		List<HotNews> news = SaxUtil.getHotNewsList(sax, url);
		if (news == null || news.size() == 0)
			throw createNullDataException();
		else {
			clientContext.addBusinessData("HOT_NEWS", news);
		}
	}

	@Override
	public void getHotTopicList() throws CommonException {
		String[] urls = (String[]) clientContext.getBusinessData("HOT_CHANNEL");
		// This needs at least two channels; with only one, urls[1] throws
		// ArrayIndexOutOfBoundsException rather than CommonException.
		String url = urls[1];
		List<HotBase> news = SaxUtil.getHotSubjectList(sax, url);
		if (news == null || news.size() == 0)
			throw createNullDataException();
		else {
			clientContext.addBusinessData("TOPIC_NEWS", news);
		}
	}

	@Override
	public void getHotImageList() throws CommonException {
		String[] urls = (String[]) clientContext.getBusinessData("HOT_CHANNEL");
		// This needs at least three channels for the same reason as the topic list.
		String url = urls[2];
		List<HotImage> news = SaxUtil.getHotImageList(sax, url);
		if (news == null || news.size() == 0)
			throw createNullDataException();
		else {
			clientContext.addBusinessData("IMAGE_NEWS", news);
		}
	}

	@Override
	public void getPeopleDailyPageList() throws CommonException {
		List<PeopleDailyNewsChannel> channels = SaxUtil.getPDPList(sax);
		if (channels == null || channels.size() == 0)
			throw createNullDataException();
		else {
			clientContext.addBusinessData("PEOPLE_CHANNEL", channels);
		}
	}

	@Override
	public void getPeopleDailyNewsList() throws CommonException {
		// The caller must store both values as Strings beforehand, or the casts throw
		// ClassCastException; the page list URL is built from them.
		String date = (String) clientContext.getBusinessData("NEWS_DATE");
		String pageNum = (String) clientContext.getBusinessData("NEWS_PAGENUM");
		String url = StringUtil.getPeopleDailyNewsListUrl(date, pageNum);
		List<PeopleDailyNewsDetail> news = SaxUtil.getPDNList(sax, url);
		if (news == null || news.size() == 0)
			throw createNullDataException();
		else {
			clientContext.addBusinessData("PEOPLE_NEWS", news);
		}
	}

	@Override
	public void getForumBoardsList() throws CommonException {
		String fid = (String) clientContext.getBusinessData("FID");
		List<ForumBoard> news = SaxUtil.getForumBoards(sax, fid);
		// Unlike the other fetches, an empty result is not an error here. RESULT becomes 1 and
		// BORADS keeps its old value, while success stores the list and sets RESULT to 0.
		if (news == null || news.size() == 0)
			clientContext.addBusinessData("RESULT", 1);
		else {
			clientContext.addBusinessData("BORADS", news);
			clientContext.addBusinessData("RESULT", 0);
		}
	}

	@Override
	public void getForumMessageList() throws CommonException {
		String fid = (String) clientContext.getBusinessData("FID");
		List<ForumMessage> news = SaxUtil.getForumMessages(sax, fid, 0);
		// An empty result throws, so RESULT is only ever written as 0 by this method.
		if (news == null || news.size() == 0)
			throw createNullDataException();
		else {
			clientContext.addBusinessData("MESSAGE", news);
			clientContext.addBusinessData("RESULT", 0);
		}
	}

	@Override
	public void getBlogTalkMsgList() throws CommonException {
		List<BlogTalkMsg> news = SaxUtil.getTalkMsgList(sax);
		if (news == null || news.size() == 0)
			throw createNullDataException();
		else {
			clientContext.addBusinessData("TALKMSG", news);
		}
	}

	@Override
	public void getBlogHotCrowdList() throws CommonException {

		List<BlogHotCrowd> news = SaxUtil.getHotCrowdList(sax);
		if (news == null || news.size() == 0)
			throw createNullDataException();
		else {
			clientContext.addBusinessData("HOTCROWD", news);
		}
	}

	@Override
	public void getBlogHotSpotList() throws CommonException {

		List<BlogHotSpot> news = SaxUtil.getHotSpotList(sax);
		if (news == null || news.size() == 0)
			throw createNullDataException();
		else {
			clientContext.addBusinessData("HOTSPOT", news);
		}
	}

	@Override
	public void getBlogBlogList() throws CommonException {

		List<BlogBlog> news = SaxUtil.getBlogList(sax);
		if (news == null || news.size() == 0)
			throw createNullDataException();
		else {
			clientContext.addBusinessData("BLOG", news);
		}
	}

	@Override
	public void setIpAndPort() throws CommonException {
		try {
			String ip = (String) clientContext.getBusinessData("IP");
			// A missing PORT fails when it is unboxed, and a wrongly typed value fails its cast;
			// both are caught and reported as an input error.
			int port = (Integer) clientContext.getBusinessData("PORT");
			sUtil = new SocketUtil(ip, port);
		} catch (Exception e) {
			ErrorMessage errorMessage = new ErrorMessage("错误", " IP或端口输入错误");
			throw new CommonException(errorMessage);
		}
	}

	@Override
	public void sendMessage() throws CommonException {

		// CODE is reset first, so a failure below leaves 0 rather than a previous request's code.
		clientContext.addBusinessData("CODE", 0);

		// When setIpAndPort was never called successfully, the target is built here from the same
		// context values, with a different message on failure.
		if (sUtil == null) {
			try {
				String ip = (String) clientContext.getBusinessData("IP");
				int port = (Integer) clientContext.getBusinessData("PORT");
				sUtil = new SocketUtil(ip, port);
			} catch (Exception e) {
				ErrorMessage errorMessage = new ErrorMessage("设置", "请先设置服务器地址和端口号");
				throw new CommonException(errorMessage);
			}
		}

		String command = (String) clientContext.getBusinessData("COMMAND");
		String url = (String) clientContext.getBusinessData("URL");
		String key = "key";

		// Lengths are byte counts in the platform default charset, not character counts. For
		// example, command "ab", key "key" and URL "u" give a total of 16 + 2 + 3 + 1 = 22.
		int cLength = command.getBytes().length;
		int kLength = key.getBytes().length;
		int uLength = url.getBytes().length;

		Request req = new Request(16 + cLength + kLength + uLength, cLength,
				command, kLength, key, uLength, url);

		Response res = sUtil.sendRequest(req);

		// sendRequest returns null on any connect, write or read failure, and that is the only
		// failure signal this method receives.
		if (res == null){
			ErrorMessage errorMessage = new ErrorMessage("错误","网络错误，请检查服务器地址和端口号，或服务器未开启");
			throw new CommonException(errorMessage);
		}
		
		clientContext.addBusinessData("CODE", res.getwErrorCode());
		
	}

	/**
	 * Shared by the list fetches so that all of them report the same data error message.
	 */
	private CommonException createNullDataException() {
		ErrorMessage errorMessage = new ErrorMessage("错误", "网络异常无法取到数据，请稍后再试");
		return new CommonException(errorMessage);
	}

}
