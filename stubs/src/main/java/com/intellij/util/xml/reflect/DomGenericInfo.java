// Stand-in for the host's DOM element description: the element's collection children (its interface's lists, then what the DOM extenders add).
package com.intellij.util.xml.reflect;

import java.util.List;

public interface DomGenericInfo {
  List<? extends DomCollectionChildDescription> getCollectionChildrenDescriptions();

  /** The collection child of the local name and namespace key; null for none. */
  default DomCollectionChildDescription getCollectionChildDescription(String localName, String namespaceKey) {
    for (DomCollectionChildDescription description : getCollectionChildrenDescriptions()) {
      if (description.getXmlElementName().equals(localName) && java.util.Objects.equals(description.getXmlName().getNamespaceKey(), namespaceKey)) {
        return description;
      }
    }
    return null;
  }
}
