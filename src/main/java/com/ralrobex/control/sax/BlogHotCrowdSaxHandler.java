/*
 * Turns a SAX event stream into a list of BlogHotCrowd records, one per hotCrowd element.
 * startDocument makes a fresh list, startElement opens a record on hotCrowd and always notes the
 * element name, characters appends text to the matching field, and endElement cleans the finished
 * record and appends it. The callbacks share the list, the open record and the element name, so
 * the list is complete only once the parse ends.
 */
package com.ralrobex.control.sax;

import com.ralrobex.control.entity.BlogHotCrowd;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析人气麦霸（大家唱）SAX解析handler类
 */
public class BlogHotCrowdSaxHandler extends DefaultHandler {
    /**
     * Null until startDocument runs; the getter returns this same instance.
     */
    private List<BlogHotCrowd> channels;
    private BlogHotCrowd channel;
    private String elementName;
    
    /**
     * @return the list
     */
    public List<BlogHotCrowd> getBlogHotCrowdList() {
        return this.channels;
    }
    
    /**
     * 首先创建一个list对象
     */
    public void startDocument() throws SAXException {
        channels = new ArrayList<BlogHotCrowd>();
        
    }
    
    public void endDucument() throws SAXException {
    }
    
    /**
     * 遇到hotCrowd标签时新创建一个实体对象
     */
    public void startElement(String namespaceURI, String localName,
            String qName, Attributes atts) throws SAXException {
        // elementName is cleared at each end tag, so text between elements lands in no field.
        this.elementName = localName;
        // Only localName is compared, and SAX may leave it empty when the parser is not
        // namespace-aware, in which case no record is opened.
        if (localName.equals("hotCrowd")) {
        	channel = new BlogHotCrowd();
        }
        
    }
    
    /**
     * 清除各字段中的标签和实体后加入list
     */
    public void endElement(String namespaceURI, String localName, String qName) {
        this.elementName = "";
        if (localName.equals("hotCrowd")) {
            // Title loses only tags. The other fields also lose entity runs such as "&amp;nbsp;".
            // Each getter must return non-null here, or replaceAll throws.
            channel.setTitle(channel.getTitle().trim().replaceAll("<[.[^<]]*>", ""));
            // Trim runs before the replacement, so " <i>12</i> &amp;nbsp;" becomes "12 ", keeping
            // the space that stood before the removed entity run.
            channel.setCrowdUrl(channel.getCrowdUrl().trim().replaceAll("(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
            channel.setCrowdCount(channel.getCrowdCount().trim().replaceAll("(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
            channel.setCrowdMemo(channel.getCrowdMemo().trim().replaceAll("(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
            channel.setCrowdPic(channel.getCrowdPic().trim().replaceAll("(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
            channels.add(channel);
        }
        
    }
    
    /**
     * 在ＳＡＸ中获得标签内的一个字符串
     */
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        String value = new String(ch, start, length);
        if (elementName.equals("title")) {
        	// Line breaks are dropped from the running value on every chunk, so the chunks "ab\n"
        	// and "c" give "abc".
        	channel.setTitle((channel.getTitle() + value).replaceAll("\\n|\\r", ""));
        } else if (elementName.equals("crowdUrl")) {
        	channel.setCrowdUrl((channel.getCrowdUrl() + value).replaceAll("\\n|\\r", ""));
        } else if (elementName.equals("crowdCount")) {
        	channel.setCrowdCount((channel.getCrowdCount() + value).replaceAll("\\n|\\r", ""));
        } else if (elementName.equals("crowdMemo")) {
        	channel.setCrowdMemo((channel.getCrowdMemo() + value).replaceAll("\\n|\\r", ""));
        } else if (elementName.equals("crowdPic")) {
        	channel.setCrowdPic((channel.getCrowdPic() + value).replaceAll("\\n|\\r", ""));
        } 
    }
    
}
