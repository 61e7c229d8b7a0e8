package com.ralnevan.acto.util.rustici;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * A small reader of the runtime XML the offline player stores: the root element, a named child
 * and an element's attribute values.
 */
public class TBXML {

    public static class TBXMLElement {
        final Element element;

        TBXMLElement(Element element) {
            this.element = element;
        }
    }

    private final TBXMLElement root;

    public TBXML(String xml) throws Exception {
        root = new TBXMLElement(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml))).getDocumentElement());
    }

    public TBXMLElement rootXMLElement() {
        return root;
    }

    /** The first child element of parent with this name, or null. */
    public TBXMLElement childElement(String name, TBXMLElement parent) {
        for (Node n = parent.element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getNodeName())) {
                return new TBXMLElement((Element) n);
            }
        }
        return null;
    }

    /** The attribute's value ("" when the element lacks it). */
    public String valueOfAttributeForElement(String attribute, TBXMLElement element) {
        return element.element.getAttribute(attribute);
    }
}
