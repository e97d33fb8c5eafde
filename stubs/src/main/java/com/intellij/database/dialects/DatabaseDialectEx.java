// Stand-in for the database plug-in's dialect base: plain, of the generic family.
package com.intellij.database.dialects;

import com.intellij.database.DatabaseFamilyId;
import com.intellij.database.Dbms;
import com.intellij.database.run.TabularDataHandler;

public abstract class DatabaseDialectEx implements DatabaseDialect {
  public String getTypeName(TabularDataHandler.Column column) {
    return null;
  }

  public Dbms getDbms() {
    return Dbms.UNKNOWN;
  }

  public DatabaseFamilyId getFamilyId() {
    return DatabaseFamilyId.GENERIC;
  }
}
