package com.intellij.sql.psi;

import com.intellij.persistence.database.DatabaseTypedElementInfo;

/**
 * A data type as written.
 */
public interface SqlTypeElement extends SqlCompositeElement, DatabaseTypedElementInfo {
  SqlType findSqlType();

  String getDisplayName();
}
