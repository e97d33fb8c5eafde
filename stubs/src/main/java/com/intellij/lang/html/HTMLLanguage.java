// Stand-in for the host's HTML language: registers the plain HTML parser definition.
package com.intellij.lang.html;

import com.intellij.lang.Language;
import com.intellij.lang.xml.XMLLanguage;

public class HTMLLanguage extends XMLLanguage {
  public static final HTMLLanguage INSTANCE = new HTMLLanguage();

  private HTMLLanguage() {
    super(XMLLanguage.INSTANCE, "HTML", "text/html");
    com.intellij.lang.LanguageParserDefinitions.INSTANCE.addExplicitExtension(this, new HTMLParserDefinition());
  }
}
