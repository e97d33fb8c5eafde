/*
 * A reference expression node for names like a or a.b, whose children are an optional qualifier
 * expression, a dot and the name token. The qualifier is the first child when that child is an
 * expression, and the name is the last meaningful child, which also sets the text range of the
 * reference. multiResolve hands resolution to the dialect's resolver. doProcessLocalDeclarations
 * walks scopes upward and offers declarations to a processor, reaching
 * JSFunctionBaseImpl.processDeclarations for parameters on the way.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSThisExpression;
import com.intellij.lang.javascript.dialects.JSDialectSpecificHandlersFactory;
import com.intellij.lang.javascript.psi.resolve.SinkResolveProcessor;
import com.intellij.lang.javascript.psi.resolve.ResultSink;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.util.PsiTreeUtil;

/**
 * A name, possibly qualified: "a", "a.b", "this.x".
 */
public class JSReferenceExpressionImpl extends JSExpressionImpl implements JSReferenceExpression {
  public JSReferenceExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSReferenceExpression(this);
    else visitor.visitElement(this);
  }

  @Override
  public JSExpression getQualifier() {
    PsiElement first = getFirstChild();
    // In a.b the first child is the reference a. In a plain b it is the name token, which is not
    // an expression, so the result is null.
    return first instanceof JSExpression ? (JSExpression)first : null;
  }

  /** The qualifier resolve starts from: the written one. */
  public JSExpression getResolveQualifier() {
    return getQualifier();
  }

  /** Whether names behind the qualifier are looked up among local declarations: no qualifier, or "this". */
  public static boolean isLocalResolveQualifier(JSExpression qualifier) {
    return qualifier == null || qualifier instanceof JSThisExpression;
  }

  @Override
  public PsiElement getReferenceNameElement() {
    ASTNode last = getNode().getLastChildNode();
    while (last != null && (last.getElementType() == JSTokenTypes.WHITE_SPACE || JSTokenTypes.COMMENTS.contains(last.getElementType()))) {
      last = last.getTreePrev();
    }
    // A trailing REFERENCE_EXPRESSION is a qualifier, not a name, so it yields null.
    return last == null || last.getElementType() == JSElementTypes.REFERENCE_EXPRESSION ? null : last.getPsi();
  }

  @Override
  public String getReferencedName() {
    PsiElement name = getReferenceNameElement();
    return name == null ? null : name.getText();
  }

  @Override
  public TextRange getRangeInElement() {
    PsiElement name = getReferenceNameElement();
    // Without a name, the whole text is the range.
    if (name == null) return new TextRange(0, getTextLength());
    // Offsets are made relative to this element: if a.b starts at 10 and b at 12, the range is 2
    // to 3.
    int start = name.getTextOffset() - getTextOffset();
    return new TextRange(start, start + name.getTextLength());
  }

  @Override
  public String getCanonicalText() {
    return getText();
  }

  @Override
  public ResolveResult[] multiResolve(boolean incompleteCode) {
    // Each call asks the dialect factory for a new resolver, and nothing is cached here.
    return JSDialectSpecificHandlersFactory.forElement(this).createReferenceExpressionResolver(this, getContainingFile()).doResolve();
  }

  /**
   * Offers the declarations visible at the reference to the processor, walking up from it; with a
   * "this" qualifier, from the function "this" belongs to, past its local names. Stops when the processor has its result.
   */
  public static <T extends ResultSink> boolean doProcessLocalDeclarations(JSReferenceExpression reference, JSExpression qualifier,
                                                                          SinkResolveProcessor<T> processor, boolean ecma,
                                                                          boolean completion, Object ignored) {
    // With a this qualifier, the walk starts at the enclosing function. Because the loop begins at
    // start's parent, the function's own processDeclarations, which offers its parameters, is
    // never called, so this.a does not find a parameter a. Without an enclosing function, the walk
    // starts at the reference.
    PsiElement start = qualifier instanceof JSThisExpression ? PsiTreeUtil.getParentOfType(reference, JSFunction.class) : null;
    if (start == null) start = reference;
    // last is the child the walk came from. It is passed as lastParent so each scope knows which
    // of its branches holds the reference.
    for (PsiElement last = start, e = start.getParent(); e != null; last = e, e = e.getParent()) {
      // A false from any scope means the processor has its result. It is returned at once, and the
      // outer scopes are skipped.
      if (!e.processDeclarations(processor, com.intellij.psi.ResolveState.initial(), last, reference)) return false;
    }
    return true;
  }

  /** The namespace reference before "::", or null. */
  public static JSReferenceExpression getNamespaceReference(JSReferenceExpression reference) {
    // Null when the reference has no E4X namespace part.
    ASTNode namespace = reference.getNode().findChildByType(JSElementTypes.E4X_NAMESPACE_REFERENCE);
    return namespace == null ? null : namespace.getPsi(JSReferenceExpression.class);
  }
}
