// Stand-in for the database plug-in's Sybase ASE foreign key: plain.
package com.intellij.database.model.sybase;

import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModElement;

import java.util.List;

public interface SybaseModForeignKey extends BasicForeignKey, BasicModElement {
  long getObjectId();

  default SybaseModTable getTable() {
    return (SybaseModTable)getParent();
  }

  void setColNames(List<String> names);

  default boolean getNameSurrogate() {
    return isNameSurrogate();
  }

  void setNameSurrogate(boolean surrogate);

  String getRefKeyName();

  void setRefTableName(String name);

  void setRefKeyName(String name);

  void setRefColNames(List<String> names);
}
