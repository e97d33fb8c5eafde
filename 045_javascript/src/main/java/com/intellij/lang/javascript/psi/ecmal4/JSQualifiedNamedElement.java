package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.psi.PsiNameIdentifierOwner;

public interface JSQualifiedNamedElement extends JSNamedElement, PsiNameIdentifierOwner {
  String getQualifiedName();

  /** The namespace the element is declared in (the object or class it is a member of), where known. */
  default com.intellij.lang.javascript.psi.JSQualifiedName getNamespace() {
    return null;
  }
}
