package com.intellij.psi.css.inspections;

/** Base of the CSS inspections: the CSS group, on by default. */
public abstract class CssBaseInspection extends CssApiBaseInspection {
  @Override
  public String getGroupDisplayName() {
    return "CSS";
  }

  @Override
  public boolean isEnabledByDefault() {
    return true;
  }

  /** Whether the element is CSS the inspections look at: in a stylesheet or in CSS embedded in markup. */
  protected static boolean isSuitableElement(com.intellij.psi.PsiElement element) {
    return element != null && element.isValid() && com.intellij.psi.css.CssSupportLoader.isInFileThatSupportsCssResolve(element);
  }
}
