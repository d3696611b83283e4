package com.ralrobex.control.sax;

import com.ralrobex.control.entity.BlogHotSpot;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析人气热点（活动）SAX解析handler类
 */
public class BlogHotSpotSaxHandler extends DefaultHandler {
    /**
     * Rebuilt on each startDocument. It stays null if nothing has been parsed.
     */
    private List<BlogHotSpot> channels;
    private BlogHotSpot channel;
    private String elementName;
    
    /**
     * @return the list
     */
    public List<BlogHotSpot> getBlogHotSpotList() {
        return this.channels;
    }
    
    /**
     * 首先创建一个list对象
     */
    public void startDocument() throws SAXException {
        channels = new ArrayList<BlogHotSpot>();
        
    }
    
    public void endDucument() throws SAXException {
    }
    
    /**
     * 遇到HotSpot标签时新创建一个实体对象
     */
    public void startElement(String namespaceURI, String localName,
            String qName, Attributes atts) throws SAXException {
        // Matching is case-sensitive on localName, so "hotspot" would not start a record.
        this.elementName = localName;
        if (localName.equals("HotSpot")) {
        	channel = new BlogHotSpot();
        }
        
    }
    
    /**
     * 清除各字段中的标签和实体后加入list
     */
    public void endElement(String namespaceURI, String localName, String qName) {
        this.elementName = "";
        if (localName.equals("HotSpot")) {
            // Runs on the full accumulated text, after all chunks have arrived. Link and memo also
            // lose "&...;...;" runs, for example "x&amp;quot;y" becomes "xy".
            channel.setTitle(channel.getTitle().trim().replaceAll("<[.[^<]]*>", ""));
            channel.setLink(channel.getLink().trim().replaceAll("(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
            channel.setMemo(channel.getMemo().trim().replaceAll("(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
            channels.add(channel);
        }
        
    }
    
    /**
     * 在ＳＡＸ中获得标签内的一个字符串
     */
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // CR and LF are removed anywhere in the value, so "a\nb" becomes "ab". The whole value is
        // trimmed at the end of the record.
        String value = new String(ch, start, length);
        if (elementName.equals("HotSpotTitle")) {
        	channel.setTitle((channel.getTitle() + value).replaceAll("\\n|\\r", ""));
        } else if (elementName.equals("HotSpotLink")) {
        	channel.setLink((channel.getLink() + value).replaceAll("\\n|\\r", ""));
        } else if (elementName.equals("HotSpotMemo")) {
        	channel.setMemo((channel.getMemo() + value).replaceAll("\\n|\\r", ""));
        } 
    }
    
}
