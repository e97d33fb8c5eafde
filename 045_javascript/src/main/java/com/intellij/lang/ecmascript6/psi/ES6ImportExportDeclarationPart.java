package com.intellij.lang.ecmascript6.psi;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.psi.util.PsiTreeUtil;

/**
 * A part of an import or export statement that names what is imported or exported.
 */
public interface ES6ImportExportDeclarationPart extends JSElement {
  /** The statement the part belongs to. */
  default ES6ImportExportDeclaration getDeclaration() {
    return PsiTreeUtil.getParentOfType(this, ES6ImportExportDeclaration.class);
  }
}
