// Stand-in for the host's tree node helpers.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;

public class TreeUtil {
  /** The node or the first sibling after it of the type. */
  public static ASTNode findSibling(ASTNode start, IElementType type) {
    for (ASTNode node = start; node != null; node = node.getTreeNext()) {
      if (node.getElementType() == type) return node;
    }
    return null;
  }
}
