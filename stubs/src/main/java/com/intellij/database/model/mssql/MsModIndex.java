// Stand-in for the database plug-in's SQL Server index: plain.
package com.intellij.database.model.mssql;

import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModElement;

public interface MsModIndex extends BasicIndex, BasicModElement {
  default boolean getNameSurrogate() {
    return isNameSurrogate();
  }

  void setNameSurrogate(boolean surrogate);

  short getPosition();

  void setPosition(short position);

  void setUnique(boolean unique);

  void setClustering(boolean clustering);
}
