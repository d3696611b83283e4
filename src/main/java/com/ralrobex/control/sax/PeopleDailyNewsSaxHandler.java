/*
 * Turns a feed of REC elements into PeopleDailyNewsDetail objects with fourteen text fields, from
 * NSID to PDFLINK. startElement records the open tag name and starts a new record at REC.
 * characters appends text to the field named by that tag. endElement clears the tag name and, at
 * the closing REC, strips tags and outer spaces from every field before adding the record to the
 * list. startDocument must run first, because it creates the list that getPDNDetailLists returns.
 */
package com.ralrobex.control.sax;

import com.ralrobex.control.entity.PeopleDailyNewsDetail;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PeopleDailyNewsSaxHandler extends DefaultHandler {
	private String elementName;
	private PeopleDailyNewsDetail pdnDetail;
	/**
	 * Holds one entry per closing REC, in document order. Each parse gets a fresh list, so after a
	 * second document getPDNDetailLists returns only that document's records.
	 */
	private List<PeopleDailyNewsDetail> pdnDetailLists;

	public List<PeopleDailyNewsDetail> getPDNDetailLists() {
		return pdnDetailLists;
	}

	@Override
	public void startDocument() throws SAXException {
		pdnDetailLists = new ArrayList<PeopleDailyNewsDetail>();
	}

	public void endDucument() throws SAXException {
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		elementName = localName;
		// A new object per REC keeps records apart: characters appends to whatever the current
		// object holds, so reusing one object would run one record's text into the next.
		if (localName.equals("REC")) {
			pdnDetail = new PeopleDailyNewsDetail();
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) {
		// Clearing the tag name drops text that follows a child's end tag, such as whitespace
		// between NSID and TITLE, instead of appending it to the last field.
		elementName = "";
		if (localName.equals("REC")) {
			// Each field is read through its getter and then trimmed, so every getter must return
			// a non-null string by the time REC closes.
			pdnDetail.setPdnNsId(pdnDetail.getPdnNsId().replaceAll("<[.[^<]]*>", "").trim());
			pdnDetail.setPdnTitle(pdnDetail.getPdnTitle().replaceAll("<[.[^<]]*>", "").trim());
			pdnDetail.setPdnAuthor(pdnDetail.getPdnAuthor().replaceAll("<[.[^<]]*>", "").trim());
			// Content is the only field trimmed before tag stripping rather than after, so spaces
			// left around a removed tag stay.
			pdnDetail.setPdnContent(pdnDetail.getPdnContent().trim().replaceAll("<[.[^<]]*>", ""));
			pdnDetail.setPdnNsDate(pdnDetail.getPdnNsDate().replaceAll("<[.[^<]]*>", "").trim());
			pdnDetail.setPdnSource(pdnDetail.getPdnSource().replaceAll("<[.[^<]]*>", "").trim());
			pdnDetail.setPdnWebUrl(pdnDetail.getPdnWebUrl().replaceAll("<[.[^<]]*>", "").trim());
			// PICCOUNT is cleaned before the check below, so a parsed " 0 " or "<b>0</b>" already
			// compares equal to "0".
			pdnDetail.setPdnPicCount(pdnDetail.getPdnPicCount().replaceAll("<[.[^<]]*>", "").trim());
			pdnDetail.setPdnPicName(pdnDetail.getPdnPicName().replaceAll("<[.[^<]]*>", "").trim());
			// Any count other than "0", including an empty one, keeps only the part of PICURL
			// before the first '#': "a.jpg#b.jpg" gives "a.jpg", and "a.jpg" stays "a.jpg". With
			// "0", the picture URL is left as parsed, tags included.
			if(!"0".equals(pdnDetail.getPdnPicCount())){
				String urlString = pdnDetail.getPdnPicUrl().replaceAll("<[.[^<]]*>", "").trim();
				// Line breaks were removed during parsing, so "#.*" runs to the end of the string.
				pdnDetail.setPdnPicUrl(urlString.replaceAll("#.*", ""));
			}
			pdnDetail.setPdnPicTxt(pdnDetail.getPdnPicTxt().replaceAll("<[.[^<]]*>", "").trim());
			pdnDetail.setPdnPageNum(pdnDetail.getPdnPageNum().replaceAll("<[.[^<]]*>", "").trim());
			pdnDetail.setPdnPageName(pdnDetail.getPdnPageName().replaceAll("<[.[^<]]*>", "").trim());
			pdnDetail.setPdnPdfLink(pdnDetail.getPdnPdfLink().replaceAll("<[.[^<]]*>", "").trim());
			pdnDetailLists.add(pdnDetail);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Values are appended per chunk because one element's text can be split across several
		// calls. Line-break removal runs on every step; the trim runs at the end of the record.
		String value = new String(ch, start, length);
		// Field tags are compared case-sensitively against localName; an unlisted tag adds
		// nothing.
		if (elementName.equals("NSID")) {
			pdnDetail.setPdnNsId((pdnDetail.getPdnNsId() + value)
					.replaceAll("\\n|\\r", ""));
		} else if (elementName.equals("TITLE")) {
			pdnDetail.setPdnTitle((pdnDetail.getPdnTitle() + value)
					.replaceAll("\\n|\\r", ""));
		} else if (elementName.equals("AUTHOR")) {
			pdnDetail.setPdnAuthor((pdnDetail.getPdnAuthor() + value)
					.replaceAll("\\n|\\r", ""));
		} else if (elementName.equals("CONTENT")) {
			pdnDetail.setPdnContent((pdnDetail.getPdnContent() + value)
					.replaceAll("\\n|\\r", ""));
		} else if (elementName.equals("NSDATE")) {
			pdnDetail.setPdnNsDate((pdnDetail.getPdnNsDate() + value)
					.replaceAll("\\n|\\r", ""));
		} else if (elementName.equals("SOURCE")) {
			pdnDetail.setPdnSource((pdnDetail.getPdnSource() + value)
					.replaceAll("\\n|\\r", ""));
		} else if (elementName.equals("WEBURL")) {
			pdnDetail.setPdnWebUrl((pdnDetail.getPdnWebUrl() + value)
					.replaceAll("\\n|\\r", ""));
		}else if(elementName.equals("PICCOUNT")){
			pdnDetail.setPdnPicCount((pdnDetail.getPdnPicCount() + value)
					.replaceAll("\\n|\\r", ""));
		}else if(elementName.equals("PICNAME")){
			pdnDetail.setPdnPicName((pdnDetail.getPdnPicName() + value)
					.replaceAll("\\n|\\r", ""));
		}else if(elementName.equals("PICURL")){
			pdnDetail.setPdnPicUrl((pdnDetail.getPdnPicUrl() + value)
					.replaceAll("\\n|\\r", ""));
		}else if(elementName.equals("PICTXT")){
			pdnDetail.setPdnPicTxt((pdnDetail.getPdnPicTxt() + value)
					.replaceAll("\\n|\\r", ""));
		}else if(elementName.equals("PAGENUM")){
			pdnDetail.setPdnPageNum((pdnDetail.getPdnPageNum() + value)
					.replaceAll("\\n|\\r", ""));
		}else if(elementName.equals("PAGENAME")){
			pdnDetail.setPdnPageName((pdnDetail.getPdnPageName() + value)
					.replaceAll("\\n|\\r", ""));
		}else if(elementName.equals("PDFLINK")){
			pdnDetail.setPdnPdfLink((pdnDetail.getPdnPdfLink() + value)
					.replaceAll("\\n|\\r", ""));
		}
	}

}
