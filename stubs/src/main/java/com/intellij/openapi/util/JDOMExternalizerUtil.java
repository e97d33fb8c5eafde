// Stand-in for the host's JDOM field helpers: a custom field is a child element of the name holding a value attribute.
package com.intellij.openapi.util;

import org.jdom.Element;

public final class JDOMExternalizerUtil {
  private JDOMExternalizerUtil() {
  }

  public static void writeCustomField(Element parent, String fieldName, String value) {
    parent.addContent(new Element(fieldName).setAttribute("value", value));
  }

  public static String readCustomField(Element parent, String fieldName) {
    Element field = parent.getChild(fieldName);
    return field == null ? null : field.getAttributeValue("value");
  }
}
