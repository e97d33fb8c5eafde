/*
 * Represents an Oracle CREATE OPERATOR statement by reusing the create-procedure implementation.
 * It changes only the element type used for stubs and the kind of reference expected for the name,
 * which is an operator reference.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.lang.ASTNode;
import com.intellij.sql.dialects.oracle.OracleElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.impl.SqlCreateProcedureStatementImpl;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;

import org.jetbrains.annotations.NotNull;

public class OraCreateOperatorStatement extends SqlCreateProcedureStatementImpl {
  public OraCreateOperatorStatement(@NotNull ASTNode node) {
    super(node);
  }

  /**
   * The stub path always uses ORA_CREATE_OPERATOR_STATEMENT, so operators keep their own element
   * type even though they share procedure behaviour.
   */
  public OraCreateOperatorStatement(SqlNamedElementStub<?> stub) {
    super(stub, OracleElementTypes.ORA_CREATE_OPERATOR_STATEMENT);
  }

  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE;
  }
}
