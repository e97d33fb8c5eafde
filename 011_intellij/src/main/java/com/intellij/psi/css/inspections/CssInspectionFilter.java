package com.intellij.psi.css.inspections;

import com.intellij.lang.LanguageExtension;

/** Which CSS inspections run on the files of a CSS dialect (extension css.inspectionFilter, by language). */
public abstract class CssInspectionFilter {
  public static final LanguageExtension<CssInspectionFilter> EP = new LanguageExtension<>("com.intellij.css.inspectionFilter");

  public abstract boolean isSupported(Class<? extends CssApiBaseInspection> clazz);
}
