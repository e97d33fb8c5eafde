// Stand-in for the Struts plug-in's tiles-definitions root element: its definitions.
package com.intellij.struts.dom.tiles;

import com.intellij.util.xml.DomElement;

import java.util.List;

public interface TilesDefinitions extends DomElement {
  List<Definition> getDefinitions();
}
