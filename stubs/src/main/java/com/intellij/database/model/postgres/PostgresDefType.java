// Stand-in for the database plug-in's PostgreSQL defined type: plain.
package com.intellij.database.model.postgres;

import com.intellij.database.model.basic.BasicSchemaObject;
import com.intellij.database.model.properties.PostgresDataTypeSubCategory;
import com.intellij.database.model.properties.PostgresDataTypeSubKind;

import java.util.List;

public interface PostgresDefType extends BasicSchemaObject {
  PostgresDataTypeSubKind getSubKind();

  PostgresDataTypeSubCategory getSubCategory();

  String getDefinition();

  List<String> getLabels();
}
