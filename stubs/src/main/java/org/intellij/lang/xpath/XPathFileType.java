// Stand-in for the XPath plug-in's file type: the XPath language object only, no XPath PSI.
package org.intellij.lang.xpath;

import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.LanguageFileType;

public final class XPathFileType extends LanguageFileType {
  public static final XPathFileType XPATH = new XPathFileType();

  private XPathFileType() {
    super(new Language("XPath") {
    });
  }
}
