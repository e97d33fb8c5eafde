// Stand-in for the database plug-in's Oracle column of a table or view: plain.
package com.intellij.database.model.oracle;

import com.intellij.database.model.DataType;
import com.intellij.database.model.basic.BasicColumn;
import com.intellij.database.model.basic.BasicModElement;

public interface OraModLikeColumn extends BasicColumn, BasicModElement {
  short getPosition();

  void setPosition(short position);

  void setDataType(DataType type);

  default boolean getNotNull() {
    return isNotNull();
  }

  void setNotNull(boolean notNull);

  void setComment(String comment);
}
