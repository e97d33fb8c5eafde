// Stand-in for the host's DOM extension registrar: keeps the collection children registered (their XML name and element interface).
package com.intellij.util.xml.reflect;

import com.intellij.util.xml.XmlName;

import java.util.ArrayList;
import java.util.List;

public class DomExtensionsRegistrar {
  private final List<Object[]> myCollectionChildren = new ArrayList<>();

  public void registerCollectionChildrenExtension(XmlName name, java.lang.reflect.Type type) {
    myCollectionChildren.add(new Object[]{name, type});
  }

  /** Pairs of (XmlName, element interface) in the order registered. */
  public List<Object[]> getCollectionChildren() {
    return myCollectionChildren;
  }
}
