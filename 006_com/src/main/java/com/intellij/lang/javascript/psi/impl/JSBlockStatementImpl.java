/*
 * Gives a block statement its scope, so names declared among its statements can be resolved.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.*;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public class JSBlockStatementImpl extends JSStatementImpl implements JSBlockStatement {
  public JSBlockStatementImpl(ASTNode node) {
    super(node);
  }

  /** The declarations of the block's statements. */
  @Override
  public boolean processDeclarations(com.intellij.psi.scope.PsiScopeProcessor processor, com.intellij.psi.ResolveState state,
                                     PsiElement lastParent, PsiElement place) {
    // Only this block, the processor and the state are handed on, so the helper offers
    // declarations without knowing where the reference sits.
    return JSPsiImplUtils.processDeclarationsInScope(this, processor, state);
  }
}
