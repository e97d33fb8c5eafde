// Stand-in for the host's SharedImplUtil: PSI navigation over tree nodes (parent, children, siblings, file), shared by the node-backed PSI elements.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTFactory;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILazyParseableElementType;
import com.intellij.util.CharTable;

import java.util.ArrayList;
import java.util.List;

public class SharedImplUtil {
  private SharedImplUtil() {
  }

  public static PsiElement getParent(ASTNode node) {
    ASTNode parent = node.getTreeParent();
    return parent == null ? null : parent.getPsi();
  }

  public static PsiElement getFirstChild(ASTNode node) {
    ASTNode child = node.getFirstChildNode();
    return child == null ? null : child.getPsi();
  }

  public static PsiElement getLastChild(ASTNode node) {
    ASTNode child = node.getLastChildNode();
    return child == null ? null : child.getPsi();
  }

  public static PsiElement getNextSibling(ASTNode node) {
    ASTNode next = node.getTreeNext();
    return next == null ? null : next.getPsi();
  }

  public static PsiElement getPrevSibling(ASTNode node) {
    ASTNode prev = node.getTreePrev();
    return prev == null ? null : prev.getPsi();
  }

  /** The PSI of every child node, leaves included. */
  public static PsiElement[] getChildren(ASTNode node) {
    List<PsiElement> result = new ArrayList<>();
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      PsiElement psi = child.getPsi();
      if (psi != null) result.add(psi);
    }
    return result.toArray(PsiElement.EMPTY_ARRAY);
  }

  public static PsiFile getContainingFile(ASTNode node) {
    for (ASTNode n = node; n != null; n = n.getTreeParent()) {
      PsiElement psi = n.getPsi();
      if (psi instanceof PsiFile) return (PsiFile)psi;
      if (n.getTreeParent() == null && psi != null && psi.getContext() != null && psi.getContext() != psi) {
        return psi.getContext().getContainingFile();
      }
    }
    return null;
  }

  /** The deepest node's PSI at the offset (relative to the node's start), or null past its end. */
  public static PsiElement findElementAt(ASTNode node, int offset) {
    if (offset < 0 || offset >= node.getTextLength()) return null;
    ASTNode current = node;
    while (current.getFirstChildNode() != null) {
      ASTNode child = current.getFirstChildNode();
      while (child != null && offset >= child.getTextLength()) {
        offset -= child.getTextLength();
        child = child.getTreeNext();
      }
      if (child == null) break;
      current = child;
    }
    return current.getPsi();
  }

  public static void acceptChildren(ASTNode node, PsiElementVisitor visitor) {
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      PsiElement psi = child.getPsi();
      if (psi != null) psi.accept(visitor);
    }
  }

  public static CharTable findCharTableByTree(ASTNode node) {
    return CharTable.IDENTITY;
  }

  /** Counts a change of the tree in the file the node lives in. */
  public static void treeChanged(ASTNode node) {
    for (ASTNode n = node; n != null; n = n.getTreeParent()) {
      PsiElement psi = n.getPsi();
      if (psi instanceof com.intellij.extapi.psi.PsiFileBase) ((com.intellij.extapi.psi.PsiFileBase)psi).subtreeChanged();
      if (psi instanceof NodePsiElement) ((NodePsiElement)psi).clearCaches();
    }
  }

  // ---- edits of a composite node's children ----

  /** Puts the siblings from first to last before or after the anchor (at the end where the anchor is null), copies of them
   *  where they stand in a tree; gives the first put. */
  public static TreeElement addInternal(CompositeElement parent, TreeElement first, ASTNode last, ASTNode anchor, Boolean before) {
    List<ASTNode> nodes = new ArrayList<>();
    for (ASTNode n = first; n != null; n = n.getTreeNext()) {
      nodes.add(first.getTreeParent() == null ? n : copy(n));
      if (n == last) break;
    }
    ASTNode insertBefore = anchor == null ? null : Boolean.FALSE.equals(before) ? anchor.getTreeNext() : anchor;
    for (ASTNode n : nodes) parent.addChild(n, insertBefore);
    treeChanged(parent);
    return (TreeElement)nodes.get(0);
  }

  /** A copy of the node and the nodes below it, each made as the builder makes a node of its type; a lazy node as its text. */
  public static TreeElement copy(ASTNode node) {
    IElementType type = node.getElementType();
    if (node instanceof PsiWhiteSpace) return new PsiWhiteSpaceImpl(type, node.getChars());
    if (node instanceof LeafElement) return ASTFactory.leaf(type, node.getChars(), node instanceof PsiComment);
    if (node instanceof LazyParseableElement) return com.intellij.lang.impl.PsiBuilderImpl.lazy((ILazyParseableElementType)type, node.getChars());
    CompositeElement copy = node instanceof PsiErrorElement ? new PsiErrorElementImpl(((PsiErrorElement)node).getErrorDescription())
                                                            : ASTFactory.composite(type);
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) copy.rawAddChildren(copy(child));
    return copy;
  }

  public static void deleteChildRange(CompositeElement parent, PsiElement first, PsiElement last) {
    List<ASTNode> nodes = new ArrayList<>();
    for (ASTNode n = first.getNode(); n != null; n = n.getTreeNext()) {
      nodes.add(n);
      if (n == last.getNode()) break;
    }
    for (ASTNode n : nodes) parent.removeChild(n);
    treeChanged(parent);
  }

  public static PsiElement replace(ASTNode node, PsiElement newElement) {
    CompositeElement parent = (CompositeElement)node.getTreeParent();
    if (parent == null) throw new UnsupportedOperationException("cannot replace the root " + node);
    ASTNode newNode = newElement.getNode();
    parent.replaceChild(node, newNode);
    treeChanged(parent);
    return newNode.getPsi();
  }

  public static void delete(ASTNode node) {
    CompositeElement parent = (CompositeElement)node.getTreeParent();
    if (parent == null) return;
    parent.removeChild(node);
    treeChanged(parent);
  }

  @SuppressWarnings("unchecked")
  public static <T extends PsiElement> T[] getChildrenAsPsiElements(ASTNode node, com.intellij.psi.tree.TokenSet filter, com.intellij.util.ArrayFactory<T> factory) {
    List<T> result = new ArrayList<>();
    for (ASTNode child : node.getChildren(filter)) result.add((T)child.getPsi());
    return result.toArray(factory.create(result.size()));
  }
}
