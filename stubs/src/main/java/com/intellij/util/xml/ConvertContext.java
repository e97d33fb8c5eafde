// Stand-in for the host's DOM conversion context: the value being converted and what it lives in.
package com.intellij.util.xml;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlElement;
import com.intellij.psi.xml.XmlFile;

public class ConvertContext {
  private final DomElement myElement;

  public ConvertContext(DomElement element) {
    myElement = element;
  }

  /** The value whose text is converted. */
  public DomElement getInvocationElement() {
    return myElement;
  }

  public XmlElement getXmlElement() {
    return myElement.getXmlElement();
  }

  /** The XML element a reference of the value lies in: an attribute's value, else the tag. */
  public XmlElement getReferenceXmlElement() {
    XmlElement element = myElement.getXmlElement();
    return element instanceof com.intellij.psi.xml.XmlAttribute ? ((com.intellij.psi.xml.XmlAttribute)element).getValueElement() : element;
  }

  public XmlFile getFile() {
    XmlElement element = myElement.getXmlTag();
    PsiFile file = element == null ? null : element.getContainingFile();
    return file instanceof XmlFile ? (XmlFile)file : null;
  }

  public Module getModule() {
    return myElement.getModule();
  }

  public Project getProject() {
    XmlFile file = getFile();
    return file == null ? null : file.getProject();
  }
}
