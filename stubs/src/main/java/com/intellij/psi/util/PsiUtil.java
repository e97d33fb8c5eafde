// Stand-in for the host's Java PSI helpers.
package com.intellij.psi.util;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiType;

public class PsiUtil {
  /** The class a class type names, else null. */
  public static PsiClass resolveClassInType(PsiType type) {
    return type instanceof PsiClassType ? ((PsiClassType)type).resolve() : null;
  }
}
