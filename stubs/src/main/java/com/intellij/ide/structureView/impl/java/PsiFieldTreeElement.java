// Stand-in for the host's structure view element of a Java field.
package com.intellij.ide.structureView.impl.java;

import com.intellij.ide.structureView.impl.common.PsiTreeElementBase;
import com.intellij.psi.PsiField;

public class PsiFieldTreeElement extends PsiTreeElementBase<PsiField> {
  public PsiFieldTreeElement(PsiField field, boolean isInherited) {
    super(field);
  }
}
