/*
 * PSI for a var statement that groups variables and may carry an attribute list. JSElementVisitors
 * receive visitJSVarStatement. The variables come from syntax children whose types are in
 * JSElementTypes.VARIABLES. The attribute list goes through getStubOrPsiChild, so it is read from
 * the stub when one exists.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.JSStubElementTypes;
import com.intellij.psi.PsiElementVisitor;

public class JSVarStatementImpl extends JSStubElementImpl<com.intellij.psi.stubs.StubElement> implements JSVarStatement, JSAttributeListOwner {
  public JSVarStatementImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSVarStatement(this);
    else visitor.visitElement(this);
  }

  @Override
  public JSVariable[] getVariables() {
    return getStubOrPsiChildren(JSElementTypes.VARIABLES, JSVariable.EMPTY_ARRAY);
  }

  @Override
  public JSAttributeList getAttributeList() {
    return getStubOrPsiChild(JSStubElementTypes.ATTRIBUTE_LIST);
  }

  @Override
  public String getName() {
    // The statement itself is unnamed. Without this override, the inherited getName would report a
    // name taken from a reference or identifier among its children.
    return null;
  }
}
