// Stand-in for the Struts plug-in's tiles put element: a nested definition, the text in its body, its value attribute.
package com.intellij.struts.dom.tiles;

import com.intellij.psi.xml.XmlTag;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;

public interface Put extends DomElement {
  Definition getDefinition();

  @Attribute("value")
  GenericAttributeValue<String> getAttributeValue();

  /** The text in the element's body. */
  default String getValue() {
    XmlTag tag = getXmlTag();
    return tag == null ? null : tag.getValue().getText().trim();
  }
}
