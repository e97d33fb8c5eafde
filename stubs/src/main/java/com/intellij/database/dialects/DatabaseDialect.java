// Stand-in for the database plug-in's dialect: plain.
package com.intellij.database.dialects;

import com.intellij.database.DatabaseFamilyId;
import com.intellij.database.Dbms;
import com.intellij.database.run.TabularDataHandler;

public interface DatabaseDialect {
  Dbms getDbms();

  default DatabaseFamilyId getFamilyId() {
    return DatabaseFamilyId.GENERIC;
  }

  default String getTypeName(TabularDataHandler.Column column) {
    return null;
  }

  default String getBinaryLiteralString(byte[] bytes) {
    return null;
  }
}
