/*
 * A schema child whose schema name is the real name of the schema found up the parent chain, or
 * null when there is none.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.DasSchemaChild;

import org.jetbrains.annotations.Nullable;

public interface BasicSchemaObject extends BasicScriptable, DasSchemaChild {
  @Nullable
  default String getSchemaName() {
    BasicSchema schema = getSchema();
    return schema != null ? schema.getRealName() : null;
  }
}
