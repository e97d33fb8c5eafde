// Stand-in for the host's DOM element as a reference target: a PSI element standing for the DOM element, named by its name value; two for the same element are equal.
package com.intellij.util.xml;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiTarget;
import com.intellij.psi.xml.XmlElement;

public class DomTarget extends UserDataHolderBase implements PsiTarget {
  private final DomElement myElement;
  private final GenericDomValue<?> myNameValue;

  private DomTarget(DomElement element, GenericDomValue<?> nameValue) {
    myElement = element;
    myNameValue = nameValue;
  }

  /** The element as a target named by the value; null where the value is not in the file. */
  public static DomTarget getTarget(DomElement element, GenericDomValue<?> nameValue) {
    return nameValue == null || nameValue.getXmlElement() == null ? null : new DomTarget(element, nameValue);
  }

  public DomElement getDomElement() {
    return myElement;
  }

  public String getName() {
    return myNameValue.getStringValue();
  }

  /** The name in the file. */
  @Override
  public PsiElement getNavigationElement() {
    XmlElement name = myNameValue.getXmlElement();
    return name instanceof com.intellij.psi.xml.XmlAttribute ? ((com.intellij.psi.xml.XmlAttribute)name).getValueElement() : name;
  }

  @Override
  public PsiFile getContainingFile() {
    return myElement.getXmlTag() == null ? null : myElement.getXmlTag().getContainingFile();
  }

  @Override
  public Project getProject() {
    PsiFile file = getContainingFile();
    return file == null ? null : file.getProject();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof DomTarget && ((DomTarget)o).myElement.equals(myElement);
  }

  @Override
  public int hashCode() {
    return myElement.hashCode();
  }

  @Override
  public String toString() {
    return "DomTarget:" + getName();
  }
}
