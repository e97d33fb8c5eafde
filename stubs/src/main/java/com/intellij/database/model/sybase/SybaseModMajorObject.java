// Stand-in for the database plug-in's Sybase ASE schema object (table, view, routine): plain.
package com.intellij.database.model.sybase;

import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchemaObject;

public interface SybaseModMajorObject extends BasicModElement, BasicSchemaObject {
  long getObjectId();
}
