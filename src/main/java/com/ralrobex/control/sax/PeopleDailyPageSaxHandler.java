/*
 * Builds PeopleDailyNewsChannel page entries from a feed of lowercase item elements. Their
 * children PAGENUM, PAGENAME, imageURL, PUBDATA, NEWSCOUNT and PAGEURL give the page number, name,
 * image, day, article count and page URL. The callbacks share the open tag name and the entry
 * being filled. characters appends text to the matching field, and the closing item strips tags
 * and spaces from each field, then stores the entry in the list from getPageLists.
 */
package com.ralrobex.control.sax;

import com.ralrobex.control.entity.PeopleDailyNewsChannel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PeopleDailyPageSaxHandler extends DefaultHandler {
	private String elementName;
	private PeopleDailyNewsChannel pageList;
	private List<PeopleDailyNewsChannel> pageLists;
	
	
	public List<PeopleDailyNewsChannel> getPageLists() {
		return pageLists;
	}

	@Override
	public void startDocument() throws SAXException {
		pageLists = new ArrayList<PeopleDailyNewsChannel>();
	}
	
	@Override
	public void endDocument() throws SAXException {}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		elementName = localName;
		// The record tag is lowercase "item" while most child tags are uppercase, and imageURL is
		// mixed case; matching is exact.
		if(localName.equals("item")){
			pageList = new PeopleDailyNewsChannel();
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		elementName = "";
		if(localName.equals("item")){
			pageList.setPdnChannelPageNum(pageList.getPdnChannelPageNum().replaceAll("<[.[^<]]*>", "").trim());
			pageList.setPdnChannelPageName(pageList.getPdnChannelPageName().replaceAll("<[.[^<]]*>", "").trim());
			// ".jpg" is added after cleaning, so an image "p01" becomes "p01.jpg" and an empty
			// image still becomes ".jpg".
			pageList.setPdnChannelImage(pageList.getPdnChannelImage().replaceAll("<[.[^<]]*>", "").trim()+".jpg");
			pageList.setPdnChannelDay(pageList.getPdnChannelDay().replaceAll("<[.[^<]]*>", "").trim());
			pageList.setPdnChannelArticleNum(pageList.getPdnChannelArticleNum().replaceAll("<[.[^<]]*>", "").trim());
			pageList.setPdnChannelPageUrl(pageList.getPdnChannelPageUrl().replaceAll("<[.[^<]]*>", "").trim());
			pageLists.add(pageList);
		}
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		String value = new String(ch,start,length);
		if(elementName.equals("PAGENUM")){
			pageList.setPdnChannelPageNum((pageList.getPdnChannelPageNum() + value)
					.replaceAll("\\n|\\r", ""));
		}else if(elementName.equals("PAGENAME")){
			pageList.setPdnChannelPageName((pageList.getPdnChannelPageName() + value)
					.replaceAll("\\n|\\r", ""));
		}else if(elementName.equals("imageURL")){
			pageList.setPdnChannelImage((pageList.getPdnChannelImage() + value)
					.replaceAll("\\n|\\r", ""));
		}else if(elementName.equals("PUBDATA")){
			// PUBDATA text fills the channel day field.
			pageList.setPdnChannelDay((pageList.getPdnChannelDay() + value)
					.replaceAll("\\n|\\r", ""));
		}else if(elementName.equals("NEWSCOUNT")){
			pageList.setPdnChannelArticleNum((pageList.getPdnChannelArticleNum() + value)
					.replaceAll("\\n|\\r", ""));
		}else if(elementName.equals("PAGEURL")){
			pageList.setPdnChannelPageUrl((pageList.getPdnChannelPageUrl() + value)
					.replaceAll("\\n|\\r", ""));
		}
	}
}
