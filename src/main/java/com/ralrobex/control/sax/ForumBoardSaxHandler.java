/*
 * Collects ForumBoard records from a SAX stream, one per data element that carries a non-blank
 * fid, and lets the caller stamp a parent id on them afterwards. startDocument resets the list,
 * startElement opens a record on data, characters appends raw fid and name text, and endElement
 * trims and keeps the record.
 */
package com.ralrobex.control.sax;

import com.ralrobex.control.entity.ForumBoard;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ForumBoardSaxHandler extends DefaultHandler {

    private List<ForumBoard> boards;
    private ForumBoard board;
    private String elementName;

    /**
     * Sets pfid on every collected board and returns that same list, or null rather than an empty
     * list when nothing was kept or no parse has started; calling it again overwrites the earlier
     * pfid.
     */
    public List<ForumBoard> getBoards(String pfid) {
        if (boards != null && boards.size() > 0) {
            for (int i = 0; i < boards.size(); i++) {
                boards.get(i).setPfid(pfid);
            }
            return boards;
        } else {
            return null;
        }
    }

    @Override
    public void startDocument() throws SAXException {
        boards = new ArrayList<ForumBoard>();

    }

    public void endDucument() throws SAXException {
    }

    @Override
    public void startElement(String namespaceURI, String localName,
            String qName, Attributes atts) throws SAXException {
        elementName = localName;
        if (localName.equals("data")) {
            board = new ForumBoard();
        }

    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {
        // A fid of only whitespace counts as empty. elementName is cleared at each end tag, so
        // the whitespace that follows a closing tag reaches no field.
        elementName = "";
        if (localName.equals("data") && !board.getFid().trim().equals("")) {
            board.setFid(board.getFid().trim());
            // Name text is trimmed first and then loses its tags, so " <b>News</b> " becomes
            // "News".
            board.setName(board.getName().trim().replaceAll("<[.[^<]]*>", ""));
            boards.add(board);
        }

    }

    @Override
    public void characters(char[] ch, int start, int length) {
        String value = new String(ch, start, length);
        if (elementName.equals("fid")) {
            board.setFid(board.getFid() + value);
        } else if (elementName.equals("name")) {
            board.setName(board.getName() + value);
        }
    }
}
