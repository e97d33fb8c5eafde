// Stand-in for the host's inheritance helper: a class is an inheritor of a name when it or one of its supers (deep) has that qualified name.
package com.intellij.psi.util;

import com.intellij.psi.PsiClass;

import java.util.HashSet;
import java.util.Set;

public class InheritanceUtil {
  public static boolean isInheritor(PsiClass aClass, String baseQualifiedName) {
    return aClass != null && isInheritor(aClass, baseQualifiedName, new HashSet<>());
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
