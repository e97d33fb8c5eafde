package com.intellij.sql.psi;

public interface SqlCreateStatement extends SqlStatement, SqlDefinition {
}
