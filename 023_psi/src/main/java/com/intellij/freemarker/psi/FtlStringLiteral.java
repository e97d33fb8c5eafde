/*
 * A quoted string whose type is java.lang.String, found in the element's resolve scope. When the
 * literal sits directly inside a file-reference directive, that directive builds file references
 * from it. getValueRange strips the quotes, and getValueText cuts that range from the text.
 */
package com.intellij.freemarker.psi;

import com.intellij.freemarker.psi.directives.FtlFileReferenceDirective;
import com.intellij.freemarker.psi.variables.FtlPsiType;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiType;

import org.jetbrains.annotations.NotNull;

/**
 * A quoted string; the path of &lt;#include&gt; and &lt;#import&gt; refers to files.
 */
public class FtlStringLiteral extends FtlCompositeElement implements FtlExpression {
  public FtlStringLiteral(@NotNull ASTNode astNode) {
    super(astNode);
  }

  /** The range of the text between the quotes. */
  @NotNull
  public TextRange getValueRange() {
    int length = getTextLength();
    ASTNode close = getNode().getLastChildNode();
    // The first character is always skipped as the opening quote; the last is dropped only if it
    // is a closing quote node.
    boolean closed = length > 1 && close != null && close.getElementType() == FtlElementTypes.QUOTE;
    // Examples: "abc" (length 5) gives 1..4, which is abc; an unclosed "ab (length 3) gives 1..3,
    // which is ab; a lone quote gives 1..1; empty text gives 0..0.
    return new TextRange(Math.min(1, length), closed ? length - 1 : length);
  }

  @NotNull
  public String getValueText() {
    return getValueRange().substring(getText());
  }

  @NotNull
  @Override
  public PsiReference[] getReferences() {
    // Only a directive as the direct parent makes the text a path.
    return getParent() instanceof FtlFileReferenceDirective ? FtlFileReferenceDirective.createFileReferences(this) : PsiReference.EMPTY_ARRAY;
  }

  @Override
  public FtlType getType() {
    return FtlPsiType.wrap(PsiType.getJavaLangString(getManager(), getResolveScope()));
  }
}
