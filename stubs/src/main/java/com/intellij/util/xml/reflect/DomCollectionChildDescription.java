// Stand-in for the host's DOM description of a collection child: its XML name (local name and namespace key) and element type; a new value is a new sub-tag.
package com.intellij.util.xml.reflect;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.XmlName;

import java.lang.reflect.Type;

public interface DomCollectionChildDescription {
  XmlName getXmlName();

  default String getXmlElementName() {
    return getXmlName().getLocalName();
  }

  Type getType();

  /** Adds a sub-tag of the child's name to the parent's tag; the new element. */
  DomElement addValue(DomElement parent);
}
