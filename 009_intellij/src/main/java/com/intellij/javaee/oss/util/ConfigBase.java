package com.intellij.javaee.oss.util;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

/**
 * Lookups in a server's XML config: children by name, and by name and the value of one of their attributes.
 */
public abstract class ConfigBase {
  /** The first child of the name; null where the parent is null or has none. */
  @Nullable
  protected static Element getChild(@Nullable Element parent, String name) {
    return parent == null ? null : parent.getChild(name);
  }

  /** The first child of the name whose attribute has the value. */
  @Nullable
  protected static Element getChild(@Nullable Element parent, String name, String attributeName, String attributeValue) {
    for (Element child : getChildren(parent, name)) {
      if (attributeValue.equals(child.getAttributeValue(attributeName))) return child;
    }
    return null;
  }

  protected static List<Element> getChildren(@Nullable Element parent, String name) {
    List<Element> result = new ArrayList<Element>();
    if (parent != null) {
      for (Object child : parent.getChildren(name)) result.add((Element)child);
    }
    return result;
  }

  /** The first child of the name, added where there is none. */
  protected static Element getOrCreateChild(Element parent, String name) {
    Element child = parent.getChild(name);
    if (child == null) parent.addContent(child = new Element(name));
    return child;
  }
}
