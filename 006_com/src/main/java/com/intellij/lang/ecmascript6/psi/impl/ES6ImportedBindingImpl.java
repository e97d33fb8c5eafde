/*
 * PSI element for a name bound by an import. Reading the name and renaming both go through the
 * first child token whose type is in the identifier token set. With no such token, the name and
 * the identifier are null and a rename changes nothing.
 */
package com.intellij.lang.ecmascript6.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ecmascript6.psi.ES6ImportedBinding;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.impl.JSElementImpl;
import com.intellij.psi.PsiElement;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ES6ImportedBindingImpl extends JSElementImpl implements ES6ImportedBinding {
  public ES6ImportedBindingImpl(final ASTNode node) {
    super(node);
  }

  @Nullable
  @Override
  public ASTNode findNameIdentifier() {
    // Only direct children are searched, and the first identifier-typed token wins.
    return getNode().findChildByType(JSTokenTypes.IDENTIFIER_TOKENS_SET);
  }

  @Nullable
  @Override
  public PsiElement getNameIdentifier() {
    final ASTNode nameIdentifier = findNameIdentifier();
    return nameIdentifier != null ? nameIdentifier.getPsi() : null;
  }

  @Override
  public String getName() {
    final ASTNode nameIdentifier = findNameIdentifier();
    return nameIdentifier != null ? nameIdentifier.getText() : null;
  }

  @Override
  public PsiElement setName(@NotNull @NonNls String name) throws IncorrectOperationException {
    final ASTNode nameIdentifier = findNameIdentifier();
    if (nameIdentifier != null) {
      // The new name is parsed as expression text and its identifier token replaces the identifier
      // node within its parent.
      nameIdentifier.getTreeParent().replaceChild(nameIdentifier, JSChangeUtil.createExpressionFromText(getProject(), name).getFirstChildNode());
    }
    // The element itself is returned whether or not a rename took place.
    return this;
  }
}
