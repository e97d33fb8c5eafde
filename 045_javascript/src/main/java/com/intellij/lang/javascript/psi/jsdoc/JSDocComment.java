/*
 * Models a doc comment together with its tags. By default its owner is just its parent element in
 * the tree.
 */
package com.intellij.lang.javascript.psi.jsdoc;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;

public interface JSDocComment extends JSElement, PsiComment {
  JSDocTag[] getTags();

  default PsiElement getOwner() {
    return getParent();
  }
}
