// Stand-in for the host's formatter tree helpers: sibling and white-space tests on AST nodes.
package com.intellij.psi.formatter;

import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;

public final class FormatterUtil {
  private FormatterUtil() {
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
