/*
 * Makes the parameters of a called stored procedure visible to name resolution inside a T-SQL call
 * statement. When asked for implicit declarations, the statement resolves its callable reference
 * and passes each parameter definition of the resolved procedure to the processor. It then falls
 * back to the ordinary statement handling.
 */
package com.intellij.sql.dialects.tsql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateProcedureStatement;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlImplicitDeclarationsProvider;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.impl.SqlStatementImpl;

import org.jetbrains.annotations.NotNull;

public class TsqlCallStatementImpl extends SqlStatementImpl implements SqlImplicitDeclarationsProvider {
  public TsqlCallStatementImpl(@NotNull ASTNode astNode) {
    super(astNode);
  }

  @Override
  public boolean processImplicitContextDeclarations(final PsiScopeProcessor processor,
                                                    ResolveState state,
                                                    final PsiElement lastParent,
                                                    PsiElement place) {
    // Only a direct child of the callable-reference type is examined; when there is none, the
    // method goes straight to the inherited behaviour.
    SqlReferenceExpression funRef = (SqlReferenceExpression)findChildByType(SqlCompositeElementTypes.SQL_ANY_CALLABLE_REFERENCE);
    if (funRef != null) {
      PsiElement resolve = funRef.resolve();
      if (resolve instanceof SqlCreateProcedureStatement) {
        // offer the called procedure's parameters as implicit declarations
        for (PsiElement psiElement : resolve.getChildren()) {
          // Only direct children of the procedure statement are scanned, so a parameter definition
          // nested deeper is not offered.
          if (psiElement instanceof SqlDefinition && ((SqlDefinition)psiElement).getDefinitionType() == SqlDbElementType.PARAMETER) {
            // A false result from the processor means the search is finished, so neither the
            // remaining parameters nor the superclass declarations are visited.
            if (!processor.execute(psiElement, state)) return false;
          }
        }
      }
    }

    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
