/*
 * Import-statement PSI that gives the imported name and the expression it refers to, each taken as
 * the first matching direct child, and sends JS visitors to visitTypeScriptImportStatement.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.impl.JSStatementImpl;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptImportStatement;
import com.intellij.lang.javascript.psi.JSExpression;

public class TypeScriptImportStatementImpl extends JSStatementImpl implements TypeScriptImportStatement {
  public TypeScriptImportStatementImpl(ASTNode node) {
    super(node);
  }

  @Override
  public JSExpression findReferenceExpression() {
    // The first direct child that is a JSExpression, or null when there is none.
    return com.intellij.psi.util.PsiTreeUtil.getChildOfType(this, JSExpression.class);
  }

  @Override
  public String getName() {
    // Text of the first identifier-token child only; any later identifiers are ignored, and the
    // result is null when there is none.
    ASTNode name = getNode().findChildByType(com.intellij.lang.javascript.JSTokenTypes.JS_IDENTIFIER_TOKENS_SET);
    return name == null ? null : name.getText();
  }

  @Override
  public void accept(com.intellij.psi.PsiElementVisitor visitor) {
    if (visitor instanceof com.intellij.lang.javascript.psi.JSElementVisitor) {
      ((com.intellij.lang.javascript.psi.JSElementVisitor)visitor).visitTypeScriptImportStatement(this);
    }
    else visitor.visitElement(this);
  }
}
