package com.intellij.spring.roo.language;

import com.intellij.lang.Language;

/**
 * The language of Roo shell commands.
 */
public class RooLanguage extends Language {
  public static final RooLanguage INSTANCE = new RooLanguage();

  private RooLanguage() {
    super("Roo");
  }
}
