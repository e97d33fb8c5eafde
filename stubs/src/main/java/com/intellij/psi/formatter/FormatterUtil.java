// Stand-in for the host's formatter tree helpers: the next sibling node that is not white space.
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
}
