/*
 * A class selector part whose name is the class name.
 */
package com.intellij.psi.css;

import com.intellij.psi.PsiNamedElement;

public interface CssClass extends CssSelectorSuffix, PsiNamedElement {
  @Override
  String getName();
}
