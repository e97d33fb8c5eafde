package org.jetbrains.plugins.less.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;
import com.intellij.psi.tree.IElementType;

import javax.swing.Icon;

/** A LESS element over its tree node; its references come from the registered providers. */
public class LessElementImpl extends ASTWrapperPsiElement {
  public LessElementImpl(ASTNode node) {
    super(node);
  }

  @Override
  public PsiReference[] getReferences() {
    return ReferenceProvidersRegistry.getReferencesFromProviders(this);
  }

  /** The first token child of the type. */
  protected PsiElement findToken(IElementType type) {
    ASTNode child = getNode().findChildByType(type);
    return child == null ? null : child.getPsi();
  }

  /** Gives the token new text. */
  protected static void replaceToken(PsiElement token, String text) {
    ((com.intellij.psi.impl.source.tree.LeafElement)token.getNode()).replaceWithText(text);
  }

  /** A name, the file of the element and no icon. */
  public static ItemPresentation presentation(PsiElement element, String name) {
    return new ItemPresentation() {
      @Override
      public String getPresentableText() {
        return name;
      }

      @Override
      public String getLocationString() {
        return element.getContainingFile() == null ? null : element.getContainingFile().getName();
      }

      @Override
      public Icon getIcon(boolean unused) {
        return null;
      }
    };
  }
}
