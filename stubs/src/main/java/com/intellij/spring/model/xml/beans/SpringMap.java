// Stand-in for the Spring plug-in's map element: its entries.
package com.intellij.spring.model.xml.beans;

import com.intellij.util.xml.DomElement;

import java.util.List;

public interface SpringMap extends DomElement {
  List<SpringEntry> getEntries();
}
