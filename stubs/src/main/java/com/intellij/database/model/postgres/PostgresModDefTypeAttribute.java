// Stand-in for the database plug-in's attribute of a PostgreSQL composite type: plain.
package com.intellij.database.model.postgres;

import com.intellij.database.model.DataType;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicTypedElement;

public interface PostgresModDefTypeAttribute extends BasicTypedElement, BasicModElement {
  void setDataType(DataType type);
}
