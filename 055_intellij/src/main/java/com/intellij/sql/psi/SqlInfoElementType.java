package com.intellij.sql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiElement;

/**
 * The type of a node that carries a value along: what a function's definition expects at the argument the node is.
 */
public class SqlInfoElementType extends SqlCompositeElementType {
  private static final Key<Object> VALUE = Key.create("SqlInfoElementType.VALUE");

  public SqlInfoElementType(String debugName) {
    super(debugName);
  }

  /** The value the element's node carries; null for other elements. */
  public static Object getValue(PsiElement element) {
    return getValue(element == null ? null : element.getNode());
  }

  public static Object getValue(ASTNode node) {
    return node != null && node.getElementType() instanceof SqlInfoElementType ? node.getUserData(VALUE) : null;
  }
}
