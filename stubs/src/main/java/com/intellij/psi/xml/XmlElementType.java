// Stand-in for the host's XML element types; XmlASTFactory makes their nodes.
package com.intellij.psi.xml;

import com.intellij.lang.xml.XMLLanguage;
import com.intellij.psi.tree.IElementType;

/**
 * Plain IElementType constants tagged with the XML or HTML language; only the two file types are
 * IFileElementType.
 */
public interface XmlElementType extends XmlTokenType {
  IElementType XML_DOCUMENT = new IElementType("XML_DOCUMENT", XMLLanguage.INSTANCE);
  IElementType XML_TAG = new IElementType("XML_TAG", XMLLanguage.INSTANCE);
  IElementType XML_ATTRIBUTE = new IElementType("XML_ATTRIBUTE", XMLLanguage.INSTANCE);
  IElementType XML_ATTRIBUTE_VALUE = new IElementType("XML_ATTRIBUTE_VALUE", XMLLanguage.INSTANCE);
  IElementType XML_TEXT = new IElementType("XML_TEXT", XMLLanguage.INSTANCE);
  com.intellij.psi.tree.IFileElementType XML_FILE = new com.intellij.psi.tree.IFileElementType("XML_FILE", XMLLanguage.INSTANCE);
  IElementType HTML_DOCUMENT = new IElementType("HTML_DOCUMENT", com.intellij.lang.html.HTMLLanguage.INSTANCE);
  IElementType HTML_TAG = new IElementType("HTML_TAG", com.intellij.lang.html.HTMLLanguage.INSTANCE);
  com.intellij.psi.tree.IFileElementType HTML_FILE = new com.intellij.psi.tree.IFileElementType("HTML_FILE", com.intellij.lang.html.HTMLLanguage.INSTANCE);
}
