package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.psi.PsiNameIdentifierOwner;

public interface JSQualifiedNamedElement extends JSNamedElement, PsiNameIdentifierOwner {
  String getQualifiedName();
}
