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

  /** The element itself (unless strict) or its nearest parent of the class. */
  public static <T> T getParentOfType(DomElement element, Class<T> requiredClass, boolean strict) {
    for (DomElement e = element == null ? null : strict ? element.getParent() : element; e != null; e = e.getParent()) {
      if (requiredClass.isInstance(e)) return requiredClass.cast(e);
    }
    return null;
  }
}
