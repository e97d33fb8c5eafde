/*
 * PSI for a variable declaration, built from a syntax node or a stub. The name is a property-name
 * token, and the initializer is the first expression after '='. The written type text becomes a
 * JSType whose source is marked as explicitly declared. Attribute lists fall back to the enclosing
 * var statement, and const and block scope are judged from the parent's keywords. As a result, all
 * variables of one statement share those modifiers.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSStubElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.types.JSTypeSourceFactory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;

/**
 * A variable: its name token, an optional type after ':' and an optional initializer after '='.
 */
public class JSVariableImpl<T extends StubElement> extends JSStubElementImpl<T> implements JSVariable {
  public JSVariableImpl(ASTNode node) {
    super(node);
  }

  public JSVariableImpl(StubElement stub, IStubElementType type) {
    super(stub, type);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSVariable(this);
    else visitor.visitElement(this);
  }

  @Override
  public ASTNode findNameIdentifier() {
    // Narrows the base lookup so that a reference expression child is never taken as the name.
    // Only tokens in TS_PROPERTY_NAME_TOKENS_SET count, and a stub-built variable has no name
    // node.
    return getNode() == null ? null : getNode().findChildByType(JSTokenTypes.TS_PROPERTY_NAME_TOKENS_SET);
  }

  @Override
  public String getName() {
    ASTNode name = findNameIdentifier();
    // Unlike the base getName, this returns the whole token text.
    return name == null ? null : name.getText();
  }

  @Override
  public JSExpression getInitializer() {
    boolean afterEq = false;
    // Walks the direct children from left to right. In x: T = f(), the type T comes before '=' and
    // is skipped, and f() is returned. With no '=' or no expression after it, the result is null.
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNode().getElementType() == JSTokenTypes.EQ) afterEq = true;
      else if (afterEq && child instanceof JSExpression) return (JSExpression)child;
    }
    return null;
  }

  /** The type written after ':', as an element. */
  @Override
  public PsiElement getTypeElement() {
    ASTNode type = JSPsiImplUtils.getTypeExpressionFromDeclaration(this);
    return type == null ? null : type.getPsi();
  }

  @Override
  public JSType getType() {
    return doGetType();
  }

  protected JSType doGetType() {
    String typeString = getTypeString();
    // No written type gives null, not an any type. The true argument marks the resulting type as
    // explicitly declared.
    return typeString == null ? null : JSTypeUtils.createType(typeString, JSTypeSourceFactory.createTypeSource(this, true));
  }

  @Override
  public JSAttributeList getAttributeList() {
    PsiElement parent = getParent();
    // The variable's own attribute list wins. Only when it has none and the parent is a var
    // statement is the statement's list used, so all variables declared together share it.
    ASTNode own = getNode() == null ? null : getNode().findChildByType(JSStubElementTypes.ATTRIBUTE_LIST);
    if (own != null) return (JSAttributeList)own.getPsi();
    ASTNode list = parent instanceof JSVarStatement ? parent.getNode().findChildByType(JSStubElementTypes.ATTRIBUTE_LIST) : null;
    return list == null ? null : (JSAttributeList)list.getPsi();
  }

  @Override
  public boolean isConst() {
    PsiElement parent = getParent();
    // Looks for a const keyword among the parent's direct children, so every variable of a const
    // statement reports true. A variable with no parent is never const.
    return parent != null && parent.getNode().findChildByType(JSTokenTypes.CONST_KEYWORD) != null;
  }

  /** Declared by let or const. */
  @Override
  public boolean hasBlockScope() {
    PsiElement parent = getParent();
    // const implies block scope. Otherwise a let keyword among the parent's children decides.
    return isConst() || parent != null && parent.getNode().findChildByType(JSTokenTypes.LET_KEYWORD) != null;
  }

  @Override
  public String getQualifiedName() {
    return JSPsiImplUtils.getQName(this);
  }
}
