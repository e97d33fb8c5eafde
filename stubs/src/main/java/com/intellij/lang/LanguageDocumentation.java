// Stand-in for the host's documentation providers per language (extension com.intellij.lang.documentationProvider); none gives a plain provider.
package com.intellij.lang;

import com.intellij.lang.documentation.DocumentationProvider;

public class LanguageDocumentation extends LanguageExtension<DocumentationProvider> {
  public static final LanguageDocumentation INSTANCE = new LanguageDocumentation();

  private LanguageDocumentation() {
    super("com.intellij.lang.documentationProvider", new DocumentationProvider() {
    });
  }
}
