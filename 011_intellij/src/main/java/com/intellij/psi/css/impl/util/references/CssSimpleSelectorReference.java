package com.intellij.psi.css.impl.util.references;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;

/** The tag name of a simple selector: it names itself where it is a possible selector (an HTML tag name). */
public class CssSimpleSelectorReference extends PsiReferenceBase<PsiElement> {
  public CssSimpleSelectorReference(PsiElement element) {
    super(element, true);
  }

  @Override
  public PsiElement resolve() {
    return CssDescriptorsUtil.isPossibleSelector(getElement().getText(), getElement()) ? getElement() : null;
  }
}
