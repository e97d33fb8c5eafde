package com.intellij.lang.javascript.psi;

public interface JSDestructuringObject extends JSDestructuringContainer {
  /** The properties of the pattern, in order. */
  default JSDestructuringProperty[] getProperties() {
    return com.intellij.psi.util.PsiTreeUtil.getChildrenOfTypeAsList(this, JSDestructuringProperty.class).toArray(JSDestructuringProperty.EMPTY_ARRAY);
  }
}
