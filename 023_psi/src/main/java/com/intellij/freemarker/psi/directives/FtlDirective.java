package com.intellij.freemarker.psi.directives;

import com.intellij.freemarker.psi.FtlElementTypes;
import com.intellij.freemarker.psi.FtlXmlTag;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A directive, &lt;#name ...&gt;, with its body and end tag where it has them.
 */
public class FtlDirective extends FtlXmlTag {
  public FtlDirective(@NotNull ASTNode astNode) {
    super(astNode);
  }

  /** The name after &lt;#, e.g. "if"; empty when missing. */
  @NotNull
  public String getDirectiveName() {
    PsiElement name = getStartTagNameElement();
    return name == null ? "" : name.getText();
  }

  @Override
  public String getDirectiveTagName() {
    return "#" + getDirectiveName();
  }

  @Nullable
  @Override
  public PsiElement getStartTagNameElement() {
    PsiElement start = findChildByType(FtlElementTypes.DIRECTIVE_START);
    PsiElement name = start == null ? null : nextToken(start);
    return name != null && name.getNode().getElementType() == FtlElementTypes.IDENTIFIER ? name : null;
  }

  /** The next sibling that is no white space. */
  @Nullable
  protected static PsiElement nextToken(PsiElement element) {
    PsiElement next = element.getNextSibling();
    while (next instanceof PsiWhiteSpace || next != null && next.getNode().getElementType() == com.intellij.psi.TokenType.WHITE_SPACE) {
      next = next.getNextSibling();
    }
    return next;
  }

  /** Inside the body, the loop variables of &lt;#list&gt; are visible. */
  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state,
                                     @Nullable PsiElement lastParent, @NotNull PsiElement place) {
    if (lastParent != null) {
      for (FtlLoopVariable variable : findChildrenByClass(FtlLoopVariable.class)) {
        if (!processor.execute(variable, state)) return false;
      }
    }
    return super.processDeclarations(processor, state, lastParent, place);
  }
}
