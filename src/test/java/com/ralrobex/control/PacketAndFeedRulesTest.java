/*
 * Plain JUnit checks with no activity: the byte layout of a Request, how each SAX handler trims,
 * strips tags and entity runs, joins text split around an entity, builds picture addresses and
 * drops records without an id, and how EncryptionUtil inflates feed bytes or passes them through.
 */
package com.ralrobex.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralrobex.control.entity.BlogBlog;
import com.ralrobex.control.entity.BlogTalkMsg;
import com.ralrobex.control.entity.ForumBoard;
import com.ralrobex.control.entity.ForumMessage;
import com.ralrobex.control.entity.HotNews;
import com.ralrobex.control.entity.PeopleDailyNewsChannel;
import com.ralrobex.control.entity.PeopleDailyNewsDetail;
import com.ralrobex.control.net.Request;
import com.ralrobex.control.sax.BlogBlogSaxHandler;
import com.ralrobex.control.sax.BlogHotCrowdSaxHandler;
import com.ralrobex.control.sax.BlogHotSpotSaxHandler;
import com.ralrobex.control.sax.BlogTalkMsgSaxHandler;
import com.ralrobex.control.sax.ForumBoardSaxHandler;
import com.ralrobex.control.sax.ForumMessageSaxHandler;
import com.ralrobex.control.sax.HotNewsSaxHandler;
import com.ralrobex.control.sax.PeopleDailyNewsSaxHandler;
import com.ralrobex.control.sax.PeopleDailyPageSaxHandler;
import com.ralrobex.control.sax.Sax;
import com.ralrobex.control.util.EncryptionUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import standin.FeedServer;

/** The packet the PC reads, and the rules by which the feeds are read and cleaned. */
public class PacketAndFeedRulesTest {

	@Test
	public void requestPacketIsSizeThenEachStringAfterItsLittleEndianLength() {
		// The first argument is the whole size: four 4-byte length fields make 16, plus 4, 3 and 8
		// string bytes, giving 31.
		byte[] buf = new Request(16 + 4 + 3 + 8, 4, "OPEN", 3, "key", 8, "http://a").getBuf();
		ByteArrayOutputStream expected = new ByteArrayOutputStream();
		expected.writeBytes(new byte[] { 31, 0, 0, 0, 4, 0, 0, 0 });
		expected.writeBytes("OPEN".getBytes());
		expected.writeBytes(new byte[] { 3, 0, 0, 0 });
		expected.writeBytes("key".getBytes());
		expected.writeBytes(new byte[] { 8, 0, 0, 0 });
		expected.writeBytes("http://a".getBytes());
		assertArrayEquals(expected.toByteArray(), buf);
		// 0x0201 written little-endian puts 0x01 first and 0x02 second.
		assertEquals(0x01, new Request(0x0201, 0, "", 0, "", 0, "").getBuf()[0]);
		assertEquals(0x02, new Request(0x0201, 0, "", 0, "", 0, "").getBuf()[1]);
	}

	@Test
	public void newsItemsLoseTagsEntityRunsAndLineBreaks() throws Exception {
		HotNewsSaxHandler handler = parse(new HotNewsSaxHandler(), "<RSS><ITEM><ID>&lt;b&gt;7&lt;/b&gt;</ID>"
				+ "<URL>http://x/1\n.html</URL><TITLE>甲&amp;nbsp;乙;丙</TITLE><SOURCE> 新华社 </SOURCE></ITEM></RSS>");
		HotNews news = handler.getHotNewsList().get(0);
		assertEquals("7", news.getHotId());
		assertEquals("http://x/1.html", news.getHotUrl());
		assertEquals("甲丙", news.getHotTitle());
		assertEquals("新华社", news.getHotSource());
	}

	@Test
	public void pagePictureGetsJpgAndArticlePictureKeepsWhatStandsBeforeTheHash() throws Exception {
		PeopleDailyNewsChannel page = parse(new PeopleDailyPageSaxHandler(),
				"<p><item><PAGENUM>3</PAGENUM><imageURL>http://x/p3</imageURL></item></p>").getPageLists().get(0);
		// A page's imageURL gets ".jpg" appended.
		assertEquals("http://x/p3.jpg", page.getPdnChannelImage());
		List<PeopleDailyNewsDetail> articles = parse(new PeopleDailyNewsSaxHandler(),
				"<R><REC><PICCOUNT>2</PICCOUNT><PICURL>http://x/a.jpg#http://x/b.jpg</PICURL></REC>"
						+ "<REC><PICCOUNT>0</PICCOUNT><PICURL>http://x/c.jpg</PICURL></REC></R>").getPDNDetailLists();
		// With PICCOUNT 2 the address is cut at "#", keeping the first picture; with PICCOUNT 0 it
		// is kept whole.
		assertEquals("http://x/a.jpg", articles.get(0).getPdnPicUrl());
		assertEquals("http://x/c.jpg", articles.get(1).getPdnPicUrl());
	}

