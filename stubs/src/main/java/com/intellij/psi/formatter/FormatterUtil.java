// Stand-in for the host's formatter tree helpers: the next or previous sibling node that is not white space, preceding siblings, white-space nodes.
package com.intellij.psi.formatter;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiWhiteSpace;

public final class FormatterUtil {
  private FormatterUtil() {
  }

  public static ASTNode getNextNonWhitespaceSibling(ASTNode node) {
    ASTNode next = node.getTreeNext();
    while (next != null && (next.getPsi() instanceof PsiWhiteSpace || next.getText().trim().isEmpty())) next = next.getTreeNext();
    return next;
  }

  public static ASTNode getPreviousNonWhitespaceSibling(ASTNode node) {
    ASTNode prev = node.getTreePrev();
    while (prev != null && (prev.getPsi() instanceof PsiWhiteSpace || prev.getText().trim().isEmpty())) prev = prev.getTreePrev();
    return prev;
  }

  /** Whether, going back over white space and the skipped types, a sibling of the type comes right before the node. */
  public static boolean hasPrecedingSiblingOfType(ASTNode node, com.intellij.psi.tree.IElementType type, com.intellij.psi.tree.IElementType... skipTypes) {
    for (ASTNode prev = node.getTreePrev(); prev != null; prev = prev.getTreePrev()) {
      if (prev.getPsi() instanceof PsiWhiteSpace || prev.getText().trim().isEmpty() || java.util.Arrays.asList(skipTypes).contains(prev.getElementType())) continue;
      return prev.getElementType() == type;
    }
    return false;
  }

  /** Whether the node's text is white space only (an empty node too). */
  public static boolean containsWhiteSpacesOnly(ASTNode node) {
    return node.getText().trim().isEmpty();
  }
}
