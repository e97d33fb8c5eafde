/*
 * Trait declaration element whose name is held in a reference-expression child. Its qualified name
 * is read from the stub when one exists and is otherwise derived from the tree. Renaming swaps
 * that child for a newly built expression that keeps any qualifier.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.ecma6.JSTrait;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.impl.JSStubElementImpl;
import com.intellij.lang.javascript.psi.stubs.JSTraitStub;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.StubElement;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSTraitImpl extends JSStubElementImpl<JSTraitStub> implements JSTrait {

  public JSTraitImpl(final ASTNode node) {
    super(node);
  }

  public JSTraitImpl(final JSTraitStub stub) {
    super((StubElement)stub, JSElementTypes.TRAIT);
  }

  @Override
  @NonNls
  public String getQualifiedName() {
    final JSTraitStub traitStub = getStub();

    if (traitStub != null) {
      return traitStub.getQualifiedName();
    }

    return JSPsiImplUtils.getQName(this);
  }

  @Override
  @Nullable
  public ASTNode findNameIdentifier() {
    // The name identifier is the first reference-expression child. It is null when the trait has
    // none, and in that case getNameIdentifier returns null and setName leaves the tree unchanged.
    return getNode().findChildByType(JSElementTypes.REFERENCE_EXPRESSION);
  }

  @Override
  public PsiElement getNameIdentifier() {
    final ASTNode node = findNameIdentifier();
    return node != null ? node.getPsi() : null;
  }

  @Override
  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    // Only the part after the last dot is kept, so "a.b.Foo" becomes "Foo". A name with no dot
    // stays whole because lastIndexOf gives -1.
    name = name.substring(name.lastIndexOf('.') + 1);

    final String oldName = getName();
    // Renaming to the current name returns early without touching the tree.
    if (name.equals(oldName)) return this;

    final ASTNode child = findNameIdentifier();

    if (child != null) {
      String qName = name;

      if (child.getElementType() == JSElementTypes.REFERENCE_EXPRESSION) {
        final JSExpression qualifier = ((JSReferenceExpression)child.getPsi()).getQualifier();
        // The old qualifier text is kept: with identifier "pkg.Old", setName("x.New") produces
        // "pkg.New".
        if (qualifier != null) {
          qName = qualifier.getText() + "." + name;
        }
      }
      getNode().replaceChild(child, JSChangeUtil.createExpressionFromText(getProject(), qName));
    }

    return this;
  }
}
