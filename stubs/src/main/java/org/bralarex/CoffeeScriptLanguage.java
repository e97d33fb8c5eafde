// Stand-in for the CoffeeScript plug-in's language object: its id only (the plug-in's lexer and parser are not here).
package org.bralarex;

import com.intellij.lang.Language;

public class CoffeeScriptLanguage extends Language {
  public static final CoffeeScriptLanguage INSTANCE = new CoffeeScriptLanguage();

  private CoffeeScriptLanguage() {
    super("CoffeeScript");
  }
}
