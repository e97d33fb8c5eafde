/*
 * Shared tree behaviour for JavaScript functions, backed either by a parsed AST node or by a stub.
 * The body, kind, return type element and name are found by scanning the node's direct children in
 * source order, while the parameter and attribute lists come through getStubOrPsiChild. getKind
 * depends on findNameIdentifier to know where to stop scanning, processDeclarations feeds the
 * parameters into resolve, and getQualifiedName hands off to JSPsiImplUtils.getQName.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSStubElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSParameterList;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSSourceElement;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;

/**
 * A function: its name, parameter list, return type after ':' and body.
 */
public class JSFunctionBaseImpl<T extends StubElement> extends JSStubElementImpl<T> implements JSFunction {
  public JSFunctionBaseImpl(ASTNode node) {
    super(node);
  }

  public JSFunctionBaseImpl(StubElement stub, IStubElementType type) {
    super(stub, type);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSFunctionDeclaration(this);
    else visitor.visitElement(this);
  }

  @Override
  public JSParameterList getParameterList() {
    return getStubOrPsiChild(JSStubElementTypes.PARAMETER_LIST);
  }

  @Override
  public JSAttributeList getAttributeList() {
    return getStubOrPsiChild(JSStubElementTypes.ATTRIBUTE_LIST);
  }

  @Override
  public JSSourceElement[] getBody() {
    // Only a direct BLOCK_STATEMENT child counts. A function without a braced body, or one read
    // without a node, yields the empty array, never null.
    ASTNode block = getNode() == null ? null : getNode().findChildByType(JSElementTypes.BLOCK_STATEMENT);
    return block == null ? JSSourceElement.EMPTY_ARRAY : new JSSourceElement[]{(JSSourceElement)block.getPsi()};
  }

  @Override
  public FunctionKind getKind() {
    if (getNode() == null) return FunctionKind.SIMPLE;
    ASTNode name = findNameIdentifier();
    // Only the tokens before the name are scanned: in "get x() {}" GET_KEYWORD comes before the
    // name x, giving GETTER. With no name, name is null and every child is scanned.
    for (ASTNode child = getNode().getFirstChildNode(); child != null && child != name; child = child.getTreeNext()) {
      if (child.getElementType() == JSTokenTypes.GET_KEYWORD) return FunctionKind.GETTER;
      if (child.getElementType() == JSTokenTypes.SET_KEYWORD) return FunctionKind.SETTER;
    }
    return FunctionKind.SIMPLE;
  }

  /** The return type a JSDoc @return tag declares, or null. */
  @Override
  public com.intellij.lang.javascript.psi.JSType getReturnType() {
    String text = com.intellij.lang.javascript.documentation.JSDocumentationUtils.findReturnType(this);
    // A missing or empty @return text gives null rather than a type built from nothing.
    if (text == null || text.isEmpty()) return null;
    com.intellij.lang.javascript.psi.types.JSTypeSource source = com.intellij.lang.javascript.psi.types.JSTypeSourceFactory.createTypeSource(this, true);
    return com.intellij.lang.javascript.psi.JSTypeUtils.createType(text, source);
  }

  /** The type written after ':' behind the parameter list. */
  @Override
  public PsiElement getReturnTypeElement() {
    if (getNode() == null) return null;
    boolean afterParameters = false;
    boolean afterColon = false;
    // The colon only counts once the parameter list has been seen. In "function f(a): number {}"
    // the result is the first non-whitespace sibling after ':', the number type element; without
    // such a colon the result is null.
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      ASTNode node = child.getNode();
      if (node.getElementType() == JSStubElementTypes.PARAMETER_LIST) afterParameters = true;
      else if (afterParameters && node.getElementType() == JSTokenTypes.COLON) afterColon = true;
      else if (afterColon && node.getElementType() != JSTokenTypes.WHITE_SPACE) return child;
    }
    return null;
  }

  /** Whether the body reads "arguments". */
  @Override
  public boolean isReferencesArguments() {
    for (JSSourceElement element : getBody()) {
      if (referencesArguments(element)) return true;
    }
    return false;
  }

  /**
   * Walks the subtree depth first. A qualified this.arguments does not match, but arguments.length
   * does, because the recursion reaches the unqualified arguments inside it.
   */
  private static boolean referencesArguments(PsiElement element) {
    if (element instanceof JSReferenceExpression && "arguments".equals(((JSReferenceExpression)element).getReferencedName()) &&
        ((JSReferenceExpression)element).getQualifier() == null) {
      return true;
    }
    // Nested functions are not entered, so for "function f() { function g() { arguments } }" f
    // reports false.
    if (element instanceof JSFunction) return false;
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (referencesArguments(child)) return true;
    }
    return false;
  }

  @Override
  public String getQualifiedName() {
    // getQName stops at the nearest enclosing package statement or qualified element. A function f
    // inside package a.b gives "a.b.f", while an enclosing function gives just "f".
    return JSPsiImplUtils.getQName(this);
  }

  /** The function's parameters. */
  @Override
  public boolean processDeclarations(com.intellij.psi.scope.PsiScopeProcessor processor, com.intellij.psi.ResolveState state,
                                     PsiElement lastParent, PsiElement place) {
    // Parameters go to the processor in order. A false from execute means the processor is done,
    // and that false is passed up so callers stop walking outer scopes.
    for (com.intellij.lang.javascript.psi.JSParameter parameter : getParameters()) {
      if (!processor.execute(parameter, state)) return false;
    }
    return true;
  }

  @Override
  public ASTNode findNameIdentifier() {
    // The first REFERENCE_EXPRESSION child is taken as the name, and getKind scans only the
    // children before it.
    return getNode() == null ? null : getNode().findChildByType(JSElementTypes.REFERENCE_EXPRESSION);
  }
}
