/*
 * Reads HotChannel items from a SAX stream into a list, one per ITEM element, filling id, URL,
 * title and flag from the ID, URL, TITLE and FLAG child elements. Element names are matched
 * case-sensitively against localName. startDocument creates the list, startElement opens an item,
 * characters accumulates text and endElement cleans the item and appends it, so the list is
 * complete only after the parse ends.
 */
package com.ralrobex.control.sax;

import com.ralrobex.control.entity.HotChannel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 小频道热点评论SAX解析handler类
 */

public class HotChannelSaxHandler extends DefaultHandler {
    /**
     * Same instance the getter returns; null before startDocument.
     */
    private List<HotChannel> channels;
    /**
     * Item being filled; a new ITEM start tag replaces it, and field text before any ITEM would
     * meet null.
     */
    private HotChannel channel;
    private String elementName;
    
    /**
     * @return the list
     */
    public List<HotChannel> getHotChannelList() {
        return this.channels;
    }
    
    /**
     * 首先创建一个list对象
     */
    public void startDocument() throws SAXException {
        channels = new ArrayList<HotChannel>();
        
    }
    
    public void endDucument() throws SAXException {
    }
    
    /**
     * 遇到ITEM标签时新建一个实体对象
     */
    public void startElement(String namespaceURI, String localName,
            String qName, Attributes atts) throws SAXException {
        this.elementName = localName;
        if (localName.equals("ITEM")) {
            channel = new HotChannel();
        }

    }
    
    /**
     * 清除各字段中的标签和实体后加入list
     */
    public void endElement(String namespaceURI, String localName, String qName) {
        this.elementName = "";
        // A lone ampersand survives unless two later semicolons follow it: "A & B" stays "A & B",
        // but "A &x;y; B" becomes "A  B".
        if (localName.equals("ITEM")) {
            // hotId loses only tags. The other fields also lose "&...;...;" runs, for example
            // "&amp;nbsp;". Getters must return non-null for fields the item lacked.
            channel.setHotId(channel.getHotId().trim().replaceAll("<[.[^<]]*>", ""));
            channel.setHotUrl(channel.getHotUrl().trim().replaceAll("(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
            channel.setHotTitle(channel.getHotTitle().trim().replaceAll("(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
            channel.setHotFlag(channel.getHotFlag().trim().replaceAll("(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
            // Added only after cleanup, in the order the items close.
            channels.add(channel);
        }
        
    }
    
    /**
     * 在ＳＡＸ中获得标签内的一个字符串
     */
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // Each chunk is appended, and the whole text is trimmed at the end of the item. Newlines
        // are removed entirely.
        String value = new String(ch, start, length);
        if (elementName.equals("ID")) {
            channel.setHotId((channel.getHotId() + value).replaceAll("\\n|\\r", ""));
        } else if (elementName.equals("URL")) {
            channel.setHotUrl((channel.getHotUrl() + value).replaceAll("\\n|\\r", ""));
        } else if (elementName.equals("TITLE")) {
            channel.setHotTitle((channel.getHotTitle() + value).replaceAll("\\n|\\r", ""));
        } else if (elementName.equals("FLAG")) {
            channel.setHotFlag((channel.getHotFlag() + value).replaceAll("\\n|\\r", ""));
        } 
    }
    
}
