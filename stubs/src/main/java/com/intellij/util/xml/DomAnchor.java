// Stand-in for the host's DOM anchor: holds the element it was made for.
package com.intellij.util.xml;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class DomAnchor<T extends DomElement> {
  private final T myElement;

  DomAnchor(T element) {
    myElement = element;
  }

  public T retrieveDomElement() {
    return myElement.isValid() ? myElement : null;
  }

  public PsiElement getPsiElement() {
    return myElement.getXmlTag();
  }

  public PsiFile getContainingFile() {
    return myElement.getXmlTag() == null ? null : myElement.getXmlTag().getContainingFile();
  }
}
