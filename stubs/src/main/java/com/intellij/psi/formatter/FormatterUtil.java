// Stand-in for the host's formatter tree helpers: the next sibling node that is not white space, sibling and white-space tests.
package com.intellij.psi.formatter;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.tree.IElementType;

public final class FormatterUtil {
  private FormatterUtil() {
  }

  public static ASTNode getNextNonWhitespaceSibling(ASTNode node) {
    ASTNode next = node.getTreeNext();
    while (next != null && (next.getPsi() instanceof PsiWhiteSpace || next.getText().trim().isEmpty())) next = next.getTreeNext();
    return next;
  }

  /** Whether a node of the type comes before the node among its siblings. */
  public static boolean hasPrecedingSiblingOfType(ASTNode node, IElementType type) {
    for (ASTNode prev = node.getTreePrev(); prev != null; prev = prev.getTreePrev()) {
      if (prev.getElementType() == type) return true;
    }
    return false;
  }

  /** Whether the node's text is white space only (an empty node too). */
  public static boolean containsWhiteSpacesOnly(ASTNode node) {
    return node.getText().trim().isEmpty();
  }
}
