// Stand-in for the host's plain text language, with its parser definition.
package com.intellij.openapi.fileTypes;

import com.intellij.lang.Language;

public class PlainTextLanguage extends Language {
  public static final PlainTextLanguage INSTANCE = new PlainTextLanguage();

  static {
    // The host parses plain text itself.
    com.intellij.lang.LanguageParserDefinitions.INSTANCE.addExplicitExtension(INSTANCE, new PlainTextParserDefinition());
  }

  private PlainTextLanguage() {
    super("TEXT");
  }
}
