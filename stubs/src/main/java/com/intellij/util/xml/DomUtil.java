// Stand-in for the host's DOM helpers: the called ones.
package com.intellij.util.xml;

public class DomUtil {
  /** Whether the element stands for a tag that exists in the file. */
  public static boolean hasXml(DomElement element) {
    return element != null && element.getXmlTag() != null;
  }
}
