/*
 * Makes a called procedure's parameters visible as implicit declarations inside an ASE call
 * statement. It resolves the callable-reference child, and when the target is a CREATE PROCEDURE
 * statement it feeds that statement's direct children that are parameter definitions to the scope
 * processor, before falling back to the inherited declarations.
 */
package com.intellij.sql.dialects.sybase.psi;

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
import com.intellij.sql.psi.impl.SqlCompositeElementImpl;

import org.jetbrains.annotations.NotNull;

public class AseCallStatementImpl extends SqlCompositeElementImpl implements SqlImplicitDeclarationsProvider {
  public AseCallStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    final SqlReferenceExpression funRef = (SqlReferenceExpression)findChildByType(SqlCompositeElementTypes.SQL_ANY_CALLABLE_REFERENCE);
    if (funRef != null) {
      final PsiElement resolve = funRef.resolve();
      if (resolve instanceof SqlCreateProcedureStatement) {
        for (PsiElement psiElement : resolve.getChildren()) {
          // Only direct children of the procedure statement are scanned. A false from the
          // processor stops the walk and returns at once, so the superclass declarations are
          // skipped in that case.
          if (psiElement instanceof SqlDefinition &&
              ((SqlDefinition)psiElement).getDefinitionType() == SqlDbElementType.PARAMETER &&
              !processor.execute(psiElement, state)) return false;
        }
      }
    }

    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
