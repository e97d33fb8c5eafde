// Stand-in for the host's Java PSI lookups: classes are found among the in-memory Java files of the scope's project (com.intellij.psi.impl.light.LightJavaFile).
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;

public class JavaPsiFacade {
  private static final JavaPsiFacade ourInstance = new JavaPsiFacade();

  public static JavaPsiFacade getInstance(Project project) {
    return ourInstance;
  }

  public PsiClass findClass(String qualifiedName, GlobalSearchScope scope) {
    for (PsiClass c : com.intellij.psi.impl.light.LightJavaFile.classesIn(scope)) {
      if (qualifiedName.equals(c.getQualifiedName())) return c;
    }
    return null;
  }

  public PsiElementFactory getElementFactory() {
    return PsiElementFactory.INSTANCE;
  }

  public static PsiElementFactory getElementFactory(Project project) {
    return PsiElementFactory.INSTANCE;
  }
}
