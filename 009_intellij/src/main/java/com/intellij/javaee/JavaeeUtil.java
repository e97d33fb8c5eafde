package com.intellij.javaee;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.GenericValue;

/**
 * Helpers of the Java EE support.
 */
public class JavaeeUtil {
  /** The class's name (qualified when asked), or the value's text when it names no class; null for no value. */
  public static String getClassPresentableText(GenericValue<PsiClass> value, boolean qualified, boolean withPackageInBrackets) {
    if (value == null) return null;
    PsiClass psiClass = value.getValue();
    if (psiClass == null) return value.getStringValue();
    String name = qualified ? psiClass.getQualifiedName() : psiClass.getName();
    return name != null ? name : value.getStringValue();
  }
}
