// Stand-in for the host's XML element patterns: XML text.
package com.intellij.patterns;

import com.intellij.psi.xml.XmlText;

public class XmlElementPattern {
  public static class XmlTextPattern extends PsiElementPattern<XmlText, XmlTextPattern> {
    XmlTextPattern() {
      super(XmlText.class);
    }
  }
}
