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

  /** The defined children (as getDefinedChildren) of the class. */
  public static <T> java.util.List<T> getDefinedChildrenOfType(DomElement parent, Class<T> type, boolean tags, boolean attributes) {
    java.util.List<T> result = new java.util.ArrayList<>();
    for (DomElement child : getDefinedChildren(parent, tags, attributes)) {
      if (type.isInstance(child)) result.add(type.cast(child));
    }
    return result;
  }

  /** The sub-tag elements of the class. */
  public static <T> java.util.List<T> getChildrenOfType(DomElement parent, Class<T> type) {
    return getDefinedChildrenOfType(parent, type, true, false);
  }

  /** The file element the element lies in; null for none. */
  @SuppressWarnings("unchecked")
  public static <T extends DomElement> DomFileElement<T> getFileElement(DomElement element) {
    DomElement e = element;
    while (e != null && !(e instanceof DomFileElement)) e = e.getParent();
    return (DomFileElement<T>)e;
  }

  /** The DOM element of a tag, or of an attribute or its value (the attribute's value element), of a mapped file; null else. */
  public static DomElement getDomElement(com.intellij.psi.PsiElement element) {
    if (element instanceof com.intellij.psi.xml.XmlAttributeValue) element = element.getParent();
    com.intellij.psi.xml.XmlTag tag = element instanceof com.intellij.psi.xml.XmlAttribute ? ((com.intellij.psi.xml.XmlAttribute)element).getParent()
                                     : element instanceof com.intellij.psi.xml.XmlTag ? (com.intellij.psi.xml.XmlTag)element : null;
    DomElement tagElement = tag == null ? null : DomManager.getDomManager(tag.getProject()).getDomElement(tag);
    return element instanceof com.intellij.psi.xml.XmlAttribute
           ? DomElementHandler.attributeElement(tagElement, ((com.intellij.psi.xml.XmlAttribute)element).getName()) : tagElement;
  }

  /** The element itself (unless strict) or its nearest parent of the class. */
  public static <T> T getParentOfType(DomElement element, Class<T> requiredClass, boolean strict) {
    for (DomElement e = element == null ? null : strict ? element.getParent() : element; e != null; e = e.getParent()) {
      if (requiredClass.isInstance(e)) return requiredClass.cast(e);
    }
    return null;
  }
}
