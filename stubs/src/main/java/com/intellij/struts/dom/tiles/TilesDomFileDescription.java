// Stand-in for the Struts plug-in's tiles file description: files whose root tag is tiles-definitions map to TilesDefinitions.
package com.intellij.struts.dom.tiles;

import com.intellij.util.xml.DomFileDescription;

public class TilesDomFileDescription extends DomFileDescription<TilesDefinitions> {
  public TilesDomFileDescription() {
    super(TilesDefinitions.class, "tiles-definitions");
  }
}
