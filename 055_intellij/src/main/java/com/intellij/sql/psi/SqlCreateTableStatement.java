package com.intellij.sql.psi;

public interface SqlCreateTableStatement extends SqlCreateStatement, com.intellij.persistence.database.DatabaseTableLongInfo {
  @Override
  String getName();

}
