package com.intellij.lang.css;

import com.intellij.lang.Language;

/** The CSS language; dialects (LESS, ...) have it as their base language. */
public class CSSLanguage extends Language {
  public static final CSSLanguage INSTANCE = new CSSLanguage();

  private CSSLanguage() {
    super("CSS", "text/css");
  }

  protected CSSLanguage(Language baseLanguage, String id, String... mimeTypes) {
    super(baseLanguage, id, mimeTypes);
  }

  @Override
  public boolean isCaseSensitive() {
    return true;
  }
}
