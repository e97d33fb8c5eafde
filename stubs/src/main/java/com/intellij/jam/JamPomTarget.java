// Stand-in for the host's JAM target of a string attribute: an element that stands for the attribute's literal (its parent) under the attribute's value.
package com.intellij.jam;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiTarget;
import com.intellij.psi.impl.FakePsiElement;

/**
 * Stands for a JAM attribute. It is named by the attribute's string value, while its parent,
 * navigation, file, text and equality all come from the attribute's literal.
 */
public class JamPomTarget extends FakePsiElement implements PsiTarget, com.intellij.psi.PsiNamedElement {
  private final JamElement myElement;
  private final JamStringAttributeElement<?> myAttribute;

  public JamPomTarget(JamElement element, JamStringAttributeElement<?> attribute) {
    myElement = element;
    myAttribute = attribute;
  }

  public JamElement getJamElement() {
    return myElement;
  }

  public String getName() {
    return myAttribute.getStringValue();
  }

  @Override
  public PsiElement getParent() {
    return myAttribute.getPsiLiteral();
  }

  @Override
  public PsiElement getNavigationElement() {
    return myAttribute.getPsiLiteral();
  }

  @Override
  public PsiFile getContainingFile() {
    return myAttribute.getPsiLiteral().getContainingFile();
  }

  @Override
  public String getText() {
    return myAttribute.getPsiLiteral().getText();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof JamPomTarget && ((JamPomTarget)o).myAttribute.getPsiLiteral() == myAttribute.getPsiLiteral();
  }

  @Override
  public int hashCode() {
    return myAttribute.getPsiLiteral().hashCode();
  }
}
