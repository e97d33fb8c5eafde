// Stand-in for the host's composite node: a list of children; its PSI comes from the language's parser definition.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayList;
import java.util.List;

public class CompositeElement extends TreeElement {
  private TreeElement myFirstChild;
  private TreeElement myLastChild;
  private PsiElement myPsi;

  public CompositeElement(IElementType type) {
    super(type);
  }

  /** Children are there for the asking; a lazy node parses its text first. */
  protected void ensureParsed() {
  }

  @Override
  public CharSequence getChars() {
    StringBuilder sb = new StringBuilder();
    for (TreeElement c = getFirstChildNode(); c != null; c = c.myNext) sb.append(c.getChars());
    return sb;
  }

  @Override
  public TreeElement getFirstChildNode() {
    ensureParsed();
    return myFirstChild;
  }

  @Override
  public TreeElement getLastChildNode() {
    ensureParsed();
    return myLastChild;
  }

  @Override
  public ASTNode[] getChildren(TokenSet filter) {
    List<ASTNode> result = new ArrayList<>();
    for (TreeElement c = getFirstChildNode(); c != null; c = c.myNext) {
      if (filter == null || filter.contains(c.getElementType())) result.add(c);
    }
    return result.toArray(EMPTY_ARRAY);
  }

  @Override
  public ASTNode findChildByType(IElementType type) {
    for (TreeElement c = getFirstChildNode(); c != null; c = c.myNext) {
      if (c.getElementType() == type) return c;
    }
    return null;
  }

  @Override
  public ASTNode findChildByType(TokenSet types) {
    for (TreeElement c = getFirstChildNode(); c != null; c = c.myNext) {
      if (types.contains(c.getElementType())) return c;
    }
    return null;
  }

  @Override
  public void addChild(ASTNode child) {
    addChild(child, null);
  }

  /**
   * The anchor is not checked to be a child of this node, and no tree-change event is sent; the
   * host asserts the anchor's parent and runs the change through its change events.
   */
  @Override
  public void addChild(ASTNode child, ASTNode anchorBefore) {
    ensureParsed();
    TreeElement c = (TreeElement)child;
    if (c.myParent != null) c.myParent.removeChild(c);
    TreeElement before = (TreeElement)anchorBefore;
    TreeElement after = before == null ? myLastChild : before.myPrev;
    c.myParent = this;
    c.myPrev = after;
    c.myNext = before;
    if (after == null) myFirstChild = c;
    else after.myNext = c;
    if (before == null) myLastChild = c;
    else before.myPrev = c;
  }

  /** Appends a node read from the builder, without the checks of addChild. */
  public void rawAddChildren(TreeElement first) {
    for (TreeElement c = first; c != null; ) {
      TreeElement next = c.myNext;
      c.myNext = null;
      c.myPrev = null;
      c.myParent = null;
      addChild(c, null);
      c = next;
    }
  }

  @Override
  public void removeChild(ASTNode child) {
    TreeElement c = (TreeElement)child;
    if (c.myParent != this) return;
    if (c.myPrev == null) myFirstChild = c.myNext;
    else c.myPrev.myNext = c.myNext;
    if (c.myNext == null) myLastChild = c.myPrev;
    else c.myNext.myPrev = c.myPrev;
    c.myParent = null;
    c.myNext = null;
    c.myPrev = null;
  }

  @Override
  public void replaceChild(ASTNode oldChild, ASTNode newChild) {
    TreeElement next = ((TreeElement)oldChild).myNext;
    removeChild(oldChild);
    addChild(newChild, next);
  }

  @Override
  public PsiElement getPsi() {
    if (myPsi == null) {
      ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(getElementType().getLanguage());
      if (definition == null) {
        // A node type shared by a language family (e.g. SQL dialects): the file's language makes the element.
        ASTNode root = this;
        while (root.getTreeParent() != null) root = root.getTreeParent();
        PsiElement file = root == this ? null : root.getPsi();
        if (file != null && file.getLanguage() != null) definition = LanguageParserDefinitions.INSTANCE.forLanguage(file.getLanguage());
      }
      if (definition != null) myPsi = definition.createElement(this);
    }
    return myPsi;
  }

  public void setPsi(PsiElement psi) {
    myPsi = psi;
  }
}
