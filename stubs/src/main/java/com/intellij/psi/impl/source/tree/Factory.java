// Stand-in for the host's tree node factory.
package com.intellij.psi.impl.source.tree;

import com.intellij.psi.PsiManager;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.CharTable;

public class Factory {
  private Factory() {
  }

  /**
   * Parentless LeafPsiElement here; the host makes it through ASTFactory.leaf inside a
   * DummyHolder.
   */
  public static LeafElement createSingleLeafElement(IElementType type, CharSequence text, CharTable table, PsiManager manager) {
    return new LeafPsiElement(type, table == null ? text : table.intern(text));
  }
}
