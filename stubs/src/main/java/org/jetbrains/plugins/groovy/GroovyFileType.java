// Stand-in for the Groovy plug-in's file type: the Groovy language object only, no Groovy PSI.
package org.jetbrains.plugins.groovy;

import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.LanguageFileType;

public final class GroovyFileType extends LanguageFileType {
  public static final Language GROOVY_LANGUAGE = new Language("Groovy") {
  };

  private GroovyFileType() {
    super(GROOVY_LANGUAGE);
  }
}
