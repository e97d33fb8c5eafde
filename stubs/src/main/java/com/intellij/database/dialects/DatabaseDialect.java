// Stand-in for the database plug-in's dialect: plain.
package com.intellij.database.dialects;

public interface DatabaseDialect {
  default String getBinaryLiteralString(byte[] bytes) {
    return null;
  }
}
