package com.intellij.psi.css.impl.util.references;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;

/** The tag name of a simple selector: it names itself where it is a possible selector (an HTML tag name). */
public class CssSimpleSelectorReference extends PsiReferenceBase<PsiElement> {
  public CssSimpleSelectorReference(PsiElement element) {
    super(element, true);
  }

  /** The tag name written in a range of the element (as in a script's string). */
  public CssSimpleSelectorReference(PsiElement element, TextRange range) {
    super(element, range, true);
  }

  @Override
  public PsiElement resolve() {
    return CssDescriptorsUtil.isPossibleSelector(getValue(), getElement()) ? getElement() : null;
  }
}
