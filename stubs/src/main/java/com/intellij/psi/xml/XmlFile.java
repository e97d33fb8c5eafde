// Stand-in for the host's XML file PSI: an XML file and its root tag.
package com.intellij.psi.xml;

import com.intellij.psi.PsiFile;

public interface XmlFile extends PsiFile {
  default XmlTag getRootTag() {
    return null;
  }

  default XmlDocument getDocument() {
    return null;
  }
}