	@Test
	public void articleWithOnePictureAndNoHashKeepsItsPicture() throws Exception {
		// A count above zero with no "#" must keep the whole address instead of cutting or
		// dropping it.
		assertEquals("http://x/a.jpg", parse(new PeopleDailyNewsSaxHandler(),
				"<R><REC><PICCOUNT>1</PICCOUNT><PICURL>http://x/a.jpg</PICURL></REC></R>").getPDNDetailLists().get(0).getPdnPicUrl());
	}

	@Test
	public void blogTextSplitAroundAnEntityKeepsItsSpaces() throws Exception {
		// The parser may report the text as separate chunks around the entity; only the outer
		// spaces go, so the ones beside "&" stay.
		assertEquals("甲 & 乙", parse(new BlogBlogSaxHandler(), "<m><msg><contentBody> 甲 &amp; 乙 </contentBody></msg> </m>")
				.getBlogBlogList().get(0).getContentBody());
		assertEquals("甲 & 乙", parse(new BlogHotCrowdSaxHandler(), "<c><hotCrowd><title>甲 &amp; 乙</title></hotCrowd></c>")
				.getBlogHotCrowdList().get(0).getTitle());
		assertEquals("甲 & 乙", parse(new BlogHotSpotSaxHandler(), "<s><HotSpot><HotSpotMemo>甲 &amp; 乙</HotSpotMemo></HotSpot></s>")
				.getBlogHotSpotList().get(0).getMemo());
		BlogTalkMsg talk = parse(new BlogTalkMsgSaxHandler(), "<t><talkMsg><title>甲 &amp; 乙</title><memo>丙 &amp; 丁</memo>"
				+ "</talkMsg> </t>").getBlogTalkMsgList().get(0);
		assertEquals("甲 & 乙", talk.getTitle());
		assertEquals("丙 & 丁", talk.getMemo());
	}

	@Test
	public void forumRecordsNeedTheirIdAndTakeTheParentOrBoardId() throws Exception {
		ForumBoardSaxHandler boards = parse(new ForumBoardSaxHandler(),
				"<r><data><fid> 5 </fid><name>&lt;i&gt;板&lt;/i&gt;</name></data><data><fid></fid><name>无</name></data></r>");
		// Of two records, the one with an empty fid is dropped; the one kept has its fid trimmed
		// and the escaped tags stripped from its name.
		List<ForumBoard> list = boards.getBoards("9");
		assertEquals(1, list.size());
		assertEquals("5", list.get(0).getFid());
		assertEquals("板", list.get(0).getName());
		// A feed with no records yields null, not an empty list.
		assertNull(parse(new ForumBoardSaxHandler(), "<r></r>").getBoards("0"));
		List<ForumMessage> messages = parse(new ForumMessageSaxHandler(), "<r><data><tid></tid><subject>无</subject></data>"
				+ "<data><tid>8</tid><replied> 0 </replied><content>a&amp;nbsp;b</content></data></r>").getMessage("5");
		assertEquals(1, messages.size());
		assertEquals("8", messages.get(0).getTid());
		assertEquals("0", messages.get(0).getReplied());
		assertEquals("ab", messages.get(0).getContent());
	}

	@Test
	public void livePictureIsCleanedOnlyWhenTheMessageHasOne() throws Exception {
		List<BlogBlog> blogs = parse(new BlogBlogSaxHandler(), "<m><msg><isPicture>1</isPicture><msgImage>&lt;i&gt;http://x/p&lt;/i&gt;"
				+ "</msgImage></msg><msg><isPicture>0</isPicture><msgImage>&lt;i&gt;</msgImage></msg></m>").getBlogBlogList();
		// With isPicture 1 the tags are stripped from msgImage; with 0 the text is kept exactly as
		// it came.
		assertEquals("http://x/p", blogs.get(0).getMsgImage());
		assertEquals("<i>", blogs.get(1).getMsgImage());
	}

	@Test
	public void articleFeedIsInflatedAndPlainDataIsReadAsItCame() throws Exception {
		byte[] zipped = FeedServer.deflate("<R>日报</R>".getBytes(StandardCharsets.UTF_8));
		// Deflated bytes are inflated back to the UTF-8 text, and bytes that are not deflated come
		// back unchanged.
		assertEquals("<R>日报</R>", read(EncryptionUtil.getXML(zipped)));
		assertEquals("<R>plain</R>", read(EncryptionUtil.getXML("<R>plain</R>".getBytes())));
		// Six bytes of the deflated stream do not inflate, so getXML hands them back decoded with
		// the platform charset.
		byte[] cut = java.util.Arrays.copyOf(zipped, 6);
		assertEquals(new String(cut), read(EncryptionUtil.getXML(cut)));
		// A URL that cannot be read gives an empty array rather than an exception.
		assertEquals(0, EncryptionUtil.getSource(new java.io.File("no-such-file").toURI().toURL()).length);
	}

	/**
	 * Runs one parse through a namespace-aware reader from Sax and returns the handler so its list
	 * can be read.
	 */
	private static <T extends DefaultHandler> T parse(T handler, String xml) throws Exception {
		new Sax().getReader(handler).parse(new InputSource(new StringReader(xml)));
		return handler;
	}

	/**
	 * Only the first line is read; none of the texts here has a line break.
	 */
	private static String read(StringReader reader) throws Exception {
		return new BufferedReader(reader).readLine();
	}
}
