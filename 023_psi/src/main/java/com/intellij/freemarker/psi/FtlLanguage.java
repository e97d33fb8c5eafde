package com.intellij.freemarker.psi;

import com.intellij.lang.Language;
import com.intellij.psi.templateLanguages.TemplateLanguage;

/**
 * The FreeMarker template language. Templates whose tags are written in square brackets ([#if])
 * are in the SQUARE_BRACKETS dialect; those with angle brackets (&lt;#if&gt;) in INSTANCE.
 */
public class FtlLanguage extends Language implements TemplateLanguage {
  public static final FtlLanguage INSTANCE = new FtlLanguage(null, "FTL");
  public static final FtlLanguage SQUARE_BRACKETS = new FtlLanguage(INSTANCE, "FTL_SQUARE_BRACKETS");

  private FtlLanguage(Language base, String id) {
    super(base, id);
  }
}
