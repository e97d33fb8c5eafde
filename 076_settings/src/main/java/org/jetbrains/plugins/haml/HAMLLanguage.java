/*
 * Singleton language object for HAML, registered under the id "HAML".
 */
package org.jetbrains.plugins.haml;

import com.intellij.lang.Language;

public class HAMLLanguage extends Language {
  public static final HAMLLanguage INSTANCE = new HAMLLanguage();

  private HAMLLanguage() {
    super("HAML");
  }
}
