package com.intellij.sql.psi;

/**
 * An ALTER statement: it changes what its target reference names.
 */
public interface SqlAlterStatement extends SqlDdlStatement {
  SqlReferenceExpression getAlterTargetReference();
}
