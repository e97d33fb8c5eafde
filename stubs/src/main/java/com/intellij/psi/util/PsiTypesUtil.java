// Stand-in for the host's PSI type helpers: the type of a class.
package com.intellij.psi.util;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.impl.light.LightClassType;

public class PsiTypesUtil {
  public static PsiClassType getClassType(PsiClass psiClass) {
    return new LightClassType(psiClass);
  }
}
