/*
 * A call as an expression: its name reference, its argument list, and a function definition for
 * it.
 */
package com.intellij.sql.psi;

import com.intellij.sql.dialects.functions.SqlFunctionDefinition;

public interface SqlFunctionCallExpression extends SqlExpression {
  SqlReferenceExpression getNameElement();

  SqlFunctionDefinition getFunctionDefinition();

  SqlExpressionList getParameterList();
}
