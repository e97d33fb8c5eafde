// Stand-in for the persistence plug-in's description of a typed database element: plain.
package com.intellij.persistence.database;

public interface DatabaseTypedElementInfo {
  default String getName() {
    return null;
  }

  default int getJdbcType() {
    return 0;
  }

  default String getSqlType() {
    return null;
  }

  default int getLength() {
    return 0;
  }

  default int getPrecision() {
    return 0;
  }
}
