// Stand-in for the host's XML attribute value pattern: the local name of the attribute.
package com.intellij.patterns;

import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;

public class XmlAttributeValuePattern extends PsiElementPattern<XmlAttributeValue, XmlAttributeValuePattern> {
  XmlAttributeValuePattern() {
    super(XmlAttributeValue.class);
  }

  public XmlAttributeValuePattern withLocalName(String... names) {
    return withLocalName(StandardPatterns.string().oneOf(names));
  }

  public XmlAttributeValuePattern withLocalName(ElementPattern<String> name) {
    return with(e -> e.getParent() instanceof XmlAttribute && name.accepts(((XmlAttribute)e.getParent()).getLocalName()));
  }
}
