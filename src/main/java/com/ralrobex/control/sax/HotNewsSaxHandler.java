package com.ralrobex.control.sax;

import com.ralrobex.control.entity.HotNews;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds one HotNews per ITEM element, in document order. startDocument resets the list, so each
 * parse replaces the previous result.
 */
public class HotNewsSaxHandler extends DefaultHandler {
	private HotNews channel;
	private String elementName;
	private List<HotNews> channels;

	public List<HotNews> getHotNewsList() {
		return channels;
	}

	@Override
	public void startDocument() throws SAXException {
		channels = new ArrayList<HotNews>();
	}

	public void endDucument() throws SAXException {
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		elementName = localName;
		if (localName.equals("ITEM")) {
			channel = new HotNews();
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) {
		elementName = "";
		if (localName.equals("ITEM")) {
			// "<b>Hi</b>" becomes "Hi". URL, title and source also drop an "&x;y;" run, so
			// "a&nbsp;b;c" becomes "ac".
			channel.setHotId(channel.getHotId().trim().replaceAll("<[.[^<]]*>", ""));
			channel.setHotUrl(channel.getHotUrl().trim().replaceAll(
					"(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
			channel.setHotTitle(channel.getHotTitle().trim().replaceAll(
					"(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
			channel.setHotSource(channel.getHotSource().trim().replaceAll(
					"(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
			channels.add(channel);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		String value = new String(ch, start, length);
		if (elementName.equals("ID")) {
			// Text can arrive in several chunks, so each chunk is appended and stripped of line
			// breaks: "a\nb" becomes "ab". The whole text is trimmed at the end of the item.
			channel.setHotId((channel.getHotId() + value).replaceAll(
					"\\n|\\r", ""));
		} else if (elementName.equals("URL")) {
			channel.setHotUrl((channel.getHotUrl() + value).replaceAll(
					"\\n|\\r", ""));
		} else if (elementName.equals("TITLE")) {
			channel.setHotTitle((channel.getHotTitle() + value)
					.replaceAll("\\n|\\r", ""));
		} else if (elementName.equals("SOURCE")) {
			channel.setHotSource((channel.getHotSource() + value)
					.replaceAll("\\n|\\r", ""));
		}
	}

}
