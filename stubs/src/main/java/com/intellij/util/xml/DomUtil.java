// Stand-in for the host's DOM helpers: the called ones.
package com.intellij.util.xml;

public class DomUtil {
  /** Whether the element stands for a tag that exists in the file. */
  public static boolean hasXml(DomElement element) {
    return element != null && element.getXmlElement() != null;
  }

  /** The children that exist in the XML: sub-tags (fixed and extension children, in file order), attributes. */
  public static java.util.List<DomElement> getDefinedChildren(DomElement parent, boolean tags, boolean attributes) {
    return DomElementHandler.definedChildren(parent, tags, attributes);
  }

  public static <T extends DomElement> T getParentOfType(DomElement element, Class<T> requiredClass, boolean strict) {
    return element == null ? null : element.getParentOfType(requiredClass, strict);
  }
}
