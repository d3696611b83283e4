package com.ralrobex.control.sax;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Makes the XML readers that SaxUtil parses the feeds with.
 */
public class Sax {

	private SAXParserFactory factory;

	public Sax() {
		factory = SAXParserFactory.newInstance();
		// The handlers match localName, which only a namespace-aware reader fills.
		factory.setNamespaceAware(true);
	}

	/**
	 * Returns a new reader that reports to handler. A parser that cannot be made is reported as a
	 * SAXException.
	 */
	public XMLReader getReader(DefaultHandler handler) throws SAXException {
		XMLReader reader;
		try {
			reader = factory.newSAXParser().getXMLReader();
		} catch (ParserConfigurationException e) {
			throw new SAXException(e);
		}
		reader.setContentHandler(handler);
		reader.setErrorHandler(handler);
		return reader;
	}
}
