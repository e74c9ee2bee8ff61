/*
 * Stand-in for Sun's old com.sun.xml.tree package, which no registry serves. It keeps only the
 * members drarevio calls and hands the parsing to Xerces.
 */
package com.sun.xml.tree;

import java.io.InputStream;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * A parsed XML document whose every element is an ElementNode.
 */
public class XmlDocument extends DocumentImpl
{
    /**
     * Parses a whole document from a stream.
     *
     * @param foInputStream the XML text
     * @param fboolValidating true to validate against the document's DTD
     * @return the parsed document
     */
    public static XmlDocument createXmlDocument(InputStream foInputStream, boolean fboolValidating)
        throws Exception
    {
        DOMParser loParser = new DOMParser();
        // Xerces builds the tree in this class, so createElement below makes every element.
        loParser.setProperty("http://apache.org/xml/properties/dom/document-class-name",
                             XmlDocument.class.getName());
        loParser.setFeature("http://xml.org/sax/features/namespaces", false);
        loParser.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
        loParser.setFeature("http://xml.org/sax/features/validation", fboolValidating);
        loParser.parse(new InputSource(foInputStream));
        return (XmlDocument) loParser.getDocument();
    }

    /**
     * Makes each element of the tree an ElementNode.
     */
    public Element createElement(String fsTagName)
    {
        return new ElementNode(this, fsTagName);
    }
}
