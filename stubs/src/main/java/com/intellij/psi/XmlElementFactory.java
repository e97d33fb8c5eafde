// Stand-in for the host's XML element factory: no XML parser is here, so it makes no tags.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.psi.xml.XmlTag;

public class XmlElementFactory {
  private XmlElementFactory() {
  }

  public static XmlElementFactory getInstance(Project project) {
    return new XmlElementFactory();
  }

  public XmlTag createTagFromText(CharSequence text) {
    throw new UnsupportedOperationException("XML tags are not parsed by the host stand-in");
  }
}
