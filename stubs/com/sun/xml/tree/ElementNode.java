/*
 * Stand-in for Sun's old com.sun.xml.tree package, which no registry serves. It keeps only the
 * members drarevio calls; the DOM methods come from Xerces.
 */
package com.sun.xml.tree;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.ElementImpl;

/**
 * An element of an XmlDocument. getAttribute gives "" and getAttributeNode null for a missing
 * attribute, as the DOM says.
 */
public class ElementNode extends ElementImpl
{
    public ElementNode(CoreDocumentImpl foOwnerDocument, String fsTagName)
    {
        super(foOwnerDocument, fsTagName);
    }
}
