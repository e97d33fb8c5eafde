/*
 * A DROP statement, naming its target by reference and providing a target context.
 */
package com.intellij.sql.psi;

public interface SqlDropStatement extends SqlDdlStatement, SqlTargetContextProvider {
  SqlReferenceExpression getTargetExpression();
}
