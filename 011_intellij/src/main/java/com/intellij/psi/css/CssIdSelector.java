/*
 * An id selector part whose name is the id.
 */
package com.intellij.psi.css;

import com.intellij.psi.PsiNamedElement;

public interface CssIdSelector extends CssSelectorSuffix, PsiNamedElement {
  @Override
  String getName();
}
