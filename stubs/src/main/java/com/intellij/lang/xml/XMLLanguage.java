// Stand-in for the host's XML language: registers the XML tree node factory, the XML parser definition and a plain XML highlighter.
package com.intellij.lang.xml;

import com.intellij.ide.highlighter.XmlFileHighlighter;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageASTFactory;
import com.intellij.openapi.fileTypes.SingleLazyInstanceSyntaxHighlighterFactory;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;

public class XMLLanguage extends Language {
  public static final XMLLanguage INSTANCE = new XMLLanguage();

  private XMLLanguage() {
    super("XML", "text/xml");
    // The host declares these as plugin extensions; here they are registered when INSTANCE is
    // built.
    LanguageASTFactory.INSTANCE.addExplicitExtension(this, new XmlASTFactory());
    com.intellij.lang.LanguageParserDefinitions.INSTANCE.addExplicitExtension(this, new XMLParserDefinition());
    SyntaxHighlighterFactory.LANGUAGE_FACTORY.addExplicitExtension(this, new SingleLazyInstanceSyntaxHighlighterFactory() {
      @Override
      protected SyntaxHighlighter createHighlighter() {
        return new XmlFileHighlighter();
      }
    });
  }

  protected XMLLanguage(Language baseLanguage, String name, String... mimeTypes) {
    super(baseLanguage, name, mimeTypes);
  }
}
