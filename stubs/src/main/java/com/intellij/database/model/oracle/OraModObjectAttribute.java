// Stand-in for the database plug-in's Oracle object type attribute: plain.
package com.intellij.database.model.oracle;

import com.intellij.database.model.DataType;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamedElement;

public interface OraModObjectAttribute extends BasicNamedElement, BasicModElement {
  DataType getDataType();

  void setDataType(DataType dataType);
}
