package com.intellij.psi.jsp.el;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiReference;

/**
 * References that a framework gives EL string literals it takes (extension com.intellij.jsp.elLiteralCustomReferenceProvider):
 * an EL literal's references are those of every provider that accepts it.
 */
public interface ElLiteralCustomReferenceProvider {
  ExtensionPointName<ElLiteralCustomReferenceProvider> EP_NAME = ExtensionPointName.create("com.intellij.jsp.elLiteralCustomReferenceProvider");

  boolean accept(ELLiteralExpression literalExpression);

  PsiReference[] createReferences(ELLiteralExpression literalExpression);
}
