package com.intellij.sql.psi;

public interface SqlVariableDefinition extends SqlTypedDefinition, SqlDasTypeAwareElement {
  /** The expression the variable starts with; null when none is given. */
  SqlExpression getInitializer();
}
