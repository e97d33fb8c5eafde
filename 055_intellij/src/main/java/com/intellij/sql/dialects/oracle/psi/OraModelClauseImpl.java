/*
 * Represents an Oracle MODEL clause that adds its own declarations only to names being resolved
 * from within the SELECT clause next to it.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlExtraDeclarationsProvider;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.sql.psi.impl.SqlClauseImpl;

import org.jetbrains.annotations.NotNull;

public class OraModelClauseImpl extends SqlClauseImpl implements SqlExtraDeclarationsProvider {
  public OraModelClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  /**
   * When the lookup did not come from a SELECT clause, the method returns true, which adds nothing
   * and lets resolution go on. When it did, the method returns whatever processDeclarations
   * returns, where false stops the lookup.
   */
  @Override
  public boolean processExtraDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    return !(lastParent instanceof SqlSelectClause) || processDeclarations(processor, state, lastParent, place);
  }
}
