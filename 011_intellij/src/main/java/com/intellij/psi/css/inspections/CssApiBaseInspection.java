package com.intellij.psi.css.inspections;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.psi.PsiFile;

/** Base of the CSS inspections: a CSS dialect's inspection filter (css.inspectionFilter, by language) says which run on its files. */
public abstract class CssApiBaseInspection extends LocalInspectionTool {
  /** The host asks this before it runs the inspection on the file. */
  public boolean isAvailableForFile(PsiFile file) {
    CssInspectionFilter filter = CssInspectionFilter.EP.forLanguage(file.getLanguage());
    return filter == null || filter.isSupported(getClass());
  }
}
