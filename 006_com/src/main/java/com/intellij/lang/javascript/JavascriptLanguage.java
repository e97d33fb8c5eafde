/*
 * A singleton language with id "JavaScript" and two MIME types; the private constructor keeps
 * INSTANCE as the only instance.
 */
package com.intellij.lang.javascript;

import com.intellij.lang.Language;

public class JavascriptLanguage extends Language {
  public static final JavascriptLanguage INSTANCE = new JavascriptLanguage();

  private JavascriptLanguage() {
    super("JavaScript", "text/javascript", "application/javascript");
  }
}
