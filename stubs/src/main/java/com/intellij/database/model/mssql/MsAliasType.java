// Stand-in for the database plug-in's SQL Server alias type: plain.
package com.intellij.database.model.mssql;

import com.intellij.database.model.basic.BasicSchemaObject;
import com.intellij.database.model.basic.BasicTypedElement;

public interface MsAliasType extends BasicSchemaObject, BasicTypedElement {
  boolean isNotNull();
}
