// Stand-in for the database plug-in's Oracle view: plain.
package com.intellij.database.model.oracle;

public interface OraModView extends OraModLikeTable, OraModSourceObject {
  boolean getModifiable();

  void setModifiable(boolean modifiable);
}
