/*
 * Builds ForumMessage records from a SAX stream, one per data element whose tid is not blank, and
 * afterwards stamps a forum id on all of them. The callbacks share the open record and the last
 * element name: data opens a record, characters appends raw text to tid, replied, subject or
 * content, and endElement cleans the record and keeps it.
 */
package com.ralrobex.control.sax;

import com.ralrobex.control.entity.ForumMessage;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ForumMessageSaxHandler extends DefaultHandler {

    private List<ForumMessage> messages;
    private ForumMessage message;
    private String elementName;

    /**
     * Writes fid into every kept message and returns that same list, or null when none were kept
     * or no parse has run.
     */
    public List<ForumMessage> getMessage(String fid) {
        if (messages != null && messages.size() > 0) {
            for (int i = 0; i < messages.size(); i++) {
                messages.get(i).setFid(fid);
            }
            return messages;
        } else {
            return null;
        }
    }

    @Override
    public void startDocument() throws SAXException {
        messages = new ArrayList<ForumMessage>();

    }

    public void endDucument() throws SAXException {
    }

    @Override
    public void startElement(String namespaceURI, String localName,
            String qName, Attributes atts) throws SAXException {
        elementName = localName;
        if (localName.equals("data")) {
            message = new ForumMessage();
        }

    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {
        // Records with an empty or blank tid are skipped.
        elementName = "";
        // The blank check runs before any cleanup, so a tid of " 7 " passes here and is stored as
        // "7" further down.
        if (localName.equals("data") && !message.getTid().trim().equals("")) {
            // Content loses tags and single entities: "a&nbsp;b" becomes "ab". Subject loses only
            // tags and is not trimmed.
            message.setContent(message.getContent().replaceAll(
                    "(<[.[^<]]*>)|(\\&[^;]+\\;)", ""));
            // Unlike content and subject, replied is only trimmed, so any tags or entities in it
            // are kept.
            message.setReplied(message.getReplied().trim());
            message.setSubject(message.getSubject().replaceAll("<[.[^<]]*>",
                    ""));
            message.setTid(message.getTid().trim());
            messages.add(message);
        }

    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // Appends because one element's text may arrive in several calls. elementName is cleared
        // at end tags, so whitespace between elements joins no field.
        String value = new String(ch, start, length);
        if (elementName.equals("tid")) {
            message.setTid(message.getTid() + value);
        } else if (elementName.equals("replied")) {
            message.setReplied(message.getReplied() + value);
        } else if (elementName.equals("subject")) {
            message.setSubject(message.getSubject() + value);
        } else if (elementName.equals("content")) {
            // Line breaks inside content are kept, since no newline stripping happens here or at
            // the end tag.
            message.setContent(message.getContent() + value);
        }
    }

}
