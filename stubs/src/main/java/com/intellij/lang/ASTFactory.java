// Stand-in for the host's tree node factory: a language's registered factory (extension com.intellij.lang.ast.factory) may make its own nodes; null means the default node.
package com.intellij.lang;

import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.FileElement;
import com.intellij.psi.impl.source.tree.LazyParseableElement;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.impl.source.tree.PsiCommentImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.ILazyParseableElementType;

public abstract class ASTFactory {
  public LazyParseableElement createLazy(ILazyParseableElementType type, CharSequence text) {
    return null;
  }

  public CompositeElement createComposite(IElementType type) {
    return null;
  }

  public LeafElement createLeaf(IElementType type, CharSequence text) {
    return null;
  }

  /** A node of the type, made by the factory of the type's language where it makes one, else a plain (file) node. */
  public static CompositeElement composite(IElementType type) {
    ASTFactory factory = LanguageASTFactory.INSTANCE.forLanguage(type.getLanguage());
    CompositeElement node = factory == null ? null : factory.createComposite(type);
    if (node != null) return node;
    return type instanceof IFileElementType ? new FileElement(type) : new CompositeElement(type);
  }

  public static LeafElement leaf(IElementType type, CharSequence text) {
    return leaf(type, text, false);
  }

  /** A leaf of the type: the type's own, else the one its language's factory makes, else a plain leaf (a comment leaf for a comment token). */
  public static LeafElement leaf(IElementType type, CharSequence text, boolean comment) {
    if (type instanceof com.intellij.psi.tree.ILeafElementType) return (LeafElement)((com.intellij.psi.tree.ILeafElementType)type).createLeafNode(text);
    ASTFactory factory = LanguageASTFactory.INSTANCE.forLanguage(type.getLanguage());
    LeafElement leaf = factory == null ? null : factory.createLeaf(type, text);
    if (leaf != null) return leaf;
    return comment ? new PsiCommentImpl(type, text) : new LeafPsiElement(type, text);
  }
}
