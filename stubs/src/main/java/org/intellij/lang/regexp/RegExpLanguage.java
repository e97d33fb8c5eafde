// Stand-in for the host's regular-expression language: the language object only, no regex PSI.
package org.intellij.lang.regexp;

import com.intellij.lang.Language;

public class RegExpLanguage extends Language {
  public static final RegExpLanguage INSTANCE = new RegExpLanguage();

  private RegExpLanguage() {
    super("RegExp");
  }
}
