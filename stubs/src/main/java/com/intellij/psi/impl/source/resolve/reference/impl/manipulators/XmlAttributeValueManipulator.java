// Stand-in for the host's manipulator of XML attribute values: the value lies between the quotes; a changed range is written as the attribute's new value.
package com.intellij.psi.impl.source.resolve.reference.impl.manipulators;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.ElementManipulator;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlTag;

public class XmlAttributeValueManipulator implements ElementManipulator<XmlAttributeValue> {
  @Override
  public XmlAttributeValue handleContentChange(XmlAttributeValue element, TextRange range, String newContent) {
    String text = range.replace(element.getText(), newContent);
    TextRange value = getRangeInElement(element);
    XmlAttribute attribute = (XmlAttribute)element.getParent();
    XmlTag tag = attribute.getParent();
    tag.setAttribute(attribute.getName(), text.substring(value.getStartOffset(), text.length() - (element.getTextLength() - value.getEndOffset())));
    return tag.getAttribute(attribute.getName()).getValueElement();
  }

  @Override
  public TextRange getRangeInElement(XmlAttributeValue element) {
    String text = element.getText();
    boolean quoted = text.length() > 1 && (text.startsWith("\"") || text.startsWith("'"));
    return quoted ? new TextRange(1, text.length() - 1) : new TextRange(0, text.length());
  }
}
