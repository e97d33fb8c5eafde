// Stand-in for the database plug-in's dialect base: plain.
package com.intellij.database.dialects;

import com.intellij.database.run.TabularDataHandler;

public abstract class DatabaseDialectEx implements DatabaseDialect {
  public String getTypeName(TabularDataHandler.Column column) {
    return null;
  }
}
