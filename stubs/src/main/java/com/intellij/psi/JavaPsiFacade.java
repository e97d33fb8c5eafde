// Stand-in for the host's Java PSI lookups: the stand-in host has no Java PSI, so no class is found.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;

public class JavaPsiFacade {
  private static final JavaPsiFacade ourInstance = new JavaPsiFacade();

  public static JavaPsiFacade getInstance(Project project) {
    return ourInstance;
  }

  public PsiClass findClass(String qualifiedName, GlobalSearchScope scope) {
    return null;
  }
}
