package com.ralrobex.control.sax;

import com.ralrobex.control.entity.HotImage;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 大图小图SAX解析handler类
 */

public class HotImageSaxHandler extends DefaultHandler {
    /**
     * Reset by startDocument. It is null before the first parse.
     */
    private List<HotImage> channels;
    private HotImage channel;
    private String elementName;
    
    /**
     * @return the list
     */
    public List<HotImage> getHotImageList() {
        return this.channels;
    }
    
    /**
     * 首先创建一个list对象
     */
    public void startDocument() throws SAXException {
        channels = new ArrayList<HotImage>();
        
    }
    
    public void endDucument() throws SAXException {
    }
    
    /**
     * 遇到item标签时新创建一个实体对象
     */
    public void startElement(String namespaceURI, String localName,
            String qName, Attributes atts) throws SAXException {
        // Cleared at end tags, so text after </txt> is appended to no field.
        this.elementName = localName;
        if (localName.equals("item")) {
        	channel = new HotImage();
        }
        
    }
    
    /**
     * 清除各字段中的标签和实体后加入list
     */
    public void endElement(String namespaceURI, String localName, String qName) {
        this.elementName = "";
        if (localName.equals("item")) {
            // Applied only to the complete value, since a tag may span chunks. All three fields
            // lose tags and "&...;...;" runs; "a&amp;nbsp;b" becomes "ab".
            channel.setHotUrl(channel.getHotUrl().trim().replaceAll("(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
            channel.setHotTitle(channel.getHotTitle().trim().replaceAll("(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
            channel.setHotImageUrl(channel.getHotImageUrl().trim().replaceAll("(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
            channels.add(channel);
        }
        
    }
    
    /**
     * 在ＳＡＸ中获得标签内的一个字符串
     */
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // url1, txt or picurl outside an item element hits a null channel. The whole value is
        // trimmed at the end of the item.
        String value = new String(ch, start, length);
        if (elementName.equals("url1")) {
            channel.setHotUrl((channel.getHotUrl() + value).replaceAll("\\n|\\r", ""));
        } else if (elementName.equals("txt")) {
            channel.setHotTitle((channel.getHotTitle() + value).replaceAll("\\n|\\r", ""));
        } else if (elementName.equals("picurl")) {
        	channel.setHotImageUrl((channel.getHotImageUrl() + value).replaceAll("\\n|\\r", ""));
        } 
    }
    
}
