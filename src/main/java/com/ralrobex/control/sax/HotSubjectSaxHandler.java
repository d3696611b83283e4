/*
 * Parses a feed of ITEM elements into HotBase objects that carry an id, a URL and a title. The
 * parser calls startElement, characters and endElement in document order. Those three share the
 * open tag name and the item being filled. Each closing ITEM cleans that item and appends it to
 * the list that getHotSubjectList returns.
 */
package com.ralrobex.control.sax;

import com.ralrobex.control.entity.HotBase;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HotSubjectSaxHandler extends DefaultHandler {
	private HotBase channel;
	private String elementName;
	private List<HotBase> channels;

	public List<HotBase> getHotSubjectList() {
		return channels;
	}

	@Override
	public void startDocument() throws SAXException {
		channels = new ArrayList<HotBase>();
	}

	public void endDucument() throws SAXException {
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// Tags are matched on localName and case-sensitively, so an element named "item" or "Id"
		// is ignored.
		elementName = localName;
		if (localName.equals("ITEM")) {
			channel = new HotBase();
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) {
		elementName = "";
		if (localName.equals("ITEM")) {
			// The id loses tags but, unlike URL and title, keeps "&x;y;" runs. Trimming comes
			// before stripping, so spaces next to a removed tag stay.
			channel.setHotId(channel.getHotId().trim().replaceAll("<[.[^<]]*>", ""));
			channel.setHotUrl(channel.getHotUrl().trim().replaceAll(
					"(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
			channel.setHotTitle(channel.getHotTitle().trim().replaceAll(
					"(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
			channels.add(channel);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		String value = new String(ch, start, length);
		// elementName is cleared when a tag closes, so text between elements goes to no field.
		if (elementName.equals("ID")) {
			channel.setHotId((channel.getHotId() + value).replaceAll(
					"\\n|\\r", ""));
		} else if (elementName.equals("URL")) {
			channel.setHotUrl((channel.getHotUrl() + value).replaceAll(
					"\\n|\\r", ""));
		} else if (elementName.equals("TITLE")) {
			channel.setHotTitle((channel.getHotTitle() + value)
					.replaceAll("\\n|\\r", ""));
		}
	}

}
