package com.intellij.freemarker.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * name=value in a directive or macro call; in &lt;#assign name&gt;...&lt;/#assign&gt; the name alone.
 */
public class FtlNameValuePair extends FtlCompositeElement {
  public FtlNameValuePair(@NotNull ASTNode astNode) {
    super(astNode);
  }

  @Nullable
  public PsiElement getNameElement() {
    return getFirstChild();
  }

  /** The name; for a quoted name the text between the quotes. */
  @Nullable
  public String getName() {
    PsiElement name = getNameElement();
    if (name instanceof FtlStringLiteral) return ((FtlStringLiteral) name).getValueText();
    return name == null || name.getNode().getElementType() == FtlElementTypes.EQ ? null : name.getText();
  }

  /** Whether a value is assigned (name=value). */
  public boolean isAssignment() {
    return findChildByType(FtlElementTypes.EQ) != null;
  }

  @Nullable
  public PsiElement getValueElement() {
    PsiElement eq = findChildByType(FtlElementTypes.EQ);
    for (PsiElement e = eq == null ? null : eq.getNextSibling(); e != null; e = e.getNextSibling()) {
      if (e instanceof FtlExpression) return e;
    }
    return null;
  }

  /** Renames the pair: its name token gets the new text. */
  public void setPairName(@NotNull String name) throws IncorrectOperationException {
    PsiElement nameElement = getNameElement();
    if (nameElement == null || nameElement.getNode().getElementType() != FtlElementTypes.IDENTIFIER) {
      throw new IncorrectOperationException("Cannot rename " + getText());
    }
    getNode().replaceChild(nameElement.getNode(), new LeafPsiElement(FtlElementTypes.IDENTIFIER, name));
    subtreeChanged();
  }
}
