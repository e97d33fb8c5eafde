package com.intellij.spring.integration.model.xml.fake;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.impl.FakePsiElement;

/**
 * A message header by its name, as the target of header name references; it lies in the headers factory's dummy file.
 */
public class SpringIntegrationHeader extends FakePsiElement implements PsiNamedElement {
  private final String myName;
  private final PsiFile myFile;

  public SpringIntegrationHeader(final String name, final PsiFile file) {
    myName = name;
    myFile = file;
  }

  public String getName() {
    return myName;
  }

  public PsiElement getParent() {
    return myFile;
  }

  public PsiFile getContainingFile() {
    return myFile;
  }

  public String getText() {
    return myName;
  }
}
