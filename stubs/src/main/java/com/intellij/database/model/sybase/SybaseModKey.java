// Stand-in for the database plug-in's Sybase ASE key: plain.
package com.intellij.database.model.sybase;

import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModElement;

public interface SybaseModKey extends BasicKey, BasicModElement {
  short getUnderlyingIndexPosition();
}
