// Stand-in for the host's tree node helpers.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;

public class TreeUtil {
  /** The deepest last child of the node (the node itself when it has no children). */
  public static ASTNode getLastChild(ASTNode element) {
    ASTNode result = element;
    while (result != null && result.getLastChildNode() != null) result = result.getLastChildNode();
    return result;
  }

  /** The last child of the node of the type. */
  public static ASTNode findChildBackward(ASTNode parent, IElementType type) {
    for (ASTNode child = parent.getLastChildNode(); child != null; child = child.getTreePrev()) {
      if (child.getElementType() == type) return child;
    }
    return null;
  }

  /** The node or the first sibling after it of the type. */
  public static ASTNode findSibling(ASTNode start, IElementType type) {
    for (ASTNode node = start; node != null; node = node.getTreeNext()) {
      if (node.getElementType() == type) return node;
    }
    return null;
  }
  public static ASTNode findSiblingBackward(ASTNode start, com.intellij.psi.tree.TokenSet types) {
    for (ASTNode n = start; n != null; n = n.getTreePrev()) {
      if (types.contains(n.getElementType())) return n;
    }
    return null;
  }

  public static ASTNode findSibling(ASTNode start, com.intellij.psi.tree.TokenSet types) {
    for (ASTNode n = start; n != null; n = n.getTreeNext()) {
      if (types.contains(n.getElementType())) return n;
    }
    return null;
  }

  /** The nearest parent node of the type, or null. */
  public static com.intellij.lang.ASTNode findParent(com.intellij.lang.ASTNode element, com.intellij.psi.tree.IElementType type) {
    for (com.intellij.lang.ASTNode parent = element == null ? null : element.getTreeParent(); parent != null; parent = parent.getTreeParent()) {
      if (parent.getElementType() == type) return parent;
    }
    return null;
  }

  /** Every node of the tree built (a lazily parsed node parses when its children are asked for). */
  public static void ensureParsed(ASTNode node) {
    if (node == null) return;
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) ensureParsed(child);
  }
}
