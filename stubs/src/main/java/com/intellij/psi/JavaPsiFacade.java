// Stand-in for the host's Java PSI lookups: classes are found among the in-memory Java files of the scope's project (com.intellij.psi.impl.light.LightJavaFile).
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;

public class JavaPsiFacade {
  private static final JavaPsiFacade ourInstance = new JavaPsiFacade(null);
  private final Project myProject;

  private JavaPsiFacade(Project project) {
    myProject = project;
  }

  /** The project's facade: its element factory makes types that resolve in the project. */
  public static JavaPsiFacade getInstance(Project project) {
    return project == null ? ourInstance : new JavaPsiFacade(project);
  }

  public PsiClass findClass(String qualifiedName, GlobalSearchScope scope) {
    for (PsiClass c : com.intellij.psi.impl.light.LightJavaFile.classesIn(scope)) {
      if (qualifiedName.equals(c.getQualifiedName())) return c;
    }
    return null;
  }

  /** The package of the name where an in-memory class of the project lies in it (or in a package under it). */
  public PsiPackage findPackage(String qualifiedName) {
    if (myProject == null) return null;
    for (PsiClass c : com.intellij.psi.impl.light.LightJavaFile.classesIn(GlobalSearchScope.allScope(myProject))) {
      String name = c.getQualifiedName();
      if (name != null && name.startsWith(qualifiedName + ".")) return new PsiPackage(qualifiedName);
    }
    return null;
  }

  public PsiElementFactory getElementFactory() {
    return myProject == null ? PsiElementFactory.INSTANCE : new PsiElementFactory(myProject);
  }

  public static PsiElementFactory getElementFactory(Project project) {
    return getInstance(project).getElementFactory();
  }
}
