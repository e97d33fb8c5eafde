/*
 * A parameter node, built from an AST node or a JSParameterStub. It answers rest, optional and
 * owner questions from its own children and its place in the tree, then bundles the answers into a
 * type decorator.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParameterTypeDecorator;
import com.intellij.lang.javascript.psi.stubs.JSParameterStub;
import com.intellij.lang.javascript.psi.types.JSParameterTypeDecoratorImpl;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.stubs.IStubElementType;

public class JSParameterImpl extends JSVariableImpl<JSParameterStub> implements JSParameter {
  public JSParameterImpl(ASTNode node) {
    super(node);
  }

  public JSParameterImpl(JSParameterStub stub, IStubElementType type) {
    super(stub, type);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSParameter(this);
    else visitor.visitElement(this);
  }

  @Override
  public boolean isRest() {
    // True when a "..." token is a direct child, as in ...args.
    return getNode().findChildByType(JSTokenTypes.DOT_DOT_DOT) != null;
  }

  @Override
  public boolean isOptional() {
    // A default value makes the parameter optional: b in f(a, b = 1) is optional, a is not.
    return getInitializer() != null;
  }

  @Override
  public JSFunction getDeclaringFunction() {
    // Expects the parameter to sit in a parameter list whose parent is the function. Any other
    // parent chain, or a missing parent, gives null.
    PsiElement list = getParent();
    PsiElement function = list == null ? null : list.getParent();
    return function instanceof JSFunction ? (JSFunction)function : null;
  }

  @Override
  public JSParameterTypeDecorator getTypeDecorator() {
    // The last flag records whether getTypeElement found an explicitly written type.
    return new JSParameterTypeDecoratorImpl(getType(), isOptional(), isRest(), getTypeElement() != null);
  }
}
