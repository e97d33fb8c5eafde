/*
 * A literal EL node whose references come only from the registered custom reference providers.
 */
package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiReference;
import com.intellij.psi.jsp.el.ELLiteralExpression;
import com.intellij.psi.jsp.el.ElLiteralCustomReferenceProvider;

import java.util.ArrayList;
import java.util.List;

public class ELLiteralExpressionImpl extends ELExpressionBase implements ELLiteralExpression {
  public ELLiteralExpressionImpl(ASTNode node) {
    super(node);
  }

  /** The references of the providers that accept the literal. */
  @Override
  public PsiReference[] getReferences() {
    List<PsiReference> references = new ArrayList<>();
    for (ElLiteralCustomReferenceProvider provider : ElLiteralCustomReferenceProvider.EP_NAME.getExtensionList()) {
      // Each provider that accepts the literal adds all of its references. Two accepting providers
      // giving 1 and 2 references yield 3 in total. If no provider accepts, an empty array comes
      // back.
      if (provider.accept(this)) references.addAll(List.of(provider.createReferences(this)));
    }
    return references.toArray(PsiReference.EMPTY_ARRAY);
  }
}
