// Stand-in for the host's inheritance helper: a class is an inheritor of a name when it (unless strict) or one of its supers (deep) has that qualified name.
package com.intellij.psi.util;

import com.intellij.psi.PsiClass;

import java.util.HashSet;
import java.util.Set;

public class InheritanceUtil {
  public static boolean isInheritor(PsiClass aClass, String baseQualifiedName) {
    return aClass != null && isInheritor(aClass, baseQualifiedName, new HashSet<>());
  }

  /** Strict: one of its supers (deep) has the name, not the class itself. */
  public static boolean isInheritor(PsiClass aClass, boolean strict, String baseQualifiedName) {
    if (!strict) return isInheritor(aClass, baseQualifiedName);
    if (aClass == null) return false;
    for (PsiClass s : aClass.getSupers()) {
      if (isInheritor(s, baseQualifiedName)) return true;
    }
    return false;
  }

  private static boolean isInheritor(PsiClass aClass, String name, Set<PsiClass> visited) {
    if (!visited.add(aClass)) return false;
    if (name.equals(aClass.getQualifiedName())) return true;
    for (PsiClass s : aClass.getSupers()) {
      if (isInheritor(s, name, visited)) return true;
    }
    return false;
  }
}
