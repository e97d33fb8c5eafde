// Stand-in for the host's DomElement: plain.
package com.intellij.util.xml;

import com.intellij.openapi.module.Module;
import com.intellij.psi.xml.XmlTag;

public interface DomElement {
  default XmlTag getXmlTag() {
    return null;
  }

  default Module getModule() {
    return null;
  }

  default boolean isValid() {
    return true;
  }

  default <T extends DomElement> T getParentOfType(Class<T> requiredClass, boolean strict) {
    return null;
  }

  default com.intellij.psi.search.GlobalSearchScope getResolveScope() {
    return null;
  }

  default DomManager getManager() {
    return null;
  }

  default DomElement getParent() {
    return null;
  }

  /** The tag, or for an attribute value its attribute. */
  default com.intellij.psi.xml.XmlElement getXmlElement() {
    return getXmlTag();
  }

  /** Removes the element's XML. */
  default void undefine() {
  }

  /** The description of the element's children. */
  default com.intellij.util.xml.reflect.DomGenericInfo getGenericInfo() {
    return java.util.List::of;
  }

  /** Calls the visitor's method for the element's most specific interface (visitFoo(Foo)), else visitDomElement. */
  default void accept(DomElementVisitor visitor) {
  }
}
