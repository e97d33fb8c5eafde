// Stand-in for the older database model's database: its schemas and the current one.
package com.intellij.dbm.common;

public interface DbmDatabase extends DbmNamespace {
  Family<? extends DbmSchema> getSchemas();

  void setCurrentSchema(DbmSchema schema);
}
